package app.offline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.File;

/**
 * Decodes a cached image file into a drawable (null when it is no image) and puts it into a view.
 */
public final class DrawableLoader implements ImageLoader<Drawable> {
    @Override
    public Drawable decode(Context context, File file, int width, int height) {
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
    }

    @Override
    public void display(ImageView imageView, Drawable value) {
        imageView.setImageDrawable(value);
    }
}
