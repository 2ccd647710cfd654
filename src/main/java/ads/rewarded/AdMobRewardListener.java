/*
 * Receives the AdMob reward event for one show and forwards it to the RewardCallback given at
 * construction, which may be null.
 */
package ads.rewarded;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import adbase.RewardCallback;

public final class AdMobRewardListener implements OnUserEarnedRewardListener {
    public final RewardCallback callback;

    public AdMobRewardListener(RewardCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        // With a null callback the reward event is dropped and nothing is reported.
        if (callback != null) {
            rewardItem.getType();
            rewardItem.getAmount();
            callback.onRewarded();
        }
    }
}
