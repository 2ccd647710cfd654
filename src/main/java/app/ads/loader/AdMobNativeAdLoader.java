/*
 * Requests one native ad through the Google Mobile Ads AdLoader for the placement in adUnit, after
 * checking that the unit belongs to AdMob. A loaded ad is wrapped in an AdMobNativeRenderer and
 * handed to callback. Clicks, successes and failures go to listenerForwarder, whose success and
 * failure handlers schedule the next refresh.
 */
package app.ads.loader;

import android.content.Context;

import ad.network.AdKey;
import ad.network.AdProvider;
import ads.nativead.AdMobNativeRenderer;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

public final class AdMobNativeAdLoader extends NativeAdLoader {

    public AdMobNativeAdLoader(Context context) {
        super(context);
    }

    @Override
    public final void loadAd() {
        AdKey adKey = adUnit;

        // A unit from another provider is rejected before any request is built, so a misconfigured
        // loader fails at once instead of sending another network's placement to AdMob.
        if (adKey.provider != AdProvider.AD_MOB) {
            throw new IllegalArgumentException("AdMobNativeAdLoader need AdMob Native Loader unit!!!");
        }

        // The chain registers both the native-ad listener and the AdListener before build().
        // loadAd on the built loader then starts the request with a default AdRequest.
        com.google.android.gms.ads.AdLoader.Builder builder = new com.google.android.gms.ads.AdLoader.Builder(context, adUnit.placement);
        builder.forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public final void onNativeAdLoaded(NativeAd nativeAd) {
                        if (callback != null) {
                            callback.onAdLoaded(new AdMobNativeRenderer(nativeAd));
                        }
                        if (listenerForwarder != null) {
                            listenerForwarder.onAdLoaded();
                        }
                    }
                }).withAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public final void onAdClicked() {
                        if (listenerForwarder != null) {
                            listenerForwarder.onAdClicked();
                        }
                    }

                    @Override
                    public final void onAdFailedToLoad(LoadAdError error) {
                        error.toString();
                        // Only the fact of failure reaches listenerForwarder; the LoadAdError
                        // itself is not passed on.
                        if (listenerForwarder != null) {
                            listenerForwarder.onAdFailedToLoad();
                        }
                    }
                }).build()
                .loadAd(new AdRequest.Builder().build());
    }
}
