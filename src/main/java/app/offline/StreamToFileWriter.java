/*
 * Copies an InputStream into the file at filePath when a Single is subscribed, in 8 KB chunks, and
 * emits that File on success or the exception on failure. Disposal is checked before each read, so
 * a disposed subscription stops copying early and emits nothing, which leaves a partial file. Both
 * streams are closed in finally, so the input stream belongs to this writer and cannot be reused
 * afterwards.
 */
package app.offline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class StreamToFileWriter implements SingleOnSubscribe<File>
{
    public final String filePath;
    public final InputStream inputStream;

    public StreamToFileWriter(String filePath, InputStream inputStream)
    {
        this.filePath = filePath;
        this.inputStream = inputStream;
    }

    @Override
    public void subscribe(SingleEmitter<File> emitter)
    {
        File tempFile = new File(filePath);
        OutputStream out = null;
        try {
            out = new FileOutputStream(tempFile);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while (!emitter.isDisposed() && (bytesRead = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, bytesRead);
            }
            out.flush();
            if (!emitter.isDisposed()) {
                emitter.onSuccess(tempFile);
            }
        } catch (Exception e) {
            // Once disposed, the emitter takes no further events, so the exception is only printed
            // instead of going to onError.
            if (!emitter.isDisposed()) {
                emitter.onError(e);
            } else {
                e.printStackTrace();
            }
        } finally {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
