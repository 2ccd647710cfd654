/*
 * Acts as the provider side of an AdRegistry: adUnit supplies the keys, each AdMob key becomes an
 * AppOpenAd, and load outcomes pass through outcome to the AdCallback.
 */
package loader;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import ad.network.AdKey;
import ad.network.AdProvider;
import adlistener.AdListener2;
import app.ads.core.Ad2;
import app.ads.core.AdRegistry;
import callback.AdCallback;
import openad.AppOpenAd;

/** Loads the app-open ad through the waterfall of its keys; only AdMob has an app-open format. */
public final class AppOpenAdLoader implements app.ads.core.AdProvider {
    public final Application application;
    /**
     * The registry is given this loader as its provider.
     */
    public final AdRegistry request = new AdRegistry(this);
    public List<AdKey> adUnit = new ArrayList<>();
    public AdCallback listener;

    public final AdListener2 outcome = new AdListener2() {
        @Override
        public void onAdLoaded() {
            // With no listener set, the outcome is dropped.
            if (listener != null) {
                // The loaded ad is looked up in the registry by its AppOpenAd class rather than
                // carried by the event.
                listener.onAdLoaded(request.get(AppOpenAd.class));
            }
        }

        @Override
        public void onAdFailedToLoad() {
            if (listener != null) {
                listener.onAdFailedToLoad();
            }
        }
    };

    public AppOpenAdLoader(Application application) {
        this.application = application;
    }

    @Override
    public List<AdKey> getAdKeys() {
        return adUnit;
    }

    @Override
    public Ad2 createAd(AdKey adKey) {
        // Keys of any other provider yield null.
        return adKey.provider == AdProvider.AD_MOB ? new AppOpenAd(application, adKey) : null;
    }

    @Override
    public AdListener2 getListener() {
        return outcome;
    }
}
