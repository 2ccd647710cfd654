/*
 * Wraps a Facebook Audience Network interstitial. loadAd replaces any earlier InterstitialAd with
 * a new one for adData.placement, and loadWithListener loads it with a listener that forwards
 * display, dismissal, error, load, click and impression events to listener. isReady requires an ad
 * that is loaded and not invalidated, and show does nothing otherwise. When showOnLoad is set,
 * each dismissal loads the same InterstitialAd object again.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ad.network.AdProvider;

import app.adcontroller.BaseAdController;

import adlistener.AdListener2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class FanInterstitialAd extends BaseAdController {
    public InterstitialAd ad;

    public FanInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void loadAd() {
        if (adData.provider != AdProvider.FAN) {
            throw new IllegalArgumentException("FANInterstitialAd need FAN InterstitialAd unit!!!");
        }
        // The previous ad is destroyed before the field is pointed at its replacement.
        InterstitialAd interstitialAd = ad;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        InterstitialAd interstitialAd2 = new InterstitialAd(context, adData.placement);
        ad = interstitialAd2;
        loadWithListener();
    }

    @Override
    public boolean isReady() {
        InterstitialAd interstitialAd = ad;
        // An ad that loaded but was later invalidated counts as not ready, so show will not
        // display it.
        return interstitialAd != null && interstitialAd.isAdLoaded() && !ad.isAdInvalidated();
    }

    @Override
    public void show(Activity activity) {
        // When the ad is not ready, nothing is shown and no listener event is sent.
        if (isReady()) {
            ad.show();
        }
    }

    public void loadWithListener() {
        InterstitialAd interstitialAd = ad;
        // There is nothing to load until loadAd has created an ad.
        if (interstitialAd == null) {
            return;
        }
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdShown();
                }
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdClosed();
                }
                if (showOnLoad) {
                    // Reloads the existing InterstitialAd object rather than creating a new one as
                    // loadAd does.
                    loadWithListener();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                adError.getErrorMessage();
                AdListener2 adListener = listener;
                if (adListener != null) {
                    // Every onError callback is reported as onAdFailedToLoad.
                    adListener.onAdFailedToLoad();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdClicked();
                }
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                AdListener2 adListener = listener;
                if (adListener != null) {
                    adListener.onAdImpression();
                }
            }
        };
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
    }

    @Override
    public void destroy() {
        // The listener is cleared first so no further events are forwarded, then the ad is
        // destroyed.
        listener = null;
        InterstitialAd interstitialAd = ad;
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
    }
}
