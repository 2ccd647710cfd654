/*
 * Takes an image request's result, shows it in the request's image view through its decoder, then
 * passes it to the callback's onSuccess. Each step is skipped when its reference is unset or has
 * been cleared.
 */
package app.offline;

import android.widget.ImageView;

import java.lang.ref.Reference;

public final class ImageErrorHandler implements io.reactivex.functions.Consumer {
    public final ImageRequest owner;

    @Override
    public void accept(Object result) {
        ImageRequest request = this.owner;

        Reference imageViewRef = request.imageView;
        if (imageViewRef != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            if (imageView != null) {
                // Display runs before the callback, so onSuccess runs after the view is updated.
                request.decoder.display(imageView, result);
            }
        }

        Reference callbackRef = request.callback;
        if (callbackRef != null) {
            Callback callback = (Callback) callbackRef.get();
            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }

    public ImageErrorHandler(ImageRequest owner) {
        this.owner = owner;
    }
}
