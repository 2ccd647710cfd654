/*
 * Handles the outcome of a preload request for the loader reached through preloadTask, which must
 * be a PreloadCallback because both methods cast it. On failure it turns the status into an error,
 * ends the loader's preload, tells the request's callback if one is set, and then calls loadNext
 * on the loader.
 */
package app.rewardvideo;

import ads.video.AdLoadCallback;
import ads.video.PreloadCallback;
import ads.video.PreloadHandler;
import ads.video.VideoAdLoader;

import app.offline.Callback2;
import app.offline.PreloadResult;
import app.video.AppUtils;

public final class RewardPreloadCallback implements Callback2 {
    public final PreloadHandler preloadTask;

    public RewardPreloadCallback(PreloadHandler preloadTask) {
        this.preloadTask = preloadTask;
    }

    @Override
    public final void onStatus(int statusCode, String message, String responseBody) {
        AdError2 error;
        // -1000 maps to 5003, positive codes keep their own code and message, and other values map
        // to 5005; for example, -1 gives 5005 "Request Error: -1".
        if (statusCode == -1000) {
            StringBuilder sb = new StringBuilder("Request Error: ");
            sb.append(statusCode);
            error = new AdError2(5003, sb.toString());
        } else if (statusCode > 0) {
            error = new AdError2(statusCode, message);
        } else {
            StringBuilder sb2 = new StringBuilder("Request Error: ");
            sb2.append(statusCode);
            error = new AdError2(5005, sb2.toString());
        }

        PreloadCallback preloadCallback = (PreloadCallback) preloadTask;
        AppUtils.logFenreRiaError(preloadCallback.loader.tag, "preload, onAdLoadFailure.");
        preloadCallback.loader.preloading = false;
        AdLoadCallback adaptCallback = preloadCallback.request.callback;
        if (adaptCallback != null) {
            adaptCallback.onFailure(error);
        }

        // The request leaves activeRequests before loadNext runs, so it is no longer counted as
        // active.
        preloadCallback.loader.activeRequests.remove(preloadCallback.request);
        VideoAdLoader.loadNext(preloadCallback.loader);
    }

    @Override
    public final void onResult(Object parsedResult) {
        PreloadResult preloadResponse = (PreloadResult) parsedResult;
        String adId = ((PreloadCallback) preloadTask).loader.adType;

        throw null;
    }
}
