/*
 * Finishes a load request that was served while cached entries existed, and forwards the result to
 * the request's own callback. Success is passed on only when the ad carries both a non-empty
 * creative id and a non-empty video URL; otherwise the caller gets error 4000. Either outcome
 * frees the loader's single active-request slot and schedules the next queue check.
 */
package ads.video;

import android.text.TextUtils;

import app.video.AppUtils;
import app.offline.ValueHolder;
import sdk.AdError;

import java.util.Iterator;
import java.util.Objects;

public final class CacheLoadCallback implements AdLoadCallback {
    public final VideoAdLoader loader;
    public final LoadQueue.LoadRequest request;

    @Override
    public final void onSuccess(CachedAd cachedAd) {
        // The request's callback is null when the caller cancelled through handler message 6, so
        // nothing is delivered, but the cleanup below still runs.
        AdLoadCallback adLoadCallback = this.request.callback;
        if (adLoadCallback != null) {
            com.fenreria.sdk.AdvertData advertData = cachedAd.advertData;
            String crid = advertData != null ? advertData.crid : null;
            com.fenreria.sdk.AdAsset.Video video = cachedAd.video;
            String url = video != null ? video.getUrl() : null;
            AdError error;
            if (!TextUtils.isEmpty(crid) && !TextUtils.isEmpty(url)) {
                error = null;
                adLoadCallback.onSuccess(cachedAd);
            } else {
                // Walking the list throws NullPointerException if any cached entry is null.
                Iterator<ValueHolder> it = this.loader.cacheList.items.iterator();
                while (it.hasNext()) {
                    Objects.requireNonNull(it.next());
                }
                error = new AdError(4000, "No avaliable cache");
            }
            if (error != null) {
                adLoadCallback.onFailure(error);
            }
        }
        // loadNext runs only when no request is active, so removing this request and scheduling
        // message 4 lets the next queued request start.
        this.loader.activeRequests.remove(this.request);
        this.loader.scheduleLoadCheck();
    }

    @Override
    public final void onFailure(AdError adError) {
        AppUtils.logFenreRiaError(this.loader.tag, "loadAd by cache, onAdLoadFailure: " + adError);
        AdLoadCallback adLoadCallback = this.request.callback;
        if (adLoadCallback != null) {
            adLoadCallback.onFailure(adError);
        }
        this.loader.activeRequests.remove(this.request);
        this.loader.scheduleLoadCheck();
    }

    public CacheLoadCallback(VideoAdLoader videoAdLoader, LoadQueue.LoadRequest loadRequest) {
        this.loader = videoAdLoader;
        this.request = loadRequest;
    }
}
