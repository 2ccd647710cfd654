// Stand-in for Mintegral (com.mbridge.msdk.oversea): MBInterstitialHandler; every preload answers no fill.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Map;

public class MBInterstitialHandler {
    private final MBridgeIds ids;
    private InterstitialListener listener;

    public MBInterstitialHandler(Context context, Map<String, Object> properties) {
        this.ids = new MBridgeIds(String.valueOf(properties.get("unit_id")));
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Mintegral, requests nothing; the listener set when preload runs gets the failure
     * afterwards.
     */
    public void preload() {
        Log.i("MBridge", "interstitial " + ids.getUnitId() + ": no fill");
        InterstitialListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onInterstitialLoadFail(ids, "EXCEPTION_RETURN_EMPTY");
            }
        });
    }
}
