package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import adbase.RewardedAdAdapter;

import adcontrol.BaseAdController;

import adevents.AdListener2;

import ad.network.AdProvider;

import executor.TaskExecutor;

import ad.interstitial.InterstitialManager;
import interstitial.LoadTask;

import fenreria.sdk.SdkUtils;

import timedad.AdCallback;

public final class TimedRewardedAd extends RewardedAdAdapter {
    public InterstitialManager rewardedHolder;

    public TimedRewardedAd(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        BaseAdController holder = rewardedHolder;
        return holder != null && holder.isLoaded;
    }

    @Override
    public final void loadAd() {
        AdProvider provider = adKey.provider;
        // Unhooking the old holder's callback stops a load still running on it from reporting into
        // this adapter.
        if (rewardedHolder != null) {
            rewardedHolder.adCallback = null;
            rewardedHolder = null;
        }
        rewardedHolder = new InterstitialManager(context);
        // Every load uses a duration of 10 seconds on its new holder.
        rewardedHolder.durationSeconds = 10;
        InterstitialManager holder = rewardedHolder;
        holder.adCallback = new AdCallback() {
            @Override
            public void onLoadFailed() {
                AdListener2 adListener = TimedRewardedAd.this.listener;
                if (adListener != null) {
                    adListener.onAdFailed();
                }
            }

            @Override
            public void onLoaded() {
                AdListener2 adListener = TimedRewardedAd.this.listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        };
        // isLoaded is reset before the background task starts, so isReady stays false until that
        // task marks the holder loaded.
        holder.isLoaded = false;
        // The load runs through TaskExecutor rather than on the calling thread.
        TaskExecutor.execute(new LoadTask(holder));
    }

    @Override
    public final void show(Activity activity, final SdkUtils callback) {
        if (rewardedHolder != null && rewardedHolder.isLoaded) {
            // The load callback is replaced here, so load events after this point no longer reach
            // listener.
            rewardedHolder.adCallback = new AdCallback() {
                @Override
                public void onFinished() {
                    if (callback != null) {
                        callback.onRewarded();
                    }
                    if (callback != null) {
                        callback.onClosed();
                    }
                    if (autoReload) {
                        // Reloading builds a fresh holder and drops this one's callback.
                        loadAd();
                    }
                }

                @Override
                public void onShown() {
                }
            };
            rewardedHolder.showAd(activity);
        } else {
            // With nothing loaded, the callback must be non-null.
            callback.onShowFailed();
        }
    }

    @Override
    public final void destroy() {
        listener = null;
        if (rewardedHolder != null){
            rewardedHolder.adCallback = null;
        }
    }
}
