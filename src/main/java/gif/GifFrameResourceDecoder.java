package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.image.load.h_2;
import app.image.load.j_2;

import app.recycle.w_2;

public final class GifFrameResourceDecoder implements j_2<i1.a_2, Bitmap> {
    public final m1.c_2 bitmapPool;

    public GifFrameResourceDecoder(m1.c_2 bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean b(@NonNull i1.a_2 source, @NonNull h_2 options) {
        return true;
    }

    @Override
    public w_2<Bitmap> a(@NonNull i1.a_2 source, int width, int height, @NonNull h_2 options) {
        return s1.e_2.c(source.a(), this.bitmapPool);
    }
}
