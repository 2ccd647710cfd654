/*
 * Base listener whose ad event hooks all do nothing, so a subclass overrides only the events it
 * needs.
 */
package app.adcallback;

public abstract class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad() {
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
