/*
 * Ad load and display events, each a no-op by default, so subclasses override only those they
 * need.
 */
package adlistener;

public abstract class AdListener2 {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdShown() {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }
}
