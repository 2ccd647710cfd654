/*
 * Turns one decode of a cached or downloaded file into an Observable source for ImageRequest, so
 * the decode runs on whatever scheduler subscribes to it.
 */
package app.offline;

import android.content.Context;

import java.io.File;

/**
 * Decodes a file, emits the result when there is one, then completes.
 */
public final class FileLoadSubscriber implements io.reactivex.ObservableOnSubscribe<Object> {
    public final ImageRequest request;
    public final Context context;
    public final File file;
    public final int maxWidth;
    public final int maxHeight;

    public FileLoadSubscriber(ImageRequest imageRequest, Context context, File file, int maxWidth, int maxHeight) {
        this.request = imageRequest;
        this.context = context;
        this.file = file;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<Object> observableEmitter) {
        // Width and height bounds pass through unchanged; an exception thrown here reaches
        // subscribers as an error through Observable.create.
        Object image = this.request.decoder.decode(this.context, this.file, this.maxWidth, this.maxHeight);
        // A null decode gives an empty stream, which in ImageRequest lets the cache step fall
        // through to the download.
        if (image != null) {
            observableEmitter.onNext(image);
        }
        observableEmitter.onComplete();
    }
}
