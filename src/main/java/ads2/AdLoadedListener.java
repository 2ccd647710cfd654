/*
 * Takes a loaded native ad, stores it on the shared AdManager, and then tells the optional
 * callback that loading finished.
 */
package ads2;

import adlistener.AdListener2;
import app.ads.nativead.UnifiedAdListener;
import app.ads.nativead.UnifiedNativeAd;

public final class AdLoadedListener implements UnifiedAdListener {
    public final AdManager manager;
    public final AdListener2 callback;

    public AdLoadedListener(AdManager manager, AdListener2 callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(UnifiedNativeAd nativeAd) {
        // The ad is stored before the callback runs because ShowAdCallback reaches showAdInDialog,
        // which reads this field.
        this.manager.adLoadListener = nativeAd;
        if (this.callback != null) {
            callback.onAdLoaded();
        }
    }
}
