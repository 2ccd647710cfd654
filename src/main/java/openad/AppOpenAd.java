/*
 * Wraps AdMob's app-open ad for one key. loadAd requests it with the key's placement, keeps the
 * result in ad and reports the outcome to the AdListener2. show routes the ad's full-screen events
 * to a GorgonSigner and presents it. destroy drops both the ad and the listener.
 */
package openad;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import ad.network.AdKey;
import adlistener.AdListener2;
import app.ads.core.Ad2;
import callback.GorgonSigner;

/** An AdMob app-open ad for one key. */
public final class AppOpenAd implements Ad2 {
    public final Context context;
    public final AdKey adKey;
    public AdListener2 listener;
    public com.google.android.gms.ads.appopen.AppOpenAd ad;

    public AppOpenAd(Context context, AdKey adKey) {
        this.context = context;
        this.adKey = adKey;
    }

    @Override
    public void loadAd() {
        com.google.android.gms.ads.appopen.AppOpenAd.load(context, adKey.placement, new AdRequest.Builder().build(),
                new com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(com.google.android.gms.ads.appopen.AppOpenAd loaded) {
                        // The ad is stored before the listener fires, so isReady is already true
                        // inside onAdLoaded.
                        ad = loaded;
                        if (listener != null) {
                            listener.onAdLoaded();
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        if (listener != null) {
                            listener.onAdFailedToLoad();
                        }
                    }
                });
    }

    public boolean isReady() {
        return ad != null;
    }

    /**
     * Precondition: isReady must be true, because before a successful load or after destroy ad is
     * null here.
     */
    public void show(Activity activity, GorgonSigner callback) {
        // The callback is attached before show so the shown event cannot be missed.
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                callback.onAdShown();
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                callback.onAdDismissed();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                callback.onAdFailedToShow();
            }
        });
        ad.show(activity);
    }

    @Override
    public void destroy() {
        // Clearing the listener stops later load results from reaching the former owner.
        listener = null;
        ad = null;
    }

    @Override
    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }
}
