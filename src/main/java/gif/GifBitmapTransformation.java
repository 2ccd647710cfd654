/*
 * Applies a Bitmap transformation to a Glide GifDrawable by transforming its first frame, then
 * handing the transformation and the transformed frame to the drawable for use on its frames.
 * Equality, hash code and disk cache key all come from the wrapped transformation, so two
 * instances wrapping equal transformations share cache entries.
 */
package gif;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.security.MessageDigest;
import java.util.Objects;

public final class GifBitmapTransformation implements Transformation<GifDrawable> {
    public final Transformation<Bitmap> bitmapTransformation;

    public GifBitmapTransformation(Transformation<Bitmap> transformation) {
        Objects.requireNonNull(transformation, "Argument must not be null");
        this.bitmapTransformation = transformation;
    }

    @Override
    @NonNull
    public Resource<GifDrawable> transform(@NonNull Context context, @NonNull Resource<GifDrawable> resource, int outWidth, int outHeight) {
        // The first frame is wrapped in a pool-backed BitmapResource only so that the wrapped
        // transformation can take it as input.
        GifDrawable gifDrawable = (GifDrawable)resource.get();
        Bitmap firstFrame = gifDrawable.getFirstFrame();
        BitmapPool bitmapPool = Glide.get(context).getBitmapPool();
        BitmapResource drawableResource = new BitmapResource(firstFrame, bitmapPool);
        Resource<Bitmap> transformed = bitmapTransformation.transform(context, drawableResource, outWidth, outHeight);
        // The wrapper is recycled only when the transformation returned a new resource; if the
        // same one came back, recycling would return the bitmap still in use to the pool.
        if (!drawableResource.equals(transformed)) {
            drawableResource.recycle();
        }
        Bitmap transformedBitmap = transformed.get();
        gifDrawable.setFrameTransformation(bitmapTransformation, transformedBitmap);
        // The same resource is returned, because the drawable itself now carries the
        // transformation.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        this.bitmapTransformation.updateDiskCacheKey(messageDigest);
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
