package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ad.interstitial.InterstitialManager;
import ad.interstitial.LoadTask;

import ad.network.AdProvider;

import app.adcallback.AdCallback;

import app.adcontroller.BaseAdController;

import app.adlistener.AdListener2;

import app.adloader.AdContentLoader;

import app.task.TaskExecutor;

public final class VideoInterstitialAd extends BaseAdController{
    public InterstitialManager ad;

    public VideoInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void loadAd() {
        AdProvider adProvider = adData.provider;
        AdContentLoader interstitialManager = ad;
        if (interstitialManager != null) {
            interstitialManager.callback = null;
        }
        ad = new InterstitialManager(context);
        ad.maxAttempts = 5;
        InterstitialManager newManager = ad;
        newManager.callback = new AdCallback() {
            @Override
            public void onClicked() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onClosed() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (showOnLoad) {
                    InterstitialManager manager = ad;
                    if (manager != null) {
                        manager.loaded = false;
                        TaskExecutor.execute(new LoadTask(manager));
                    }
                }
            }

            @Override
            public void onFailedToLoad() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onLeftApplication() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdLeftApplication();
                }
            }

            @Override
            public void onLoaded() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onShown() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }
        };
        // Mark as not loaded and start loading in the background.
        if (newManager != null) {
            newManager.loaded = false;
            TaskExecutor.execute(new LoadTask(newManager));
        }
    }

    @Override
    public boolean isReady() {
        AdContentLoader interstitialManager = ad;
        return interstitialManager != null && interstitialManager.loaded;
    }

    @Override
    public void show(Activity activity) {
        if (isReady()) {
            ad.showAd(activity);
        }
    }

    @Override
    public void destroy() {
        listener = null;
        AdContentLoader interstitialManager = ad;
        if (interstitialManager != null) {
            interstitialManager.callback = null;
        }
    }
}
