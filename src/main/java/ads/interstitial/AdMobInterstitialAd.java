/*
 * Wraps a Google Mobile Ads interstitial behind BaseAdController. loadAd requests an ad for
 * adData.placement, the load callback keeps it in ad, and show displays it while reporting
 * lifecycle events to listener. Each ad is used once, because ad is cleared as soon as it is
 * shown. When showOnLoad is set, a new load starts after each dismissal, and also after a show
 * call that had nothing to display.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import ad.network.AdProvider;

import app.adcontroller.BaseAdController;

import adlistener.AdListener2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class AdMobInterstitialAd extends BaseAdController {
    public InterstitialAd ad;

    public AdMobInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void loadAd() {
        // Only units whose provider is AD_MOB are accepted; any other provider fails here before a
        // load request is issued.
        if (adData.provider != AdProvider.AD_MOB) {
            throw new IllegalArgumentException("AdMobInterstitialAd need AdMob InterstitialAd unit!!!");
        }
        // Clearing first keeps isReady false until the new load callback stores a fresh ad.
        ad = null;
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, adData.placement, adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                ad = interstitialAd;
                // The listener is read once into a local, so the null check and the call use the
                // same reference.
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                ad = null;
                loadAdError.getMessage();
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdFailedToLoad();
                }
            }
        });
    }

    @Override
    public boolean isReady() {
        return ad != null;
    }

    @Override
    public void show(Activity activity) {
        if (isReady()) {
            // The callback is attached before show so that the shown and dismissed events reach
            // it.
            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdShowedFullScreenContent() {
                    // Dropping the shown ad here makes isReady false, so the same ad cannot be
                    // shown twice.
                    ad = null;
                    AdListener2 adListener = listener;
                    if (adListener != null) {
                        adListener.onAdShown();
                    }
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    AdListener2 adListener = listener;
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                    if (showOnLoad) {
                        loadAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    AdListener2 adListener = listener;
                    if (adListener != null) {
                        adListener.onAdClosed();
                    }
                }
            });
            ad.show(activity);
            return;
        }
        // With nothing to show, the listener still gets onAdClosed so a caller waiting for the ad
        // to finish can continue, and a reload starts if showOnLoad is set.
        AdListener2 adListener = listener;
        if (adListener != null) {
            adListener.onAdClosed();
        }
        if (showOnLoad) {
            loadAd();
        }
    }

    @Override
    public void destroy() {
        listener = null;
        ad = null;
    }
}
