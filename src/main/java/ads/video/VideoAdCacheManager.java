/*
 * Keeps one manager per ad type, created on demand by getInstance, which decides when its loader
 * should preload more video ads. checkPreload compares the cache size with widRecord.priority and
 * posts a preload request when the cache is short and no preload is running. After the loader has
 * delivered an ad, a repeating timer calls checkPreload every widRecord.status seconds while the
 * app is in the foreground; going to the background cancels the timer. The constructor leaves
 * cache and loader unset.
 */
package ads.video;

import android.os.Message;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;
import app.offline.ValueHolder;
import app.offline.WidRecord;
import io.reactivex.android.schedulers.AndroidSchedulers;
import fenreria.sdk.ActivityLifecycleTracker;
import fenreria.sdk.ForegroundListener;
import fenreria.sdk.SdkManager;
import app.video.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class VideoAdCacheManager {
    /**
     * Maps each ad type to its manager; getInstance synchronizes on this map.
     */
    public static final HashMap cacheManagers = new HashMap<>();
    public CacheList cache;
    public VideoAdLoader loader;
    public LambdaObserver schedulerDisposable;
    public final String tag;
    public WidRecord widRecord = new WidRecord();

    public final void checkCache() {
        CacheList cacheList = cache;
        if (cacheList == null) {
            AppUtils.logFenreRiaError(tag, "checkCache, cache not inited");
            return;
        }
        // Iterates over a copy, so changes to the list don't affect the walk; any null entry
        // throws NullPointerException.
        Iterator it = new ArrayList<>(cacheList.items).iterator();
        while (it.hasNext()) {
            ValueHolder valueHolder = (ValueHolder) it.next();
            Objects.requireNonNull(valueHolder);
        }
    }

    public final void checkPreload() {
        checkCache();
        if (cache == null) {
            AppUtils.logFenreRiaError(tag, "checkPreload, cache not inited");
        } else if (loader == null) {
            AppUtils.logFenreRiaError(tag, "checkPreload, loader not inited");
        } else {
            // With priority 3 and two cached entries, a preload is requested; with three entries,
            // nothing happens.
            if (cache.size() < widRecord.priority) {
                cache.size();
                int i = widRecord.priority;
                VideoAdLoader videoAdLoader = loader;
                // The loader's preloading flag allows one preload at a time; DownloadCallback and
                // downloadNext clear it when a download without a callback ends.
                if (videoAdLoader.preloading) {
                    AppUtils.logFenreRiaError(videoAdLoader.tag, "preload, has not finished preload task.");
                    return;
                }
                videoAdLoader.preloading = true;
                // The ad type becomes the request id, which loadNext parses as an integer for the
                // preload call.
                LoadQueue.LoadRequest loadRequest = new LoadQueue.LoadRequest(videoAdLoader.adType, videoAdLoader.config, 1, (AdLoadCallback) null);
                Message message = new Message();
                message.what = 2;
                message.obj = loadRequest;
                videoAdLoader.handler.sendMessage(message);
                return;
            }
            cache.size();
            int i2 = widRecord.priority;
        }
    }

    public final void schedulePreload() {
        // A status below 10 disables the timer. With status 30, the first tick comes after 30
        // seconds and then every 30 seconds on the main thread.
        if (loader != null && loader.cacheReady && widRecord.status >= 10) {
            LambdaObserver disposable = schedulerDisposable;
            if (disposable != null) {
                // Disposing the old subscription first keeps schedulePreload from leaving two
                // timers running.
                DisposableHelper.dispose(disposable);
            }
            int i = widRecord.status;
            this.schedulerDisposable = (LambdaObserver) Observable.interval((long) i, (long) i, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(new CallbackWrapper(this, 0));
        }
    }

    public final void ensurePreload() {
        // Starts the timer only when none is running and at least one activity has started.
        if (schedulerDisposable == null) {
            int i = SdkManager.DEFAULT_FLAG;
            ActivityLifecycleTracker activityLifecycleTracker = SdkManager.SdkHolder.instance.lifecycleObserver;
            if (activityLifecycleTracker != null && activityLifecycleTracker.startedActivities.size() > 0) {
                schedulePreload();
            }
        }
    }

    /**
     * Returns the existing manager for the ad type, or creates and registers one; holding the map
     * lock prevents two managers for the same type.
     */
    public static VideoAdCacheManager getInstance(String str) {
        HashMap hashMap = cacheManagers;
        synchronized (hashMap) {
            VideoAdCacheManager videoAdCacheManager2 = (VideoAdCacheManager) hashMap.get(str);
            if (videoAdCacheManager2 != null) {
                return videoAdCacheManager2;
            }
            VideoAdCacheManager videoAdCacheManager3 = new VideoAdCacheManager(str);
            hashMap.put(str, videoAdCacheManager3);
            return videoAdCacheManager3;
        }
    }

    public VideoAdCacheManager(String str) {
        // Without a lifecycle tracker this listener is never registered, so the manager never
        // reacts to foreground changes.
        ForegroundListener foregroundListener = new ForegroundListener() {
            @Override
            public final void onForeground() {
                VideoAdCacheManager.this.checkCache();
                VideoAdCacheManager.this.schedulePreload();
            }

            @Override
            public final void onBackground() {
                VideoAdCacheManager manager = VideoAdCacheManager.this;
                LambdaObserver disposable = manager.schedulerDisposable;
                if (disposable != null) {
                    DisposableHelper.dispose(disposable);
                    manager.schedulerDisposable = null;
                }
            }
        };
        this.tag = "VideoAdCacheManager-" + str;
        int i = SdkManager.DEFAULT_FLAG;
        ActivityLifecycleTracker activityLifecycleTracker = SdkManager.SdkHolder.instance.lifecycleObserver;
        if (activityLifecycleTracker != null) {
            activityLifecycleTracker.addListener(foregroundListener);
        } else {
            AppUtils.logFenreRiaError(this.tag, "init AppLifecycle is null." + str);
        }
    }
}
