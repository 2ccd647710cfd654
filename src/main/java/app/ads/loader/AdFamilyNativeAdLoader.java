/*
 * Loads a native ad from the AdFamily content source and reports the outcome through state
 * inherited from NativeAdLoader. The first content item is wrapped in a renderer for callback.
 * Success or failure goes to listenerForwarder, which also schedules the next refresh.
 */
package app.ads.loader;

import android.content.Context;

import ad.network.AdProvider;
import ads.nativead.AdFamilyNativeRenderer;
import app.adloader.AdContentLoader;
import app.adloader.AdLoadCallback;

import com.android.library.adfamily.loader.AdFamilyContent;

import java.util.ArrayList;

public final class AdFamilyNativeAdLoader extends NativeAdLoader {

    public AdFamilyNativeAdLoader(Context context) {
        super(context);
    }

    @Override
    public final void loadAd() {
        AdProvider adProvider = adUnit.provider;
        AdLoadCallback loadCallback = new AdLoadCallback() {
            // A null or empty list counts as a failure. Only the first item is used, so a list of
            // three items yields one renderer, built from list.get(0).
            public final void onContentLoaded(ArrayList<AdFamilyContent> list) {
                if (list == null || list.size() <= 0) {
                    if (listenerForwarder != null) {
                        listenerForwarder.onAdFailedToLoad();
                    }
                    return;
                }
                // callback and listenerForwarder are each null-checked because destroy clears
                // both, so a result that arrives after destroy is dropped.
                if (callback != null) {
                    AdFamilyNativeRenderer renderedAd = new AdFamilyNativeRenderer(list.get(0));
                    callback.onAdLoaded(renderedAd);
                }
                if (listenerForwarder != null) {
                    listenerForwarder.onAdLoaded();
                }
            }
        };
        AdContentLoader.loadAds(loadCallback);
    }
}
