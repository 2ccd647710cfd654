/*
 * The registry holds one live ad and the index of its key. release restarts from the first key,
 * and next walks forward from there. Each ad gets its own Forwarder, which passes events on only
 * while that ad is still current, so late callbacks from a replaced ad are dropped. The provider's
 * key list is read again on every next call.
 */
package app.ads.core;

import java.util.List;

import ad.network.AdKey;
import adlistener.AdListener2;

/**
 * The waterfall: tries the provider's keys in order, moving to the next key when an ad fails to
 * load, and tells the provider's listener of a failure only once every key has failed.
 */
public final class AdRegistry {
    public final AdProvider provider;
    public Ad2 current;
    /**
     * -1 means no key tried yet. next pre-increments, so the first key tried is index 0.
     */
    public int index = -1;

    public AdRegistry(AdProvider provider) {
        this.provider = provider;
    }

    /**
     * Returns null when there is no current ad or it is another type.
     */
    public <T> T get(Class<T> type) {
        return type.isInstance(current) ? type.cast(current) : null;
    }

    /**
     * Destroys any live ad and restarts from key 0, so it also serves as the first load.
     */
    public void release() {
        if (current != null) {
            current.destroy();
        }
        current = null;
        index = -1;
        next();
    }

    void next() {
        List<AdKey> keys = provider.getAdKeys();
        // A null list or exhausted keys falls through to the failure report. Example: with three
        // keys where the first two createAd calls return null, the third is loaded and index ends
        // at 2.
        while (keys != null && ++index < keys.size()) {
            Ad2 ad = provider.createAd(keys.get(index));
            if (ad != null) {
                current = ad;
                ad.setListener(new Forwarder(ad));
                provider.loadAd(ad);
                return;
            }
        }
        // Reached only when no key is left, so the provider's listener hears one failure.
        current = null;
        AdListener2 listener = provider.getListener();
        if (listener != null) {
            listener.onAdFailedToLoad();
        }
    }

    final class Forwarder extends AdListener2 {
        final Ad2 ad;

        Forwarder(Ad2 ad) {
            this.ad = ad;
        }

        AdListener2 target() {
            // An ad that is no longer current reaches no listener.
            return ad == current ? provider.getListener() : null;
        }

        @Override
        public void onAdFailedToLoad() {
            // A stale ad's failure is ignored, so it cannot advance the waterfall past the key now
            // loading.
            if (ad == current) {
                ad.destroy();
                next();
            }
        }

        @Override
        public void onAdLoaded() {
            AdListener2 l = target();
            if (l != null) l.onAdLoaded();
        }

        @Override
        public void onAdShown() {
            AdListener2 l = target();
            if (l != null) l.onAdShown();
        }

        @Override
        public void onAdClosed() {
            AdListener2 l = target();
            if (l != null) l.onAdClosed();
        }

        @Override
        public void onAdClicked() {
            AdListener2 l = target();
            if (l != null) l.onAdClicked();
        }

        @Override
        public void onAdImpression() {
            AdListener2 l = target();
            if (l != null) l.onAdImpression();
        }

        @Override
        public void onAdLeftApplication() {
            AdListener2 l = target();
            if (l != null) l.onAdLeftApplication();
        }
    }
}
