/*
 * Hands out byte arrays through a, taking them from byteArrayPool.d when a pool was given.
 */
package gif;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ByteArrayPoolAdapter implements i1.a_2.a_3 {
    public final m1.c_2 bitmapPool;
    @Nullable
    public final m1.b_2 byteArrayPool;

    public ByteArrayPoolAdapter(m1.c_2 bitmapPool, @Nullable m1.b_2 byteArrayPool) {
        this.bitmapPool = bitmapPool;
        this.byteArrayPool = byteArrayPool;
    }

    @NonNull
    public byte[] a(int size) {
        // The pool is optional; without it, every call allocates a new array of exactly size
        // bytes.
        if (this.byteArrayPool == null) {
            return new byte[size];
        }
        return this.byteArrayPool.d(size, byte[].class);
    }
}
