/*
 * Drives a FenreRia rewarded unit through a RewardedVideoController that is shared by unit id
 * across all ads in the process. loadAd looks up or creates the controller in a static map, points
 * its manager's showCallback at a fresh LoadListener bound to this ad, and starts loading. show
 * and isReady defer to that controller.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adbase.RewardedAdAdapter;

import app.rewardvideo.FenreRiaRewardedListener;
import app.rewardvideo.RewardedVideoController;

import ad.network.AdKey;
import ad.network.AdProvider;

import adbase.RewardCallback;

import java.util.HashMap;

public final class FenreRiaRewardedAd extends RewardedAdAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public RewardedVideoController controller;

    public FenreRiaRewardedAd(Context context) {
        super(context);
    }

    @Override
    public final boolean isReady() {
        return controller != null && controller.isReady();
    }

    @Override
    public final void show(Activity activity, RewardCallback callback) {
        this.callback = callback;
        // If there is no controller yet, or it is not ready, the callback is told at once.
        if (controller != null && controller.isReady()) {
            controller.show();
        } else {
            callback.onShowFailed();
        }
    }

    @Override
    public final void loadAd() {
        AdKey adKey = this.adKey;
        if (adKey.provider != AdProvider.FENRERIA) {
            throw new IllegalArgumentException("FenreRiaRewardedAd need FenreRia Rewarded Ad unit!!!");
        }
        String unitId = adKey.placement;
        HashMap loaders = RewardedVideoController.instances;
        RewardedVideoController loader;
        // Locking the shared map makes the lookup and the insert atomic, so two loads of the same
        // unit id end up with one controller.
        synchronized (loaders) {
            loader = (RewardedVideoController) loaders.get(unitId);
            if (loader == null) {
                loader = new RewardedVideoController(unitId);
                loaders.put(unitId, loader);
            }
        }
        controller = loader;
        FenreRiaRewardedListener loadListener = new LoadListener();
        // The callback slot is a single field on the shared controller, so the latest ad to load a
        // unit replaces any earlier ad's listener.
        loader.manager.showCallback = loadListener;
        loader.loadAd();
    }

    @Override
    public final void destroy() {
        listener = null;
        callback = null;
        if (controller != null) {
            controller.destroy();
        }
    }

    /** Listener registered with the shared controller; keeps a handle on this ad for dispatched callbacks. */
    public final class LoadListener implements FenreRiaRewardedListener {
        public final FenreRiaRewardedAd outer = FenreRiaRewardedAd.this;
    }
}
