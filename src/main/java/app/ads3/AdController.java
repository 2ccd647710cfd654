/*
 * Builds and configures a native ad loader per ad key on behalf of an AdRegistry that is created
 * with this controller as its provider. Callers set the public fields (ad keys, listener, refresh
 * interval, retry check, loaded-ad callback) before loadAds. createAd copies those fields into
 * each loader at the moment it runs, so later changes do not reach loaders already built.
 */
package app.ads3;

import android.content.Context;

import app.ads.loader.AdFamilyNativeAdLoader;
import app.ads.loader.AdMobNativeAdLoader;
import app.ads.loader.FanNativeAdLoader;
import app.ads.loader.MintegralNativeAdLoader;
import app.ads.loader.NativeAdLoader;

import ad.network.AdKey;

import adlistener.AdListener2;

import app.ads.nativead.UnifiedAdListener;

import java.util.List;

import app.ads.core.Ad2;
import app.ads.core.AdProvider;
import app.ads.core.AdRegistry;

/**
 * Controller that manages the lifecycle of a single ad slot.
 * Creates a network-specific native ad loader for each ad unit.
 */
public final class AdController implements AdProvider {

    public final Context context;
    public final AdRegistry adRegistry;

    public UnifiedAdListener unifiedAdCallback;
    public List<AdKey> adUnits;
    public AdListener2 adListener;
    public int refreshInterval;
    public NativeAdLoader.RetryCheck visibilityChecker;

    // constructor method
    public AdController(Context context) {
        this.context = context;
        // The registry receives this object while the constructor is still running, when every
        // field except context is still null or zero.
        this.adRegistry = new AdRegistry(this);
    }

    // get all ad units
    @Override
    public List<AdKey> getAdKeys() {
        return this.adUnits;
    }

    // get the ad listener
    @Override
    public AdListener2 getListener() {
        return this.adListener;
    }

    @Override
    public Ad2 createAd(AdKey adKey) {
        Ad2 ad2 = null;
        // Picks the loader by enum position: 0, 1, 2 and 4 have loaders, while 3 and any other
        // position return null. Reordering the enum changes this mapping.
        switch (adKey.provider.ordinal()) {
            case 0:
                ad2 = new AdMobNativeAdLoader(context);
                break;
            case 1:
                ad2 = new FanNativeAdLoader(context);
                break;
            case 2:
                ad2 = new MintegralNativeAdLoader(context);
                break;
            case 4:
                ad2 = new AdFamilyNativeAdLoader(context);
                break;
            default:
                break;
        }
        // instanceof is false for null, so an unmapped key skips configuration and createAd
        // returns null.
        if (ad2 instanceof NativeAdLoader) {
            NativeAdLoader adLoader = (NativeAdLoader) ad2;
            adLoader.adUnit = adKey;
            adLoader.callback = this.unifiedAdCallback;
            adLoader.refreshSeconds = this.refreshInterval;
            adLoader.retryCheck = this.visibilityChecker;
        }
        return ad2;
    }

    @Override
    public void loadAd(Ad2 ad2) {
        ad2.loadAd();
    }

    public void destroyAd() {
        // Only the one NativeAdLoader the registry returns for that class is destroyed; if there
        // is none, nothing happens.
        NativeAdLoader nativeAdLoader = this.adRegistry.get(NativeAdLoader.class);
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy();
        }
    }

    public void loadAds() {
        // Loading is driven entirely through the registry's release().
        this.adRegistry.release();
    }
}
