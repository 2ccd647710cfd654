package app.ads2;

import ad.network.AdKey;

import adapi.Ad2;
import adapi.AdProvider;
import adapi.AdRegistry;

import adcallback.LoadCallback;

import adlistener.AdListener2;

import adloader.DefaultAdLoader;

import adsupport.AdCallback;

import android.content.Context;

import app.util.AppModule;
import app.util2.CommonUtils;

import coroutines.ImageViewerHelper;

import ads.cm0;
import ads.mg1;
import ads.ne0;
import ads.te0;
import ads.tf1;
import ads.uo0;
import ads.zl0;

import java.util.ArrayList;
import java.util.List;

import storage.DirectorySizeCalc;

/**
 * Two constructors leave different fields set, so which casts below succeed depends on the
 * constructor used. host is a Context only via the Context constructor, and an ne0 only via the
 * other.
 */
public final class AdManager implements AdProvider, zl0 {
    public Object container;
    public Object pendingListener;
    public Object config;
    public Object component;
    public final Object host;

    @Override
    public Ad2 createAd(AdKey key) {
        // host must be a Context and component a LoadCallback here. The loader is handed back
        // unloaded; loadAd starts it.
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
    public List getListeners() {
        // This is the ArrayList set by the Context constructor until e() replaces it with a tf1.
        return (List) this.pendingListener;
    }

    @Override
    public zl0 d(mg1 container) {
        this.container = container;
        return this;
    }

    @Override
    public zl0 e(tf1 listener) {
        this.pendingListener = listener;
        return this;
    }

    @Override
    public AdListener2 getConfig() {
        return (AdListener2) this.config;
    }

    public boolean isReady() {
        // Expects container to still be the AdRegistry. Returns false when no AdLoader2 is
        // registered.
        AdLoader2 adLoader = (AdLoader2) ((AdRegistry) this.container).find(AdLoader2.class);
        if (adLoader != null) {
            return adLoader.isAvailable();
        }
        return false;
    }

    @Override
    public Object zzh() {
        // config and component are checked before being passed on. host must be an ne0 here.
        CommonUtils.requireSet((uo0) this.config, uo0.class);
        CommonUtils.requireSet((cm0) this.component, cm0.class);
        return new te0((ne0) this.host, new DirectorySizeCalc(), new AppModule(), new ImageViewerHelper(), new AdCallback(), (uo0) this.config, (cm0) this.component, (mg1) this.container, (tf1) this.pendingListener);
    }

    public AdManager(Context host) {
        this.pendingListener = new ArrayList();
        this.host = host;
        this.container = new AdRegistry(this);
    }

    /**
     * container and pendingListener stay null until d and e set them.
     */
    public AdManager(ne0 host) {
        this.host = host;
    }
}
