/*
 * Wraps a single AdMob rewarded ad. loadAd requests one and stores it in rewardedAd. show plays it
 * with full-screen callbacks that report close or failure, and forwards the reward through
 * AdMobRewardListener. Each loaded ad is used once: it is cleared when shown, so isReady stays
 * false until the next load succeeds. Closing the ad reloads when autoReload is set and destroy
 * has not been called.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import adbase.RewardedAdAdapter;

import ad.network.AdProvider;

import adbase.RewardCallback;

public final class AdMobRewardedAd extends RewardedAdAdapter {
    public RewardedAd rewardedAd;
    private boolean destroyed;

    public AdMobRewardedAd(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        // Ready means a load succeeded and that ad has not been shown since.
        return rewardedAd != null;
    }

    @Override
    public final void loadAd() {
        // Only AdMob keys are accepted; any other provider throws before a request is made.
        if (adKey.provider != AdProvider.AD_MOB) {
            throw new IllegalArgumentException("AdMobRewardedAd need AdMob Rewarded Ad unit!!!");
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, adKey.placement,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Clearing here keeps isReady false after a failed load, even if an
                        // earlier ad was still held.
                        rewardedAd = null;
                        loadAdError.getMessage();
                        if (listener != null) {
                            listener.onAdFailedToLoad();
                        }
                    }

                    @Override
                    public void onAdLoaded(@NonNull RewardedAd ad) {
                        rewardedAd = ad;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }
                });
    }

    @Override
    public final void show(Activity activity, final RewardCallback callback) {
        this.callback = callback;
        if (rewardedAd != null) {
            rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    // The field is read when the ad is dismissed, not the captured argument, so a
                    // destroy between show and close suppresses onClosed.
                    RewardCallback current = AdMobRewardedAd.this.callback;
                    if (current != null) {
                        current.onClosed();
                    }
                    if (autoReload && !destroyed) {
                        loadAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // This path uses the callback passed to this show call, so it still fires
                    // after destroy has cleared the field.
                    if (callback != null) {
                        callback.onShowFailed();
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Nulling the ad when it is shown makes it single-use, so a second show before
                    // a reload takes the onShowFailed branch.
                    rewardedAd = null;
                }
            });
            rewardedAd.show(activity, new AdMobRewardListener(callback));
        } else {
            callback.onShowFailed();
        }
    }

    @Override
    public final void destroy() {
        // The listeners are dropped and auto reload stops; a loaded ad stays in rewardedAd.
        destroyed = true;
        listener = null;
        callback = null;
    }
}
