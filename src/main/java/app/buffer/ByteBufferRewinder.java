/*
 * Lets Glide read a ByteBuffer source more than once. rewindAndGet moves the position back to zero
 * and returns the same buffer object, and the nested factory wraps each buffer it is given in a
 * new rewinder. cleanup does nothing, since the rewinder holds only the buffer reference.
 */
package app.buffer;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinder implements DataRewinder<ByteBuffer> {
    public final ByteBuffer buffer;

    public ByteBufferRewinder(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    @NonNull
    public final ByteBuffer rewindAndGet() {
        // Only the position changes and the limit stays as it was. A buffer read up to position 10
        // with limit 100 returns to position 0 with limit 100.
        this.buffer.position(0);
        return this.buffer;
    }

    @Override // com.bumptech.glide.load.data.DataRewinder
    public final void cleanup() {
    }

    public static final class ByteBufferRewinderFactory implements DataRewinder.Factory<ByteBuffer> {
        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override // com.bumptech.glide.load.data.DataRewinder.Factory
        @NonNull
        public final DataRewinder<ByteBuffer> build(ByteBuffer buffer) {
            return new ByteBufferRewinder(buffer);
        }
    }
}
