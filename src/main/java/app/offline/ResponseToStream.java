package app.offline;

import java.io.InputStream;

public final class ResponseToStream implements uf.d_2 {
    public final String filePath;
    public final FileCache cache;
    public final String url;

    @Override
    public final Object apply(Object obj) {
        final pf.s_2 result;
        HttpClient.Response response = (HttpClient.Response) obj;
        // Only a 200 response is written to disk. Its stream goes to filePath, and the write is
        // then chained with a DelegatingTask for this cache and url.
        if (response.code == 200) {
            final InputStream value = (InputStream) response.body;
            final String filePath = this.filePath;
            final pf.s_2 writeSingle = pf.s_2.d(new StreamToFileWriter(filePath, value));
            final FileCache cache = this.cache;
            final String url = this.url;
            final DelegatingTask task = new DelegatingTask(cache, url, 0);
            result = new dg.g_2<>(writeSingle, task).f(kg.a_2.c);
        } else {
            // Any other status becomes an error with an empty message, which the subscriber's
            // error path receives.
            result = new dg.d_2<>(new wf.a_2.g_2<>(new Throwable("")));
        }
        return result;
    }

    public ResponseToStream(final String filePath, final FileCache cache, final String url) {
        this.filePath = filePath;
        this.cache = cache;
        this.url = url;
    }
}
