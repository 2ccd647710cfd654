package adbase;

/** What a shown rewarded ad reports: the reward was earned, the ad closed, or it could not show. */
public interface RewardCallback {
    void onRewarded();

    void onClosed();

    void onShowFailed();
}
