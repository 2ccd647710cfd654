package ads.rewarded;

import com.mbridge.msdk.out.RewardVideoListener;

/**
 * Set as the listener on each new handler; it declares no methods of its own.
 */
public final class MIntegralRewardListener implements RewardVideoListener {
}
