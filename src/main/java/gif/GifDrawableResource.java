package gif;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

public final class GifDrawableResource extends u1.c_2<GifDrawable> {
    public GifDrawableResource(GifDrawable drawable) {
        super(drawable);
    }

    @Override
    @NonNull
    public Class<GifDrawable> b() {
        return GifDrawable.class;
    }

    @Override
    public int a() {
        return ((GifDrawable)this.z).getSize();
    }

    @Override
    public void initialize() {
        ((GifDrawable)this.z).getFirstFrame().prepareToDraw();
    }

    @Override
    public void recycle() {
        ((GifDrawable)this.z).stop();
        ((GifDrawable)this.z).recycle();
    }
}
