/*
 * Routes MBridge reward video events to the owning MIntegralRewardedAd. It reads that ad's
 * listener and callback fields at each event, so values changed or cleared by destroy take effect
 * immediately.
 */
package ads.rewarded;

import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.RewardInfo;
import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Set as the listener on each new handler; reports the load outcome to the ad's listener and the
 * reward and close to the show callback.
 */
public final class MIntegralRewardListener implements RewardVideoListener {
    public final MIntegralRewardedAd ad;

    public MIntegralRewardListener(MIntegralRewardedAd ad) {
        this.ad = ad;
    }

    @Override
    public void onVideoLoadSuccess(MBridgeIds ids) {
        if (ad.listener != null) {
            ad.listener.onAdLoaded();
        }
    }

    @Override
    public void onVideoLoadFail(MBridgeIds ids, String message) {
        if (ad.listener != null) {
            ad.listener.onAdFailedToLoad();
        }
    }

    @Override
    public void onAdClose(MBridgeIds ids, RewardInfo rewardInfo) {
        if (ad.callback != null) {
            // A close counts as a reward only when reward info is present and marks the view
            // complete; otherwise the callback gets only onClosed.
            if (rewardInfo != null && rewardInfo.isCompleteView()) {
                ad.callback.onRewarded();
            }
            ad.callback.onClosed();
        }
    }

    @Override
    public void onShowFail(MBridgeIds ids, String message) {
        // Show failure goes to the show callback, not the load listener.
        if (ad.callback != null) {
            ad.callback.onShowFailed();
        }
    }

    @Override
    public void onVideoAdClicked(MBridgeIds ids) {
        if (ad.listener != null) {
            ad.listener.onAdClicked();
        }
    }
}
