/*
 * Downloads a page over HTTP as a conditional request. When the offline directory holds a cached
 * file for the URL and the store has its response headers, the saved Last-Modified and ETag values
 * are sent as If-Modified-Since and If-None-Match. Caller headers are merged over the defaults
 * except User-Agent, and Cache-Control max-age=0 is set last. The result wraps the open response
 * stream in a StreamCloser; any exception returns null.
 */
package app.offline;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class HtmlFetcher {

    /**
     * timeout becomes the read timeout through an int cast, so values above Integer.MAX_VALUE
     * wrap. The connect timeout is fixed at 10000 and one retry is set.
     */
    public final StreamCloser download(Context context, String url, Map<String, String> headers, long timeout) {
        final String cached = FileCacheUtils.findCachedFile(FileCacheUtils.getOfflineWebDir(context), url, true);
        final Map<String, List<String>> responseHeaders = cache.readHeaders(url);
        String lastModified = null;
        String etag = null;
        // Read from cache if present
        if (cached != null && responseHeaders != null) {
            for (final Map.Entry<String, List<String>> entry : responseHeaders.entrySet()) {
                String k = entry.getKey();
                List vlist = entry.getValue();
                // Header names match without case. Only the first value of each header is used,
                // and empty lists are skipped.
                if(vlist != null && vlist.size() != 0) {
                    String v = (String) vlist.get(0);
                    if(k.equalsIgnoreCase("Last-Modified")) {
                        lastModified = v;
                    } else if(k.equalsIgnoreCase("ETag")) {
                        etag = v;
                    }
                }
            }
        }

        HashMap<String, String> headers1 = new HashMap<>();
        headers1.put("Accept", "*/*");
        headers1.put("Accept-Encoding", "gzip");

        int timeout1 = (int)timeout;
        if(headers != null) {
            Iterator<Map.Entry<String, String>> iterator = headers.entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String key = entry.getKey();
                // Null keys and any User-Agent are dropped. Map keys are case-sensitive, so
                // "Accept" replaces the default but "accept" is added beside it.
                if(key != null && !key.equalsIgnoreCase("User-Agent")) {
                    headers1.put(entry.getKey(), entry.getValue());
                }
            }
        }

        if (lastModified != null) {
            headers1.put("If-Modified-Since", lastModified);
        }
        if(etag != null) {
            headers1.put("If-None-Match", etag);
        }

        // Put after the caller's headers, so a caller's Cache-Control spelled the same way is
        // overwritten.
        headers1.put("Cache-Control", "max-age=0");

        long startTs = System.currentTimeMillis();

        HttpClient.RequestConfig config = new HttpClient.RequestConfig();
        config.retries = 1;
        config.connectTimeout = 10000;
        config.readTimeout = timeout1;
        config.url = url;
        config.query = null;
        config.headers = headers1;
        config.body = null;
        synchronized(HttpClient.class) {
            // The counter is read and bumped under the class lock so concurrent downloads get
            // distinct sequence numbers.
            config.sequence = HttpClient.requestCount++;
        }

        HttpClient client = new HttpClient();
        client.request = config;

        try {
            HttpClient.Response<InputStream> response = client.getStream();
            StreamCloser closer = new StreamCloser(response);
            UrlUtils.stripQuery(url);
            System.currentTimeMillis();
            return closer;
        } catch (Exception e) {
            // Elapsed time is logged in seconds; for example, 1500 ms shows as 1.5s.
            String message = "download html: " + UrlUtils.stripQuery(url) + " error , used: " + (float)(System.currentTimeMillis() - startTs) / 1000.0F + "s\n" + e.getLocalizedMessage();
            Log.e("OfflineFetcher", message);
            return null;
        }
    }

    public final OfflineResourceStore cache;

    public HtmlFetcher(OfflineResourceStore cache) {
        super();
        this.cache = cache;
    }

}
