/*
 * Finishes a load request that found the cache empty. A fetched ad is not delivered yet: it
 * receives the request's callback and is posted as handler message 3 to the download queue, so the
 * caller hears back only when DownloadCallback finishes. Failures are logged and forwarded. Both
 * paths free the active-request slot and schedule the next load check.
 */
package ads.video;

import android.os.Message;

import app.video.AppUtils;
import sdk.AdError;

public final class NetworkLoadCallback implements AdLoadCallback {
    public final VideoAdLoader loader;
    public final LoadQueue.LoadRequest request;

    @Override
    public final void onSuccess(CachedAd cachedAd) {
        VideoAdLoader videoAdLoader = this.loader;
        String str = videoAdLoader.tag;
        cachedAd.callback = this.request.callback;
        PendingAdQueue.PendingAd pendingAd = new PendingAdQueue.PendingAd(cachedAd);
        Message message = new Message();
        message.what = 3;
        message.obj = pendingAd;
        videoAdLoader.handler.sendMessage(message);
        this.loader.activeRequests.remove(this.request);
        this.loader.scheduleLoadCheck();
    }

    @Override
    public final void onFailure(AdError adError) {
        AppUtils.logFenreRiaError(this.loader.tag, "loadAd without cache, onAdLoadFailure: " + adError);
        AdLoadCallback adLoadCallback = this.request.callback;
        if (adLoadCallback != null) {
            adLoadCallback.onFailure(adError);
        }
        this.loader.activeRequests.remove(this.request);
        this.loader.scheduleLoadCheck();
    }

    public NetworkLoadCallback(VideoAdLoader videoAdLoader, LoadQueue.LoadRequest loadRequest) {
        this.loader = videoAdLoader;
        this.request = loadRequest;
    }
}
