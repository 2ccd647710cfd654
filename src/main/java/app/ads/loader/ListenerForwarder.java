/*
 * Relays each ad event from the provider loaders to the loader's current adListener. After a load
 * success or failure it also asks NativeAdLoader to schedule the next refresh.
 */
package app.ads.loader;

import adlistener.AdListener2;

/**
 * Looks up loader.adListener on every call, so a later setListener, or destroy, takes effect at
 * once.
 */
public final class ListenerForwarder extends AdListener2 {

    public final NativeAdLoader loader;

    public ListenerForwarder(NativeAdLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onAdClicked() {
        if (loader.adListener != null) {
            loader.adListener.onAdClicked();
        }
    }

    @Override
    public final void onAdShown() {
        if (loader.adListener != null) {
            loader.adListener.onAdShown();
        }
    }

    @Override
    public final void onAdFailedToLoad() {
        if (loader.adListener != null) {
            loader.adListener.onAdFailedToLoad();
        }
        // This call sits outside the null check. scheduleRefresh still does nothing unless
        // refreshSeconds is positive and adListener is non-null.
        NativeAdLoader.scheduleRefresh(loader);
    }

    @Override
    public final void onAdClosed() {
        if (loader.adListener != null) {
            loader.adListener.onAdClosed();
        }
    }

    @Override
    public final void onAdLoaded() {
        if (loader.adListener != null) {
            loader.adListener.onAdLoaded();
        }
        // As with failures, a success restarts the refresh timer, so reloads keep going whatever
        // the outcome.
        NativeAdLoader.scheduleRefresh(loader);
    }

    @Override
    public final void onAdImpression() {
        if (loader.adListener != null) {
            loader.adListener.onAdImpression();
        }
    }
}
