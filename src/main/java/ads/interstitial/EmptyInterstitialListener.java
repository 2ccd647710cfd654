/*
 * Forwards Mintegral interstitial events to the listener of the controller given at construction.
 * Load success, load failure, click, close and show success map onto the matching AdListener2
 * calls; show failures and video errors are ignored.
 */
package ads.interstitial;

import com.mbridge.msdk.out.InterstitialListener;
import com.mbridge.msdk.out.MBridgeIds;

import app.adcontroller.BaseAdController;

public final class EmptyInterstitialListener implements InterstitialListener {
    public final BaseAdController controller;

    public EmptyInterstitialListener(BaseAdController controller) {
        this.controller = controller;
    }

    @Override
    public void onInterstitialLoadSuccess(MBridgeIds mBridgeIds) {
        // The controller's listener is checked on every event because it can be null, for example
        // after the controller's destroy clears it.
        if (controller.listener != null) {
            controller.listener.onAdLoaded();
        }
    }

    @Override
    public void onInterstitialLoadFail(MBridgeIds mBridgeIds, String s) {
        if (controller.listener != null) {
            controller.listener.onAdFailedToLoad();
        }
    }

    @Override
    public void onInterstitialAdClick(MBridgeIds mBridgeIds) {
        if (controller.listener != null) {
            controller.listener.onAdClicked();
        }
    }

    /**
     * Show failures are not passed on, so the listener gets no call at all for them.
     */
    @Override
    public void onInterstitialShowFail(MBridgeIds mBridgeIds, String s) {
    }

    @Override
    public void onInterstitialClosed(MBridgeIds mBridgeIds) {
        if (controller.listener != null) {
            controller.listener.onAdClosed();
        }
    }

    @Override
    public void onInterstitialShowSuccess(MBridgeIds mBridgeIds) {
        if (controller.listener != null) {
            controller.listener.onAdShown();
        }
    }

    @Override
    public void onInterstitialVideoError(MBridgeIds mBridgeIds, String s) {
    }
}
