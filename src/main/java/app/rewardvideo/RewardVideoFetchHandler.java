/*
 * Turns a fetch outcome into exactly one onSuccess or onFailure call on the given AdLoadCallback.
 * A status is logged and mapped to an error code. A parsed result must pass a chain of checks
 * before it is wrapped with its video as a CachedAd.
 */
package app.rewardvideo;

import android.text.TextUtils;
import android.util.Log;

import ads.video.AdLoadCallback;
import ads.video.CachedAd;

import app.offline.Callback2;

public final class RewardVideoFetchHandler implements Callback2 {
    public final AdLoadCallback callback;

    public RewardVideoFetchHandler(AdLoadCallback callback) {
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
        this.callback.onFailure(error);
    }

    @Override
    public final void onResult(Object parsedResult) {
        com.fenreria.sdk.AdvertData advertData = (com.fenreria.sdk.AdvertData) parsedResult;
        AdError2 error = null;
        com.fenreria.sdk.AdAsset.Video videoInfo = null;
        // Checks run in order: valid data, type "ssp", a non-null ad object, then a video with a
        // non-empty URL. The first failure sets a 5003 error and the remaining checks are skipped.
        if (advertData.isValid()) {
            if ("ssp".equals(advertData.type)) {
                com.fenreria.sdk.AdObject adObject = advertData.adObject;
                if (adObject != null) {
                    videoInfo = RewardVideoDataResolver.extractVideoInfo(adObject);
                    if (videoInfo == null || TextUtils.isEmpty(videoInfo.getUrl())) {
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

        // error stays null only when every check passed, which also means videoInfo is set.
        if (error == null) {
            this.callback.onSuccess(new CachedAd(advertData, videoInfo));
        } else {
            this.callback.onFailure(error);
        }
    }
}
