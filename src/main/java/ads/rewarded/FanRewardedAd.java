/*
 * Adapts a com.facebook.ads RewardedVideoAd to RewardedAdAdapter. Each loadAd replaces the video
 * object and attaches one listener. That listener reports load, error and click to the ad's
 * listener, and completion and close to the current show callback. show plays the video only when
 * it is loaded and not invalidated; otherwise it reports onShowFailed at once. Closing reloads
 * when autoReload is set.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAd;
import com.facebook.ads.RewardedVideoAdListener;

import adbase.RewardedAdAdapter;

import ad.network.AdProvider;

import adbase.RewardCallback;

public final class FanRewardedAd extends RewardedAdAdapter {
    public RewardedVideoAd rewardedVideoAd;

    public FanRewardedAd(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        // All three checks are needed because a loaded ad can later be invalidated and must then
        // not be shown.
        return rewardedVideoAd != null && rewardedVideoAd.isAdLoaded() && !rewardedVideoAd.isAdInvalidated();
    }

    @Override
    public final void loadAd() {
        if (adKey.provider != AdProvider.FAN) {
            throw new IllegalArgumentException("FANRewardedAd need FAN Rewarded Ad unit!!!");
        }
        // The previous video object is destroyed before it is replaced, so only one instance stays
        // live per adapter.
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        rewardedVideoAd = new RewardedVideoAd(context, adKey.placement);
        RewardedVideoAdListener videoAdListener = new RewardedVideoAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorCode();
                adError.getErrorMessage();
                if (listener != null) {
                    listener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onRewardedVideoCompleted() {
                // Completion grants the reward; the close arrives separately through
                // onRewardedVideoClosed.
                if (callback != null) {
                    callback.onRewarded();
                }
            }

            @Override
            public void onRewardedVideoClosed() {
                if (callback != null) {
                    callback.onClosed();
                }
                if (autoReload) {
                    loadAd();
                }
            }
        };
        rewardedVideoAd.loadAd(
                rewardedVideoAd.buildLoadAdConfig()
                        .withAdListener(videoAdListener)
                        .build());
    }

    @Override
    public final void show(Activity activity, RewardCallback callback) {
        // The callback is stored before the ready check so that events during playback reach it.
        this.callback = callback;
        if (isReady()) {
            rewardedVideoAd.show();
        } else {
            callback.onShowFailed();
        }
    }

    @Override
    public final void destroy() {
        // Clearing listener and callback first stops any late SDK event from reaching them.
        listener = null;
        callback = null;
        if (rewardedVideoAd != null){
            rewardedVideoAd.destroy();
        }
    }
}
