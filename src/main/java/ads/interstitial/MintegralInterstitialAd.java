/*
 * Wraps a Mintegral interstitial handler. loadAd builds a handler for adData.placement, attaches
 * an EmptyInterstitialListener that forwards the handler's events to this controller's listener,
 * and preloads it. isReady always returns false.
 */
package ads.interstitial;

import android.app.Activity;
import android.content.Context;

import ad.network.AdProvider;

import app.adcontroller.BaseAdController;

import com.mbridge.msdk.out.MBInterstitialHandler;

import java.util.HashMap;

public final class MintegralInterstitialAd extends BaseAdController{
    public MBInterstitialHandler ad;

    public MintegralInterstitialAd(Context context) {
        super(context);
    }

    @Override
    public void loadAd() {
        if (adData.provider != AdProvider.MINTEGRAL) {
            throw new IllegalArgumentException("MIntegralInterstitialAd need MIntegral InterstitialAd unit!!!");
        }
        // The old handler's listener is removed so its late events cannot reach this controller
        // after the handler is replaced.
        MBInterstitialHandler mBInterstitialHandler = ad;
        if (mBInterstitialHandler != null) {
            mBInterstitialHandler.setInterstitialListener(null);
        }
        HashMap<String, Object> hashMap = new HashMap<>();
        // The handler is configured through a map, with the placement stored under the "unit_id"
        // key.
        hashMap.put("unit_id", adData.placement);
        ad = new MBInterstitialHandler(context, hashMap);
        ad.setInterstitialListener(new EmptyInterstitialListener(this));
        preloadAd();
    }

    @Override
    public boolean isReady() {
        return false;
    }

    // Showing is not supported for this network.
    @Override
    public void show(Activity activity) {

    }

    public void preloadAd() {
        MBInterstitialHandler mBInterstitialHandler = ad;
        // Does nothing until loadAd has created a handler.
        if (mBInterstitialHandler != null) {
            mBInterstitialHandler.preload();
        }
    }

    @Override
    public void destroy() {
        // Detaching the handler's listener stops any further forwarded events.
        listener = null;
        MBInterstitialHandler mBInterstitialHandler = ad;
        if (mBInterstitialHandler != null) {
            mBInterstitialHandler.setInterstitialListener(null);
        }
    }
}
