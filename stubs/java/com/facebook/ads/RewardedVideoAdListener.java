// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): RewardedVideoAdListener.
package com.facebook.ads;

public interface RewardedVideoAdListener extends AdListener {
    void onRewardedVideoCompleted();

    void onRewardedVideoClosed();
}
