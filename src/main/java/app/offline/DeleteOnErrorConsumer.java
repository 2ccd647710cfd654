/*
 * Error handler for a download subscription: given a Throwable, it deletes the file at the stored
 * path and tells the owning downloader that the key failed.
 */
package app.offline;

import java.io.File;

public final class DeleteOnErrorConsumer implements io.reactivex.functions.Consumer {

    public final AssetDownloader owner;
    public final String key;
    public final String path;

    public DeleteOnErrorConsumer(AssetDownloader owner, String key, String path) {
        this.owner = owner;
        this.key = key;
        this.path = path;
    }

    // Removes the partially downloaded file and reports the failed key.
    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        error.getMessage();
        File file = new File(this.path);
        if (file.exists()) {
            file.delete();
        }
        // Reached whether or not the file existed, so every error is reported.
        this.owner.notifyFailure(this.key);
    }
}
