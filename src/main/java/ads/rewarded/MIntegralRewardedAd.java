/*
 * Adapts an MBridge MBRewardVideoHandler. Each loadAd builds a new handler for the key's
 * placement, with an MIntegralRewardListener bound to this ad. show records the callback that
 * listener reports to, then plays the video.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.out.MBRewardVideoHandler;

import adbase.RewardedAdAdapter;

import ad.network.AdProvider;

import adbase.RewardCallback;

public final class MIntegralRewardedAd extends RewardedAdAdapter {
    public MBRewardVideoHandler rewardVideoHandler;

    public MIntegralRewardedAd(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        return rewardVideoHandler != null && rewardVideoHandler.isReady();
    }

    @Override
    public final void loadAd() {
        if (adKey.provider != AdProvider.MINTEGRAL) {
            throw new IllegalArgumentException("MIntegralRewardedAd need MIntegral Rewarded Ad unit!!!");
        }
        // A new handler per load means isReady reflects only the most recent load.
        rewardVideoHandler = new MBRewardVideoHandler(context, "", adKey.placement);
        rewardVideoHandler.setRewardVideoListener(new MIntegralRewardListener(this));
        rewardVideoHandler.load();
    }

    @Override
    public final void show(Activity activity, RewardCallback callback) {
        this.callback = callback;
        rewardVideoHandler.show("1");
    }

    @Override
    public final void destroy() {
        listener = null;
        callback = null;
        if (rewardVideoHandler != null) {
            // Detaching the listener stops further events from this handler; the handler object
            // itself is kept.
            rewardVideoHandler.setRewardVideoListener(null);
        }
    }
}
