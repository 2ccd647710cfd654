/*
 * Turns a file into an image value of type T for a given width and height, and shows it in an
 * ImageView.
 */
package app.offline;

import android.content.Context;
import android.widget.ImageView;

import java.io.File;

public interface ImageLoader<T> {

    T decode(Context context, File file, int width, int height);

    void display(ImageView imageView, T value);

}
