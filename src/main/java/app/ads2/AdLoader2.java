/*
 * Abstract base for the ad loaders that AdManager creates. It holds the context, the load
 * callback, the ad key and the listener. createAd and setListener fill these in, and subclasses
 * supply show, isAvailable and loading.
 */
package app.ads2;

import ad.network.AdKey;

import app.ads.core.Ad2;

import adcallback.LoadCallback;

import adlistener.AdListener2;

import android.app.Activity;
import android.content.Context;

public abstract class AdLoader2 implements Ad2 {
    public final Context context;
    public LoadCallback callback;
    public AdKey request;
    public AdListener2 ad;

    public AdLoader2(Context context) {
        this.context = context;
    }

    @Override
    public final void setListener(AdListener2 ad) {
        this.ad = ad;
    }

    public abstract void show(Activity activity);

    public abstract boolean isAvailable();

    @Override
    public void destroy() {
        // Reads request.provider, so destroy needs request to be set first. The resulting string
        // is discarded.
        String.valueOf(this.request.provider);
        this.ad = null;
    }
}
