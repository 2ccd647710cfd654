/*
 * Wraps an InterstitialManager. loadAd detaches the previous manager's callback, creates a new
 * manager, installs a callback that forwards its events to listener, and starts a LoadTask on the
 * shared TaskExecutor. isReady reads the manager's loaded flag, and show only calls showAd while
 * that flag is set. When showOnLoad is set, each close resets loaded and queues another LoadTask
 * for the current manager.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ad.interstitial.InterstitialManager;
import ad.interstitial.LoadTask;

import ad.network.AdProvider;

import app.adcallback.AdCallback;

import app.adcontroller.BaseAdController;

import adlistener.AdListener2;

import app.executor.TaskExecutor;

public final class VideoInterstitialAd extends BaseAdController{
    public InterstitialManager ad;

    public VideoInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void loadAd() {
        AdProvider adProvider = adData.provider;
        InterstitialManager interstitialManager = ad;
        if (interstitialManager != null) {
            // Detaching the old callback stops an earlier manager from forwarding events after it
            // is replaced.
            interstitialManager.callback = null;
        }
        ad = new InterstitialManager(context);
        // This is set before the callback is attached and before any LoadTask runs, so the first
        // load already sees it.
        ad.maxAttempts = 5;
        InterstitialManager newManager = ad;
        newManager.callback = new AdCallback() {
            @Override
            public void onAdClicked() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onAdClosed() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (showOnLoad) {
                    // The field is read at close time, so after another loadAd the reload targets
                    // the newest manager, not the one that closed.
                    InterstitialManager manager = ad;
                    if (manager != null) {
                        // Clearing loaded first keeps isReady false while the queued LoadTask
                        // works.
                        manager.loaded = false;
                        TaskExecutor.getInstance().executor.execute(new LoadTask(manager));
                    }
                }
            }

            @Override
            public void onAdFailedToLoad() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLeftApplication() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdLeftApplication();
                }
            }

            @Override
            public void onAdLoaded() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdOpened() {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    // The manager's onAdOpened is reported to the listener as onAdShown.
                    adListener.onAdShown();
                }
            }
        };
        // Mark as not loaded and start loading in the background.
        if (newManager != null) {
            newManager.loaded = false;
            TaskExecutor.getInstance().executor.execute(new LoadTask(newManager));
        }
    }

    @Override
    public boolean isReady() {
        InterstitialManager interstitialManager = ad;
        // True only while the manager's loaded flag is set; each reload clears it before queuing a
        // LoadTask.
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
        // Clears both the controller's listener and the manager's callback, so neither path
        // forwards later events.
        listener = null;
        InterstitialManager interstitialManager = ad;
        if (interstitialManager != null) {
            interstitialManager.callback = null;
        }
    }
}
