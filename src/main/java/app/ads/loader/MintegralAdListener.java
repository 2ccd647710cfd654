/*
 * Adapts Mintegral native ad callbacks for a NativeAdLoader, passing load, error and click events
 * to its listenerForwarder.
 */
package app.ads.loader;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.NativeListener;

import java.util.List;

public final class MintegralAdListener implements NativeListener.NativeAdListener {
    public final NativeAdLoader loader;

    public MintegralAdListener(NativeAdLoader loader) {
        this.loader = loader;
    }

    /**
     * No renderer is built from the campaigns, so only listeners hear of the success and callback
     * is not called. listenerForwarder is read on each event and is null after destroy.
     */
    @Override
    public void onAdLoaded(List<Campaign> campaigns, int template) {
        if (loader.listenerForwarder != null) {
            loader.listenerForwarder.onAdLoaded();
        }
    }

    @Override
    public void onAdLoadError(String message) {
        if (loader.listenerForwarder != null) {
            loader.listenerForwarder.onAdFailedToLoad();
        }
    }

    @Override
    public void onAdClick(Campaign campaign) {
        if (loader.listenerForwarder != null) {
            loader.listenerForwarder.onAdClicked();
        }
    }
}
