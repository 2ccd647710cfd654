/*
 * Receives a File from an RxJava stream and reports it to the AssetDownloader under the fixed key:
 * success with the absolute path when the file exists on disk, failure otherwise.
 */
package app.offline;

import java.io.File;

import io.reactivex.functions.Consumer;

public final class FileReadyConsumer implements Consumer
{
    public final AssetDownloader listener;
    public final String key;

    public FileReadyConsumer(AssetDownloader listener, String key)
    {
        this.listener = listener;
        this.key = key;
    }

    @Override
    public void accept(Object val)
    {
        File destFile = (File) val;
        if (destFile.exists()) {
            listener.notifySuccess(key, destFile.getAbsolutePath());
        }
        else {
            listener.notifyFailure(key);
        }
    }
}
