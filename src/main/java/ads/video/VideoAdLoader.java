/*
 * Runs ad loads and video downloads for one ad type as two queues fed by handler messages on the
 * main looper. loadNext runs at most one load at a time: preloads go to the preload request, and
 * ad loads go through either the cache path or the network path. Network results then join the
 * download queue, which downloadNext serves with up to two downloads at once. Each step's callback
 * removes its entry from the active list and posts a delayed message so the next queued item
 * starts. Message 6 cancels everything tied to one caller callback.
 */
package ads.video;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;

import app.offline.AdRequestLoader;
import app.offline.AssetDownloader;
import app.offline.DisposableHolder;
import app.offline.JsonParser;
import app.offline.PreloadResult;
import app.offline.StatsParams;
import app.valnetra.MiscUtils;
import app.rewardvideo.RewardPreloadCallback;
import app.rewardvideo.RewardVideoDataResolver;
import app.rewardvideo.RewardVideoFetchHandler;
import fenreria.sdk.SdkManager;
import sdk.AdError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Objects;

public final class VideoAdLoader {
    /**
     * loadNext checks this to pick the cache path for type 2 requests, and DownloadCallback adds
     * to it after a preload download.
     */
    public CacheList cacheList;
    public final AdDataResolver config;
    public final LoadQueue loadQueue = new LoadQueue();
    public final PendingAdQueue pendingQueue = new PendingAdQueue();
    /**
     * Holds at most one request, since loadNext adds one only when this list is empty.
     */
    public final LinkedList activeRequests = new LinkedList<>();
    /**
     * Holds at most two downloads, since downloadNext adds one only while fewer than two are
     * active.
     */
    public final LinkedList activeDownloads = new LinkedList<>();
    /**
     * Set once a caller receives a downloaded ad; VideoAdCacheManager.schedulePreload waits for
     * it.
     */
    public boolean cacheReady = false;
    public final String tag;
    /**
     * True while a preload is in flight, which stops VideoAdCacheManager.checkPreload from
     * starting another.
     */
    public boolean preloading = false;
    /**
     * Messages are handled on the main looper: 2 queues a load and 3 queues a download, 4 and 5
     * retry the load and download queues, and 6 cancels by callback.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public final void handleMessage(@NonNull Message message) {
            super.handleMessage(message);
            switch (message.what) {
                case 2:
                    LoadQueue.LoadRequest loadRequest = (LoadQueue.LoadRequest) message.obj;
                    VideoAdLoader.this.loadQueue.loadRequests.add(loadRequest);
                    VideoAdLoader.loadNext(VideoAdLoader.this);
                    return;
                case 3:
                    PendingAdQueue.PendingAd pendingAd = (PendingAdQueue.PendingAd) message.obj;
                    VideoAdLoader.this.pendingQueue.pendingAds.add(pendingAd);
                    VideoAdLoader.downloadNext(VideoAdLoader.this);
                    return;
                case 4:
                    VideoAdLoader.loadNext(VideoAdLoader.this);
                    return;
                case 5:
                    VideoAdLoader.downloadNext(VideoAdLoader.this);
                    return;
                case 6:
                    AdLoadCallback adLoadCallback = (AdLoadCallback) message.obj;
                    VideoAdLoader videoAdLoader = VideoAdLoader.this;
                    Objects.requireNonNull(videoAdLoader);
                    if (adLoadCallback == null) {
                        return;
                    }
                    LoadQueue queue = videoAdLoader.loadQueue;
                    // Removes only the first queued request with this callback; breaking right
                    // after the removal keeps the for-each from continuing over the changed list.
                    for (LoadQueue.LoadRequest request : (LinkedList<LoadQueue.LoadRequest>) queue.loadRequests) {
                        if (request.callback == adLoadCallback) {
                            queue.loadRequests.remove(request);
                            break;
                        }
                    }
                    Iterator it = videoAdLoader.activeRequests.iterator();
                    while (it.hasNext()) {
                        LoadQueue.LoadRequest request = (LoadQueue.LoadRequest) it.next();
                        if (adLoadCallback != request.callback) {
                            continue;
                        }
                        // Disposes the fetch's data holder and clears the callback, so a result
                        // that still arrives is delivered to no one: CacheLoadCallback skips
                        // delivery, and NetworkLoadCallback queues the download with no caller.
                        RewardVideoDataResolver.DataHolder dataHolder = request.dataHolder;
                        if (dataHolder != null) {
                            dataHolder.adData.dispose2();
                            request.dataHolder = null;
                        }
                        request.callback = null;
                        it.remove();
                        // The freed slot needs message 4 so the next queued request can start.
                        videoAdLoader.scheduleLoadCheck();
                        break;
                    }
                    PendingAdQueue pendingAdQueue = videoAdLoader.pendingQueue;
                    for (PendingAdQueue.PendingAd pending : (LinkedList<PendingAdQueue.PendingAd>) pendingAdQueue.pendingAds) {
                        CachedAd cachedAd = pending.cachedAd;
                        if (cachedAd != null && cachedAd.callback == adLoadCallback) {
                            pendingAdQueue.pendingAds.remove(pending);
                            break;
                        }
                    }
                    Iterator it2 = videoAdLoader.activeDownloads.iterator();
                    PendingAdQueue.PendingAd download;
                    CachedAd downloadAd;
                    // Finds the first active download whose ad carries this callback; because the
                    // callback here is non-null, downloads without an ad never match.
                    do {
                        if (!it2.hasNext()) {
                            return;
                        }
                        download = (PendingAdQueue.PendingAd) it2.next();
                        downloadAd = download.cachedAd;
                    } while (adLoadCallback != (downloadAd != null ? downloadAd.callback : null));
                    if (downloadAd != null) {
                        downloadAd.callback = null;
                    }
                    String key = download.getKey();
                    // Unregisters the download's listener from the downloader for this key, then
                    // removes the entry and schedules message 5 here.
                    if (key != null && download.downloadListener != null) {
                        AssetDownloader.getInstance().removeListener(key, download.downloadListener);
                    }
                    it2.remove();
                    videoAdLoader.scheduleCacheCheck();
                    return;
                default:
                    return;
            }
        }
    };
    public final String adType;

    public static void loadNext(VideoAdLoader videoAdLoader) {
        // Only one load runs at a time; other requests wait in the queue until a callback frees
        // the slot and message 4 arrives.
        if (videoAdLoader.activeRequests.size() > 0) {
            videoAdLoader.activeRequests.size();
            return;
        }
        LoadQueue queue = videoAdLoader.loadQueue;
        LoadQueue.LoadRequest request;
        if (queue.loadRequests.size() > 0) {
            request = (LoadQueue.LoadRequest) queue.loadRequests.get(0);
            queue.loadRequests.remove(request);
        } else {
            request = null;
        }
        if (request != null) {
            int i = request.type;
            if (i == 1) {
                videoAdLoader.activeRequests.add(request);
                PreloadCallback preloadCallback = new PreloadCallback(videoAdLoader, request);
                AdDataResolver resolver = request.config;
                String str = request.id;
                // config must be a RewardVideoDataResolver, or the cast throws ClassCastException.
                Objects.requireNonNull((RewardVideoDataResolver) resolver);
                RewardPreloadCallback rewardPreloadCallback = new RewardPreloadCallback(preloadCallback);
                StatsParams statsParams = new StatsParams("https://apia.fenreria.global/advert/preload");
                // The id is sent as the integer wid only if it parses: "12" adds wid 12, while
                // "abc" silently adds nothing.
                if (!TextUtils.isEmpty(str)) {
                    try {
                        statsParams.put("wid", Integer.parseInt(str));
                    } catch (Exception unused) {
                    }
                }
                AdRequestLoader.load(statsParams.url, statsParams.toStringMap(), new JsonParser<>(PreloadResult.class), rewardPreloadCallback);
            } else if (i == 2) {
                // With cached entries the request goes through CacheLoadCallback; otherwise it
                // goes through NetworkLoadCallback, which then queues a video download.
                if (videoAdLoader.cacheList.size() > 0) {
                    videoAdLoader.activeRequests.add(request);
                    CacheList cacheList = videoAdLoader.cacheList;
                    Objects.requireNonNull(cacheList);
                    new ArrayList<>(cacheList.items);
                    CacheLoadCallback cacheLoadCallback = new CacheLoadCallback(videoAdLoader, request);
                    AdDataResolver resolver2 = request.config;
                    String str2 = request.id;
                    Objects.requireNonNull((RewardVideoDataResolver) resolver2);
                    DisposableHolder requestRewardedVideo = MiscUtils.requestRewardedVideo(str2, new RewardVideoFetchHandler(cacheLoadCallback));
                    // Keeping the fetch's holder on the request lets message 6 dispose it on
                    // cancel.
                    request.dataHolder = new RewardVideoDataResolver.DataHolder(requestRewardedVideo);
                } else {
                    Objects.requireNonNull(VideoAdCacheManager.getInstance(videoAdLoader.adType).widRecord);
                    videoAdLoader.activeRequests.add(request);
                    NetworkLoadCallback networkLoadCallback = new NetworkLoadCallback(videoAdLoader, request);
                    AdDataResolver resolver3 = request.config;
                    String str3 = request.id;
                    Objects.requireNonNull((RewardVideoDataResolver) resolver3);
                    DisposableHolder requestRewardedVideo2 = MiscUtils.requestRewardedVideo(str3, new RewardVideoFetchHandler(networkLoadCallback));
                    request.dataHolder = new RewardVideoDataResolver.DataHolder(requestRewardedVideo2);
                }
            } else {
                // A request of any other type is dropped, and a load check is scheduled so the
                // queue keeps moving.
                videoAdLoader.scheduleLoadCheck();
            }
        }
    }

    public static void downloadNext(VideoAdLoader videoAdLoader) {
        // Up to two downloads run at once; a third waits for message 5.
        if (videoAdLoader.activeDownloads.size() > 1) {
            videoAdLoader.activeDownloads.size();
            return;
        }
        PendingAdQueue pendingAdQueue = videoAdLoader.pendingQueue;
        int size = pendingAdQueue.pendingAds.size();
        AdLoadCallback adLoadCallback = null;
        PendingAdQueue.PendingAd pendingAd;
        if (size > 0) {
            pendingAd = (PendingAdQueue.PendingAd) pendingAdQueue.pendingAds.get(0);
            pendingAdQueue.pendingAds.remove(pendingAd);
        } else {
            pendingAd = null;
        }
        if (pendingAd != null) {
            CachedAd cachedAd = pendingAd.cachedAd;
            if (cachedAd != null) {
                // A pending ad without a caller callback is a preload, so an error there only
                // clears the preloading flag.
                adLoadCallback = cachedAd.callback;
            }
            int flag = SdkManager.DEFAULT_FLAG;
            Context context = SdkManager.SdkHolder.instance.getContext();
            int code;
            String error;
            if (context == null) {
                code = 5008;
                error = "Sdk initialize error, context is null.";
            } else {
                String key = pendingAd.getKey();
                // The key must be a non-empty, valid URL, or the ad fails with error 4001; a
                // missing context gives error 5008 before the key is checked.
                if (!TextUtils.isEmpty(key) && URLUtil.isValidUrl(key)) {
                    videoAdLoader.activeDownloads.add(pendingAd);
                    DownloadCallback downloadCallback = new DownloadCallback(videoAdLoader, adLoadCallback, pendingAd);
                    // Stored on the pending ad so message 6 can unregister it from the downloader.
                    pendingAd.downloadListener = downloadCallback;
                    AssetDownloader.getInstance().download(context, pendingAd.getKey(), downloadCallback);
                    return;
                }
                code = 4001;
                error = "Invalid data format.";
            }
            if (adLoadCallback == null) {
                videoAdLoader.preloading = false;
            } else {
                adLoadCallback.onFailure(new AdError(code, error));
            }
            // Scheduling message 5 lets the queue continue after a rejected entry.
            videoAdLoader.scheduleCacheCheck();
        }
    }

    public final void scheduleCacheCheck() {
        // Posts message 5 after 2000 ms; each posted message just reruns downloadNext, which
        // rechecks its two-download limit.
        this.handler.sendEmptyMessageDelayed(5, 2000L);
    }

    public final void scheduleLoadCheck() {
        // Posts message 4 after 1000 ms; each posted message just reruns loadNext, which rechecks
        // its single-load limit.
        this.handler.sendEmptyMessageDelayed(4, 1000L);
    }

    /**
     * Tags log lines with the ad type; cacheList is left null here, and loadNext reads its size
     * for type 2 requests.
     */
    public VideoAdLoader(String str, AdDataResolver adDataResolver) {
        this.adType = str;
        this.config = adDataResolver;
        this.tag = "VideoAdLoader-" + str;

    }
}
