/*
 * Finishes one video download started by VideoAdLoader.downloadNext. When the ad has a caller
 * callback, the result goes to that caller. Without one the download was a preload, so the
 * loader's preloading flag is cleared and, on success, the downloaded holder joins the cache list.
 * Each outcome removes the entry from the active downloads and schedules message 5 so the next
 * pending download can start.
 */
package ads.video;

import android.text.TextUtils;

import app.video.AppUtils;
import sdk.AdError;
import app.offline.AssetDownloader;
import app.offline.ValueHolder;

import java.util.Iterator;

public final class DownloadCallback implements AssetDownloader.DownloadListener2 {
    public final VideoAdLoader loader;
    public final AdLoadCallback callback;
    public final PendingAdQueue.PendingAd pending;

    @Override
    public final void onFailure(String str) {
        AppUtils.logFenreRiaError(this.loader.tag, "download error; " + str);
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            // Every download failure reaches the caller as code 5008; the downloader's message
            // only goes to the log.
            adLoadCallback.onFailure(new AdError(5008, "Video download error."));

        } else {
            VideoAdLoader videoAdLoader = this.loader;
            String str3 = videoAdLoader.tag;
            videoAdLoader.preloading = false;
        }
        this.loader.activeDownloads.remove(this.pending);
        this.loader.scheduleCacheCheck();
    }

    @Override
    public final void onSuccess(String str) {
        VideoAdLoader videoAdLoader = this.loader;
        String str2 = videoAdLoader.tag;
        AdLoadCallback adLoadCallback = this.callback;
        if (adLoadCallback != null) {
            adLoadCallback.onSuccess(this.pending.cachedAd);
            VideoAdLoader videoAdLoader2 = this.loader;
            // VideoAdCacheManager.schedulePreload requires cacheReady before it starts its
            // periodic preload timer.
            videoAdLoader2.cacheReady = true;
            VideoAdCacheManager.getInstance(videoAdLoader2.adType).ensurePreload();
        } else {
            videoAdLoader.preloading = false;
            ValueHolder valueHolder = this.pending.holder;
            if (valueHolder != null) {
                CacheList cacheList = videoAdLoader.cacheList;
                // Replaces any entry with the same description and then appends, so the cache
                // holds one entry per description with the newest last; for cache [A, B] and a new
                // B2 that describes like B, the result is [A, B2].
                Iterator<ValueHolder> it = cacheList.items.iterator();
                while (it.hasNext()) {
                    if (TextUtils.equals(it.next().describe(), valueHolder.describe())) {
                        it.remove();
                        break;
                    }
                }
                cacheList.items.add(valueHolder);
            }
        }
        // Runs on both paths, so a cache that is still below the manager's target requests another
        // preload.
        VideoAdCacheManager.getInstance(this.loader.adType).checkPreload();
        this.loader.activeDownloads.remove(this.pending);
        this.loader.scheduleCacheCheck();
    }

    public DownloadCallback(VideoAdLoader videoAdLoader, AdLoadCallback adLoadCallback, PendingAdQueue.PendingAd pendingAd) {
        this.loader = videoAdLoader;
        this.callback = adLoadCallback;
        this.pending = pendingAd;
    }
}
