/*
 * Resolves one resource URL to a local file path, using the owning loader's file cache when it can
 * and otherwise downloading with an HTTP GET. Validators saved from an earlier response make the
 * request conditional, so a 304 reuses the cached file while a 2xx body is saved as a new one.
 * When the request fails, the code falls back to any cached file. The result is a two-element
 * array of the key and the path, and the path is null when nothing was found or saved.
 */
package app.offline;

import android.content.Context;
import android.support.v4.media.c_2;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.RingtoneSetter;

/**
 * The holder gives access to the loader's cache, store and context, and the key is the URL being
 * resolved.
 */
public final class OfflineResourceFetcher implements pf.o_2<String[]> {
    public final StringMapper holder;
    public final String resourceKey;

    /**
     * The method runs the whole lookup synchronously on the calling thread, then passes the result
     * to the emitter's b and calls c once.
     */
    @Override
    public final void b(pf.n_2<String[]> emitter) {
        Thread.currentThread().getName();
        OfflineHtmlLoader offlineHtmlLoader = this.holder.owner;
        String resourceUrl = this.resourceKey;
        String str = null;
        String absPath = null;
        // With cache-first enabled, an existing cached file skips the network entirely.
        if (offlineHtmlLoader.useCacheFirst) {
            File cachedFile = offlineHtmlLoader.fileCache.getCachedFile(resourceUrl);
            absPath = cachedFile != null ? cachedFile.getAbsolutePath() : null;
        }

        if (absPath == null && !offlineHtmlLoader.fileCache.isCached(resourceUrl)) {
            File cachedFile = offlineHtmlLoader.fileCache.getCachedFile(resourceUrl);
            absPath = cachedFile != null ? cachedFile.getAbsolutePath() : null;
        }

        if (absPath == null) {
            HtmlFetcher htmlFetcher = offlineHtmlLoader.resourceStore;
            Context context = offlineHtmlLoader.context;
            // Validators are read only when a file for this URL exists on disk in the offline web
            // directory and stored headers exist, because a 304 is useless without the cached
            // body.
            String cachedPath = FileCacheUtils.findCachedFile(FileCacheUtils.getOfflineWebDir(context), resourceUrl, false);
            Map<String, List<String>> map = htmlFetcher.cache.getHeaders(resourceUrl);
            String lastModified = null;
            String eTag = null;
            if (cachedPath != null && map != null) {
                for (Map.Entry<String, List<String>> mapEntry : map.entrySet()) {
                    String key = mapEntry.getKey();
                    List<String> value = mapEntry.getValue();
                    // Header names match case-insensitively, empty value lists are ignored, and
                    // only the first value is used.
                    if (value != null && value.size() != 0) {
                        if (key.equalsIgnoreCase("Last-Modified")) {
                            lastModified = value.get(0);
                        } else if (key.equalsIgnoreCase("ETag")) {
                            eTag = value.get(0);
                        }
                    }
                }
            }

            HashMap<String, String> headerMap = new HashMap<>();
            headerMap.put("Accept", "*/*");
            headerMap.put("Accept-Encoding", "gzip");

            // Conditional request when a cached copy with validators exists
            if (lastModified != null) {
                headerMap.put("If-Modified-Since", lastModified);
            }
            if (eTag != null) {
                headerMap.put("If-None-Match", eTag);
            }
            // max-age=0 asks any intermediate cache to revalidate rather than serve a stored copy.
            headerMap.put("Cache-Control", "max-age=0");

            long startTime = System.currentTimeMillis();
            final HttpClient.RequestConfig requestConfig = new HttpClient.RequestConfig();
            // The request allows one retry, 10 s to connect and 8 s to read.
            requestConfig.retries = 1;
            requestConfig.connectTimeout = 10000;
            requestConfig.readTimeout = 8000;
            requestConfig.url = resourceUrl;
            requestConfig.query = null;
            requestConfig.headers = headerMap;
            requestConfig.body = null;
            // The counter is shared by all clients, so incrementing it under the class lock gives
            // concurrent requests distinct sequence numbers.
            synchronized (HttpClient.class) {
                requestConfig.sequence = HttpClient.requestCount++;
            }
            final HttpClient httpClient = new HttpClient();
            httpClient.request = requestConfig;
            StreamCloser streamCloser;
            try {
                streamCloser = new StreamCloser(httpClient.getStream());
                UrlUtils.stripQuery(resourceUrl);
                System.currentTimeMillis();
            } catch (Exception e2) {
                // Elapsed time is logged in seconds, so a failure after 2500 ms prints "2.5s".
                Log.e("OfflineFetcher", c_2.a("download resource: ").append(UrlUtils.stripQuery(resourceUrl)).append(" error , used: ").append(((float) (System.currentTimeMillis() - startTime)) / 1000.0f).append("s\n").append(e2.getLocalizedMessage()).toString());
                streamCloser = null;
            }
            // A null closer means the request threw, so a cached copy is still used if one exists.
            if (streamCloser == null) {
                File file6 = offlineHtmlLoader.fileCache.getCachedFile(resourceUrl);
                if (file6 != null) {
                    str = file6.getAbsolutePath();
                }
                if (file6 == null) {
                    Log.e("t2", "offlineResource error: response error, cache not found.");
                }
            } else {
                try {
                    HttpClient.Response response = streamCloser.response;
                    Map<String, List<String>> headers = response.headers;
                    int code = response.code;
                    // On 304 the stored headers are replaced with the new response headers, but
                    // only if the cached file is really present.
                    if (code == 304) {
                        File file7 = offlineHtmlLoader.fileCache.getCachedFile(resourceUrl);
                        if (file7 != null) {
                            str = file7.getAbsolutePath();
                        }
                        if (str != null) {
                            offlineHtmlLoader.fileCache.saveHeaders(resourceUrl, headers);
                        } else {
                            Log.e("t2", "offlineResource error: response 304, cache not found.");
                        }
                    } else if (code >= 200 && code < 300) {
                        byte[] bytes;
                        try {
                            Object body = response.body;
                            if (body != null) {
                                // The whole body is read into memory before saving; a read error
                                // drops the result rather than saving partial data.
                                bytes = RingtoneSetter.readAll((InputStream) body);
                            } else {
                                bytes = null;
                            }
                        } catch (IOException e3) {
                            e3.printStackTrace();
                            bytes = null;
                        }
                        if (bytes != null) {
                            offlineHtmlLoader.fileCache.saveHeaders(resourceUrl, headers);
                            // The path returned by saveBytes becomes the result.
                            str = offlineHtmlLoader.fileCache.saveBytes(resourceUrl, bytes);
                        }
                    }
                } finally {
                    // The response is closed in every branch, including when reading or saving
                    // throws.
                    streamCloser.closeResponse();
                }
            }
            absPath = str;
        }
        // The key is echoed so a consumer can match the path to its request even when the path is
        // null.
        String[] result = {this.resourceKey, absPath};
        cg.e_2.a_2 createEmitter = (cg.e_2.a_2) emitter;
        createEmitter.b(result);
        createEmitter.c();
    }

    public OfflineResourceFetcher(StringMapper holder, String resourceKey) {
        this.holder = holder;
        this.resourceKey = resourceKey;
    }
}
