/*
 * Turns a fetch outcome into exactly one onAdLoaded or onAdFailed call on the given
 * AdLoadCallback. Status codes are logged and mapped to error codes. A parsed result is checked
 * step by step before it is wrapped with its video in a CachedAd.
 */
package app.rewardvideo;

import android.text.TextUtils;
import android.util.Log;

import ads.video.AdLoadCallback;
import ads.video.CachedAd;

import app.offline.Callback2;

public final class RewardVideoFetchHandlerCopy implements Callback2 {
    public final AdLoadCallback callback;

    public RewardVideoFetchHandlerCopy(AdLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onStatus(int statusCode, String message, String responseBody) {
        Log.e("FenreRia", "RewardedVideoAdFetcher, onFailed: " + statusCode + ", " + responseBody);
        AdError2 error;
        // -1000 becomes 5003, any positive status keeps its own code and message, and zero or
        // other negatives become 5005; for example, -7 yields 5005 "Request Error: -7".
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
        this.callback.onAdFailed(error);
    }

    @Override
    public final void onSuccess(Object parsedResult) {
        com.fenreria.sdk.a_2 advertData = (com.fenreria.sdk.a_2) parsedResult;
        AdError2 error = null;
        com.fenreria.sdk.g_2.j_2 videoInfo = null;
        // Checks run in order: a() must return true, B must equal "ssp", P must be non-null, and
        // the video's b() must be non-empty. The first failure sets a 5003 error.
        if (advertData.a()) {
            if ("ssp".equals(advertData.B)) {
                com.fenreria.sdk.h_2 adObject = advertData.P;
                if (adObject != null) {
                    // Yields null for ad objects that carry no rewarded video, which then fails
                    // the check below.
                    videoInfo = RewardVideoDataResolver.extractVideoInfo(adObject);
                    if (videoInfo == null || TextUtils.isEmpty(videoInfo.b())) {
                        Log.e("FenreRia", "RewardedVideoAdFetcher, video is null");
                        error = new AdError2(5003, "video is null");
                    }
                } else {
                    Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                    error = new AdError2(5003, "Data format is not standardized");
                }
            } else {
                Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
                error = new AdError2(5003, "Data format is not standardized");
            }
        } else {
            Log.e("FenreRia", "RewardedVideoAdFetcher, Data format is not standardized");
            error = new AdError2(5003, "Data format is not standardized");
        }

        // Only a run where every check passed leaves error null with videoInfo set.
        if (error == null) {
            this.callback.onAdLoaded(new CachedAd(advertData, videoInfo));
        } else {
            this.callback.onAdFailed(error);
        }
    }
}
