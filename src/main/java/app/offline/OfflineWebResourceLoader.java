/*
 * Serves WebView requests from an offline cache. A sub-resource of a page is read from the cached
 * file that the page's config points to. The page URL itself is read from the resource store,
 * refreshed from the network when stale or missing, and optionally streamed into the cache. The
 * resulting stream is wrapped in a WebResourceResponse, with headers from the store or the live
 * response and a MIME type from the URL extension or Content-Type. The CacheManager singleton's
 * fetchingUrls set stops concurrent fetches of the same page.
 */
package app.offline;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 专门的资源加载类
 */
public final class OfflineWebResourceLoader {

    /**
     * 从离线缓存或网络读取资源并构造WebResourceResponse
     *
     * @param webResource 发起请求的WebView
     * @param url 静态资源的Url
     * @param htmlUrl 静态资源所属的htmlUrl
     * @param saveToCache 是否保存到缓存
     * @return WebResourceResponse
     */
    public static WebResourceResponse createWebResourceResponse(final WebView webResource, final String url, final String htmlUrl, final boolean saveToCache) {
        InputStream inputStream = null;
        Context context = webResource.getContext();
        Map<String, String> requestHeaders = new HashMap<String, String>();
        // isSameUrl decides whether url is the page itself or one of its assets; the two branches
        // read from different stores.
        boolean sameUrl = UrlUtils.isSameUrl(url, htmlUrl);
        if (!sameUrl) {
            CacheManager manager = CacheManager.getInstance(context);
            OfflineConfig config = manager.configs.getConfig(htmlUrl);
            if (config != null) {
                OfflineConfig.AssetConfig resource = config.findResource(url);
                if (resource != null) {
                    final String path = resource.getPath();
                    if (path == null) {
                        Log.e("u2", "readResourceFromCache error: not found cache.");
                    } else {
                        try {
                            File cachePath = new File(path);
                            // A missing, non-file or zero-length path counts as no cache entry, so
                            // inputStream stays null and the method returns null.
                            if (!cachePath.exists() || !cachePath.isFile() || cachePath.length() == 0L) {
                                cachePath = null;
                            }

                            if (cachePath != null) {
                                cachePath.getName();
                                inputStream = new FileInputStream(cachePath);
                            }

                        } catch (IOException localFileNotFoundException1) {
                            // Only printed; inputStream stays null.
                            localFileNotFoundException1.printStackTrace();
                        }
                    }

                } else {
                    String msg = String.format("readResourceFromCache error: not found resource '%s' in html '%s", new Object[]{url, htmlUrl});
                    Log.e("u2", msg);
                }
            }
        } else {
            final SingletonRegistry options = SingletonRegistry.getInstance();
            if (htmlUrl != null && htmlUrl.length() != 0) {
                Object pageOptions = options.entries.get(UrlUtils.stripQuery(htmlUrl));
            }
            SingletonRegistry singletonRegistry = SingletonRegistry.getInstance();
            if (htmlUrl != null && htmlUrl.length() != 0) {
                Object pageOptions = singletonRegistry.entries.get(UrlUtils.stripQuery(htmlUrl));
            }
            // When saveToCache is false this branch opens no stream, so the method returns null
            // for the page URL.
            if (saveToCache) {
                final CacheManager manager = CacheManager.getInstance(context);
                final OfflineResourceStore resourceStore;
                final ResourceLoader readFromCache = new ResourceLoader(manager.context, manager.configs, manager.fetcher, resourceStore = manager.resourceStore);
                // Because of the short-circuit, openCachedStream runs only when the entry is not
                // expired; an expired entry goes straight to the one-day check below.
                if (resourceStore.isCacheExpired(url) || (inputStream = readFromCache.openCachedStream(url)) == null) {
                    // an expired or missing cache is still used if its config was updated within a day
                    OfflineConfig config = readFromCache.configs.getConfig(url);
                    OfflineConfig.AssetConfig htmlAsset;
                    // 86400000 ms is 24 hours, so a config updated 23 hours ago still serves the
                    // cached copy, while one updated 25 hours ago leaves the stream null and leads
                    // to a network fetch.
                    boolean recent = config != null && (htmlAsset = config.getHtml()) != null
                            && System.currentTimeMillis() - htmlAsset.getUpdateTime() < 86400000L;
                    inputStream = recent ? readFromCache.openCachedStream(url) : null;
                }
                if (inputStream == null) {
                    boolean fetching = false;
                    if (url != null) {
                        // The check and the add happen under one lock on fetchingUrls, so only one
                        // caller per query-stripped URL downloads; "a.html?x=1" and "a.html?x=2"
                        // count as the same fetch, and a second caller logs and returns null.
                        synchronized (manager.fetchingUrls) {
                            fetching = manager.fetchingUrls.contains(UrlUtils.stripQuery(url));
                            if (!fetching) {
                                manager.fetchingUrls.add(UrlUtils.stripQuery(url));
                            }
                        }
                    }
                    if (fetching) {
                        Log.e("OfflineManager", "readHtmlFromNetwork skip: " + url + ", already fetching.");
                    } else {
                        (readFromCache.currentConfig = new OfflineConfig()).setHtmlUrl(UrlUtils.stripQuery(url));
                        StreamCloser closer = readFromCache.fetcher.download(readFromCache.httpConfig, url, requestHeaders, 5000L);
                        // With no response, the cached copy, if any, is used instead.
                        if (closer == null) {
                            inputStream = readFromCache.openCachedStream(url);
                        } else {
                            HttpClient.Response httpResponse = closer.response;
                            Map responseHeaders = httpResponse.headers;
                            int code = httpResponse.code;
                            // On 304 the cached body is reused and its stored headers are replaced
                            // by the new ones. The html update time is reset, which restarts the
                            // one-day window. The connection is closed because its body is never
                            // read.
                            if (code == 304) {
                                inputStream = readFromCache.openCachedStream(url);
                                if (inputStream != null) {
                                    readFromCache.resourceStore.saveHeaders(url, responseHeaders);
                                    OfflineConfig config = readFromCache.configs.getConfig(url);
                                    if (config != null && config.getHtml() != null) {
                                        config.getHtml().setUpdateTime(System.currentTimeMillis());
                                        readFromCache.configs.updateConfig(config);
                                    }
                                }
                                closer.close();
                            } else if (code >= 200 && code < 300 && httpResponse.body != null) {
                                if (saveToCache) {
                                    readFromCache.resourceStore.saveHeaders(url, responseHeaders);
                                    // The body is not read here; CachingStream wraps the
                                    // still-open connection, so closing it is left to whoever
                                    // consumes the stream.
                                    inputStream = readFromCache.new CachingStream(url, closer);
                                } else {
                                    inputStream = new ResourceLoader.NetworkStream(closer);
                                }
                            } else {
                                // Any other status, or a 2xx without a body, closes the connection
                                // and leaves inputStream null.
                                closer.close();
                            }
                        }
                        if (url != null) {
                            // Removed once a response is handled, so a later request for the same
                            // page may fetch again.
                            synchronized (manager.fetchingUrls) {
                                manager.fetchingUrls.remove(UrlUtils.stripQuery(url));
                            }
                        }
                    }
                }
            }
        }
        if (inputStream != null) {
            HashMap<String, String> header = new HashMap<String, String>();
            Map<String, List<String>> headers = CacheManager.getInstance(context).resourceStore.readHeaders(url);
            // Stored headers take priority; live response headers are used only for a
            // NetworkStream when the store has none.
            if (headers == null && (inputStream instanceof ResourceLoader.NetworkStream)) {
                StreamCloser closer = ((ResourceLoader.NetworkStream) inputStream).closer;
                if (closer != null) {
                    Map<String, List<String>> responseHeaders = closer.response.headers;
                    headers = responseHeaders;
                }
            }
            if (headers != null) {
                Iterator<Map.Entry<String, List<String>>> item = headers.entrySet().iterator();

                while (true) {
                    if (!item.hasNext()) {
                        break;
                    }
                    Map.Entry<String, List<String>> value = item.next();
                    String key = value.getKey();
                    List<String> value1 = value.getValue();
                    if (value1 != null) {
                        // Only the first value of each header is kept; an empty list maps to ""
                        // and a null list is skipped.
                        header.put(key, value1.size() > 0 ? (String) value1.get(0) : "");
                    }
                }
            }
            String extension = MimeTypeMap.getFileExtensionFromUrl(url);
            String mime = null;

            Iterator<Map.Entry<String, String>> entryIterator = null;
            Map.Entry<String, String> entry = null;
            // 优先从url走
            MimeTypeMap instance = MimeTypeMap.getSingleton();
            mime = instance.getMimeTypeFromExtension(extension);
            if (TextUtils.isEmpty(mime)) {
                entryIterator = header.entrySet().iterator();

                while (true) {
                    if (entryIterator.hasNext()) {
                        entry = entryIterator.next();
                        // Scans until the first header named Content-Type in any letter case, then
                        // stops; with none, mime stays empty.
                        if (!"Content-Type".equalsIgnoreCase(entry.getKey()))
                            continue;
                        mime = entry.getValue();
                        if (mime != null && mime.contains(";")) {
                            // Parameters after ";" are dropped, so "text/html; charset=utf-8"
                            // gives "text/html". If the part before ";" still contains "charset",
                            // the value is discarded.
                            mime = mime.substring(0, mime.indexOf(";"));
                            if (mime.contains("charset"))
                                mime = null;
                        }
                        break;
                    }
                    break;
                }
            }
            // Only the page URL falls back to text/html; an asset with no known type keeps an
            // empty or null mime.
            if (TextUtils.isEmpty(mime) && UrlUtils.isSameUrl(url, htmlUrl)) {
                mime = "text/html";
            }

            WebResourceResponse response;
            // The constructor taking status, reason and headers exists from API 21. Older devices
            // get only MIME type, encoding and stream, so the collected headers are dropped there.
            if (Build.VERSION.SDK_INT >= 21) {
                response = new WebResourceResponse(mime, "utf-8", 200, "ok", header, inputStream);
            } else {
                response = new WebResourceResponse(mime, "utf-8", inputStream);
            }

            return response;
        } else {
            return null;
        }
    }


}
