/*
 * Callbacks for each stage of an interactive ad: load, load failure, show, show failure, click and
 * close.
 */
package app.interactive;

import sdk.AdError;

/**
 * Listener of an InteractiveAdView's ad.
 */
public interface MoreClickHandler {
    void onAdShowFailed(AdError error);

    void onAdShowed();

    void onAdClicked();

    void onAdLoaded();

    void onAdLoadFailed(AdError error);

    void onAdClosed();
}
