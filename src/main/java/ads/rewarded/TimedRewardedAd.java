/*
 * Serves a rewarded slot with an InterstitialManager set to a 10-second duration, loaded on a
 * background executor through LoadTask. Load results go to the ad's listener. Once the ad is
 * shown, the holder's callback is swapped for one that grants the reward on close, reports the
 * close and optionally reloads. Keys from any provider are accepted.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import adbase.RewardedAdAdapter;

import base.BaseAdController;

import adlistener.AdListener2;

import ad.network.AdProvider;

import app.executor.TaskExecutor;

import ad.interstitial.InterstitialManager;
import ad.interstitial.LoadTask;

import adbase.RewardCallback;

import app.adcallback.AdCallback;

public final class TimedRewardedAd extends RewardedAdAdapter {
    public InterstitialManager rewardedHolder;

    public TimedRewardedAd(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        BaseAdController holder = rewardedHolder;
        // Readiness comes from the holder's loaded flag, which loadAd sets to false before the
        // load task starts.
        return holder != null && holder.loaded;
    }

    @Override
    public final void loadAd() {
        AdProvider provider = adKey.provider;
        // The old holder's callback is cleared so that a late result from its load cannot reach
        // this ad's listener.
        if (rewardedHolder != null) {
            rewardedHolder.callback = null;
            rewardedHolder = null;
        }
        rewardedHolder = new InterstitialManager(context);
        rewardedHolder.durationSeconds = 10;
        InterstitialManager holder = rewardedHolder;
        holder.callback = new AdCallback() {
            @Override
            public void onAdFailedToLoad() {
                AdListener2 adListener = TimedRewardedAd.this.listener;
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded() {
                AdListener2 adListener = TimedRewardedAd.this.listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        holder.loaded = false;
        TaskExecutor.getInstance().executor.execute(new LoadTask(holder));
    }

    @Override
    public final void show(Activity activity, final RewardCallback callback) {
        if (rewardedHolder != null && rewardedHolder.loaded) {
            // Replacing the callback drops the load callback, and a close always grants the
            // reward, with no view-completion condition.
            rewardedHolder.callback = new AdCallback() {
                @Override
                public void onAdClosed() {
                    if (callback != null) {
                        callback.onRewarded();
                    }
                    if (callback != null) {
                        callback.onClosed();
                    }
                    // A reload builds a fresh holder, so this callback is not reused.
                    if (autoReload) {
                        loadAd();
                    }
                }

                @Override
                public void onAdOpened() {
                }
            };
            rewardedHolder.showAd(activity);
        } else {
            callback.onShowFailed();
        }
    }

    @Override
    public final void destroy() {
        // Only the listener and the holder's callback are cleared; the holder stays, so isReady
        // can still return true.
        listener = null;
        if (rewardedHolder != null){
            rewardedHolder.callback = null;
        }
    }
}
