// Stand-in for Mintegral (com.mbridge.msdk.oversea): MBNativeHandler; every load answers no fill.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    private NativeListener.NativeAdListener listener;
    private final Object unitId;

    public MBNativeHandler(Map<String, Object> properties, Context context) {
        this.unitId = properties.get("unit_id");
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> properties = new HashMap<>();
        properties.put("placement_id", placementId);
        properties.put("unit_id", unitId);
        return properties;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike Mintegral, requests nothing and returns true regardless; the listener present when
     * load runs gets the error afterwards.
     */
    public boolean load() {
        Log.i("MBridge", "native " + unitId + ": no fill");
        NativeListener.NativeAdListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onAdLoadError("EXCEPTION_RETURN_EMPTY");
            }
        });
        return true;
    }
}
