/*
 * Moves an image from a temporary path into the file cache under the request's URL, and skips the
 * store when the cache already holds a file of the same length.
 */
package app.offline;

import android.util.Log;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Objects;

public final class SaveImageConsumer implements Consumer {
    public final ImageRequest entry;
    public final String filePath;
    public final FileCache storage;

    public SaveImageConsumer(ImageRequest entry, String filePath, FileCache storage) {
        this.entry = entry;
        this.filePath = filePath;
        this.storage = storage;
    }

    @Override
    public final void accept(Object o) {
        ImageRequest _this = entry;
        String filePath = this.filePath;
        FileCache storage = this.storage;
        Objects.requireNonNull(_this);
        File tempFile = new File(filePath);
        // When the temporary file is missing, nothing is stored.
        if (tempFile.exists()) {
            File file = storage.touchFile(_this.url);
            if (file != null) {
                // Equal length is the only duplicate test: on a match the temporary file is
                // deleted, and otherwise it goes to storeFile.
                if (file.length() == tempFile.length()) {
                    Log.w("FenreRia", "save image, already exists.");
                    tempFile.delete();
                    return;
                }
            }
            storage.storeFile(_this.url, new File(filePath));
        }
    }
}
