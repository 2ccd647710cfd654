package app.rewardvideo;

/**
 * Marks the listener a rewarded-video manager reports its load and show results to.
 */
public interface FenreRiaRewardedListener {
}
