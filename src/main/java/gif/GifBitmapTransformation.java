package gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import app.image.load.l_2;

import java.security.MessageDigest;
import java.util.Objects;

import app.recycle.w_2;

public final class GifBitmapTransformation implements l_2<GifDrawable> {
    public final l_2<Bitmap> bitmapTransformation;

    public GifBitmapTransformation(l_2<Bitmap> transformation) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.bitmapTransformation = transformation;
    }

    @Override
    @NonNull
    public w_2<GifDrawable> b(@NonNull Context context, @NonNull w_2<GifDrawable> resource, int outWidth, int outHeight) {
        GifDrawable gifDrawable = (GifDrawable)resource.get();
        Bitmap firstFrame = gifDrawable.getFirstFrame();
        m1.c_2 bitmapPool = com.bumptech.glide.b_2.b(context).z;
        s1.e_2 drawableResource = new s1.e_2(firstFrame, bitmapPool);
        w_2<Bitmap> transformed = bitmapTransformation.b(context, drawableResource, outWidth, outHeight);
        if (!drawableResource.equals(transformed)) {
            drawableResource.recycle();
        }
        Bitmap transformedBitmap = transformed.get();
        gifDrawable.setFrameTransformation(bitmapTransformation, transformedBitmap);
        return resource;
    }

    @Override
    public void a(@NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.a(messageDigest);
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof GifBitmapTransformation) {
            GifBitmapTransformation other = (GifBitmapTransformation)o;
            return this.bitmapTransformation.equals(other.bitmapTransformation);
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.bitmapTransformation.hashCode();
    }
}
