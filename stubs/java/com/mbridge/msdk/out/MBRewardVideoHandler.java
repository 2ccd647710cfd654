// Stand-in for Mintegral (com.mbridge.msdk.oversea): MBRewardVideoHandler; every load answers no fill.
package com.mbridge.msdk.out;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class MBRewardVideoHandler {
    private final MBridgeIds ids;
    private RewardVideoListener listener;

    public MBRewardVideoHandler(Context context, String placementId, String unitId) {
        this.ids = new MBridgeIds(unitId);
    }

    public void setRewardVideoListener(RewardVideoListener listener) {
        this.listener = listener;
    }

    public void load() {
        Log.i("MBridge", "rewarded video " + ids.getUnitId() + ": no fill");
        RewardVideoListener target = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (target != null) {
                target.onVideoLoadFail(ids, "EXCEPTION_RETURN_EMPTY");
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Unlike Mintegral, plays nothing: fails synchronously to the current listener and ignores
     * rewardId; isReady stays false.
     */
    public void show(String rewardId) {
        if (listener != null) {
            listener.onShowFail(ids, "ad not ready");
        }
    }
}
