/*
 * A stream source that produces the bytes of one HTML page for an OfflineHtmlLoader, preferring
 * the local file. On subscribe it uses the cached file unless that file is expired or missing;
 * otherwise it fetches through the resource store, revalidates on 304, stores new bodies on 2xx
 * and falls back to the old file when no response comes back. As side effects it updates the
 * loader's fromCache flag, the saved headers and the config item, then emits either the bytes or
 * an IOException.
 */
package app.offline;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import app.io.StreamUtils;
import app.stream.StreamEmitter;
import app.stream.StreamSource;
import app.stream.impl.CreateStream;

public final class ResourceFetchSubscriber implements StreamSource<byte[]> {

    public final String url;
    public final OfflineHtmlLoader loader;

    public ResourceFetchSubscriber(OfflineHtmlLoader loader, String url) {
        this.loader = loader;
        this.url = url;
    }

    @Override
    public final void subscribe(StreamEmitter<byte[]> result) {
        Thread.currentThread().getName();
        byte[] source;
        OfflineHtmlLoader _this = loader;
        String url = this.url;
        // The expiry check runs first, so an expired file is not read here and source stays
        // unassigned until a later branch sets it.
        if (_this.fileCache.isExpired(url) || (source = _this.loadOfflineFile(url)) == null) {
            ResponseCarrier carrier = _this.resourceStore.fetch(_this.context, url, null, 10000L);
            if (carrier != null) {
                try {
                    Map headers = carrier.response.headers;
                    int responseCode = carrier.response.code;
                    // A 304 keeps the cached copy: it is reread and its headers and update time
                    // are refreshed. If that file is gone, source stays null and the stream
                    // reports an error.
                    if (responseCode == 304) {
                        source = _this.loadOfflineFile(url);
                        if (source != null) {
                            _this.fromCache = true;
                            _this.fileCache.saveHeaders(url, headers);
                            _this.configItem.getHtml().setUpdateTime(System.currentTimeMillis());
                        }
                    } else {
                        // A 2xx body replaces the cached copy, while any other code, such as 404,
                        // gives null and an error even when an older file exists.
                        if (responseCode >= 200 && responseCode < 300) {
                            try {
                                Object body = carrier.response.body;
                                if (body != null) {
                                    // An IO failure while reading the body is handled the same way
                                    // as an empty body.
                                    source = StreamUtils.readBytes((InputStream) body);
                                } else {
                                    source = null;
                                }
                            } catch (IOException e) {
                                e.printStackTrace();
                                source = null;
                            }
                            if (source != null) {
                                _this.fileCache.saveHeaders(url, headers);
                                // cache to local file
                                String path = _this.fileCache.saveFile(url, source);
                                // The html entry of the config item is replaced with a new record
                                // holding the saved path, with both times set to now.
                                OfflineConfig.AssetConfig assetConfig = new OfflineConfig.AssetConfig();
                                assetConfig.setUrl(url);
                                assetConfig.setPath(path);
                                assetConfig.setResponseTime(System.currentTimeMillis());
                                assetConfig.setUpdateTime(System.currentTimeMillis());
                                _this.configItem.setHtml(assetConfig);
                            }
                        } else {
                            source = null;
                        }
                    }
                } finally {
                    // Closed on every path once a response arrives, including when reading the
                    // body throws.
                    carrier.close();
                }
            } else {
                // With no response at all, any existing file is used, even an expired one.
                source = _this.loadOfflineFile(url);
                if (source != null) {
                    _this.fromCache = true;
                }
            }
        } else {
            _this.fromCache = true;
        }
        // Completion is signalled after either onNext or onError.
        if (source != null) {
            ((CreateStream.Emitter) result).onNext(source);
        } else {
            IOException throwable = new IOException("html null");
            ((CreateStream.Emitter) result).onError(throwable);
        }
        ((CreateStream.Emitter) result).onComplete();
    }
}
