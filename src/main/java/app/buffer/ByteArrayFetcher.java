package app.buffer;

import androidx.annotation.NonNull;

import java.util.Objects;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayFetcher implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayFetcher(byte[] bytes) {
        // Rejects null at construction, so getSize() and get() cannot fail on a missing array later.
        Objects.requireNonNull(bytes, "Argument must not be null");
        this.bytes = bytes;
    }

    @Override // l1.w_2
    public final int getSize() {
        return this.bytes.length;
    }

    @Override // l1.w_2
    @NonNull
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override // l1.w_2
    @NonNull
    public final byte[] get() {
        return this.bytes;
    }

    /**
     * Nothing is handed back to a pool; the array is kept as is.
     */
    @Override // l1.w_2
    public final void recycle() {
    }
}
