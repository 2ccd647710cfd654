/*
 * Loads one native ad from the Audience Network SDK for the placement in adUnit, after checking
 * the unit's provider. On success the listener wraps the same NativeAd instance in a
 * FacebookNativeRenderer. It also forwards clicks, success and failure to listenerForwarder. The
 * loaded flag, reset at the start of each loadAd, keeps an error that arrives after a success from
 * being reported as a load failure.
 */
package app.ads.loader;

import android.content.Context;

import ad.network.AdKey;
import ad.network.AdProvider;
import ads.nativead.FacebookNativeRenderer;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class FanNativeAdLoader extends NativeAdLoader{

    /**
     * True once onAdLoaded has run for the current request; loadAd sets it back to false before
     * each new request.
     */
    public boolean loaded = false;

    public FanNativeAdLoader(Context context) {
        super(context);
    }

    @Override
    public final void loadAd() {
        AdKey adKey = adUnit;
        if (adKey.provider != AdProvider.FAN) {
            throw new IllegalArgumentException("FANUnifiedNativeAdLoader need FAN Native Loader unit!!!");
        }
        // nativeAd is final so the anonymous listener can capture it and hand that instance to the
        // renderer on success.
        final NativeAd nativeAd = new NativeAd(context, adUnit.placement);
        loaded = false;
        com.facebook.ads.NativeAdListener adListener = new NativeAdListener() {
            @Override
            public final void onAdClicked(Ad fbNativeAd) {
                if (listenerForwarder != null) {
                    listenerForwarder.onAdClicked();
                }
            }

            @Override
            public final void onError(Ad ad, AdError error) {
                error.getErrorCode();error.getErrorMessage();
                // Once this request has succeeded, a later error is not forwarded. Listeners
                // therefore never see a failure for a successful request, and no second refresh is
                // scheduled from it.
                if (listenerForwarder != null && !loaded) {
                    listenerForwarder.onAdFailedToLoad();
                }
            }

            @Override
            public final void onAdLoaded(Ad ad) {
                if (callback != null) {
                    FacebookNativeRenderer renderer = new FacebookNativeRenderer(nativeAd);
                    callback.onAdLoaded(renderer);
                }
                if (listenerForwarder != null) {
                    listenerForwarder.onAdLoaded();
                }
                loaded = true;
            }

            @Override
            public final void onMediaDownloaded(Ad ad) {
            }

            @Override
            public final void onLoggingImpression(Ad ad) {
            }
        };

        // The listener is attached through the load config rather than directly on the ad, and the
        // request starts only with nativeAd.loadAd.
        NativeAd.NativeAdLoadConfigBuilder nativeAdLoadConfigBuilder = nativeAd.buildLoadAdConfig();
        nativeAdLoadConfigBuilder.withAdListener(adListener);
        nativeAd.loadAd(nativeAdLoadConfigBuilder.build());
    }
}
