/*
 * A process-wide singleton, built on the application context, that wires the offline page cache
 * together. It links the config manager, the resource store that writes files, the fetcher that
 * reads through that store, and the prefetch scheduler. A ConfigReadyListener is registered on the
 * configs at construction. Update checks run only when startPreload has been called and
 * configLoaded is already true. updatePage and flush run on the io scheduler and report through
 * callbacks.
 */
package app.offline;

import android.app.Application;
import android.content.Context;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Offline web cache of the SDK's pages: the stored configs and files, the page fetcher and the
 * background refresh.
 */
public final class CacheManager {
    private static CacheManager instance;
    public final Context context;
    public final OfflineConfigManager configs;
    public final OfflineResourceStore resourceStore;
    public final HtmlFetcher fetcher;
    /**
     * Wrapped as a synchronized set so several threads can add and remove URLs.
     */
    public final Set<String> fetchingUrls = Collections.synchronizedSet(new HashSet<String>());
    public final OfflinePrefetchScheduler prefetchScheduler;
    public boolean configLoaded;
    public boolean started;

    public static final class ConfigReadyListener implements OfflineConfigManager.ConfigChangeListener {
        public final CacheManager owner;

        public ConfigReadyListener(CacheManager owner) {
            this.owner = owner;
        }
    }

    private CacheManager(Context context) {
        this.context = context;
        this.configs = new OfflineConfigManager(context);
        this.configs.listener = new ConfigReadyListener(this);
        this.resourceStore = new OfflineResourceStore(context, this.configs);
        this.fetcher = new HtmlFetcher(this.resourceStore);
        // The scheduler gets null when the context is not an Application. getInstance always
        // passes the application context.
        this.prefetchScheduler = new OfflinePrefetchScheduler(context instanceof Application ? (Application) context : null, this, this.configs);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // Storing the application context keeps the singleton from holding an activity. The
            // first caller creates it, and later contexts are ignored.
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * If configs are not loaded yet, only the started flag is set and no check runs here.
     */
    public void startPreload() {
        this.started = true;
        if (this.configLoaded) {
            this.prefetchScheduler.checkUpdates();
        }
    }

    /**
     * Fetches the page and stores it with its headers; the config records the new file.
     */
    public void updatePage(String url, OfflineHtmlLoader.LoadCallback callback) {
        Completable.fromAction(() -> {
            // 20000 is passed as the fetcher's timeout argument. A null result means no response
            // at all and ends in onFailed with "no response".
            StreamCloser closer = this.fetcher.download(this.context, url, null, 20000L);
            if (closer == null) {
                throw new java.io.IOException("no response");
            }
            try {
                HttpClient.Response<java.io.InputStream> response = closer.response;
                // On 304 the cached copy stays, nothing is written, and the callback still reports
                // success.
                if (response.code == 304) {
                    return;
                }
                // Any non-2xx code or a missing body fails. For example, a 404 reaches onFailed
                // with the message "http 404".
                if (response.code < 200 || response.code >= 300 || response.body == null) {
                    throw new java.io.IOException("http " + response.code);
                }
                // The whole body is read into memory before it is saved. The headers are saved
                // next to it.
                String path = this.resourceStore.saveResource(url, util.DirectorySizeCalc.readBytes(response.body));
                this.resourceStore.saveHeaders(url, (Map) response.headers);
                OfflineConfig config = this.configs.getConfig(url);
                // A page without a config gets a new one keyed by the URL without its query.
                if (config == null) {
                    config = new OfflineConfig();
                    config.setHtmlUrl(UrlUtils.stripQuery(url));
                }
                this.configs.updateHtml(config, url, path);
            } finally {
                // Runs on every path, including the 304 return and thrown errors.
                closer.close();
            }
        }).subscribeOn(Schedulers.io()).subscribe(() -> {
            // No observeOn is applied, so both callbacks run on an io thread. Callers that touch
            // views must switch to the main thread.
            if (callback != null) {
                callback.onLoaded(url);
            }
        }, error -> {
            if (callback != null) {
                callback.onFailed(error.getMessage());
            }
        });
    }

    /**
     * Trims the cache on the io scheduler.
     */
    public void flush() {
        // Errors are only printed, and success does nothing further.
        Completable.create(new HttpUploader(this)).subscribeOn(Schedulers.io()).subscribe(() -> {
        }, Throwable::printStackTrace);
    }
}
