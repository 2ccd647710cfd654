/*
 * Acts as the ad provider for an AdRegistry, which the constructor builds with this manager.
 * createAd makes one DefaultAdLoader per key, giving it the key and the component as its load
 * callback, and loadAd just starts that ad loading. Fields typed Object are cast where they are
 * used, so config must hold an AdListener2, component a LoadCallback and host a Context.
 */
package app.ads2;

import ad.network.AdKey;

import app.ads.core.Ad2;
import app.ads.core.AdProvider;
import app.ads.core.AdRegistry;

import adcallback.LoadCallback;

import adlistener.AdListener2;

import adloader.DefaultAdLoader;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The splash (full-screen) ad of the trigger manager: a waterfall of DefaultAdLoaders over the keys
 * in pendingListener.
 */
public final class AdManager implements AdProvider {
    public Object container;
    public Object pendingListener;
    public Object config;
    public Object component;
    public final Object host;

    @Override
    public Ad2 createAd(AdKey key) {
        AdLoader2 res = new DefaultAdLoader((Context) this.host);
        res.request = key;
        res.callback = (LoadCallback) this.component;
        return res;
    }

    @Override
    public void loadAd(Ad2 ad) {
        ad.loadAd();
    }

    @Override
    public List getAdKeys() {
        // Hands out the live list made in the constructor, not a copy, so keys added to
        // pendingListener show up here.
        return (List) this.pendingListener;
    }

    @Override
    public AdListener2 getListener() {
        return (AdListener2) this.config;
    }

    public boolean isReady() {
        // Looks up the loader registered under AdLoader2.class. When none is registered, isReady
        // returns false without asking any loader.
        AdLoader2 adLoader = (AdLoader2) ((AdRegistry) this.container).get(AdLoader2.class);
        if (adLoader != null) {
            return adLoader.isAvailable();
        }
        return false;
    }

    public AdManager(Context host) {
        this.pendingListener = new ArrayList();
        this.host = host;
        this.container = new AdRegistry(this);
    }
}
