/*
 * Used in a flatMap to turn a fetched HTTP response into a Single that writes the response body to
 * a file. The written result is then passed through DelegatingTask with the cache and the URL.
 * Only status 200 is written. Any other status becomes an error Single, which in AssetDownloader
 * reaches the error consumer.
 */
package app.offline;

import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;

public final class ResponseToStream implements Function {
    public final String filePath;
    public final FileCache cache;
    public final String url;

    @Override
    public final Object apply(Object obj) {
        final Single result;
        HttpClient.Response response = (HttpClient.Response) obj;
        if (response.code == 200) {
            // For status 200 the body must be an InputStream, or this cast throws.
            final InputStream value = (InputStream) response.body;
            final String filePath = this.filePath;
            final Single writeSingle = Single.create(new StreamToFileWriter(filePath, value));
            final FileCache cache = this.cache;
            final String url = this.url;
            final DelegatingTask task = new DelegatingTask(cache, url, 0);
            // Both the file write and the mapping step are subscribed on the io scheduler.
            result = writeSingle.map(task).subscribeOn(Schedulers.io());
        } else {
            result = Single.error(new Throwable(""));
        }
        return result;
    }

    public ResponseToStream(final String filePath, final FileCache cache, final String url) {
        this.filePath = filePath;
        this.cache = cache;
        this.url = url;
    }
}
