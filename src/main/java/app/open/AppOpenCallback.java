/*
 * Reacts to app-open ad show events by updating the shared AppOpenManager state. Showing sets
 * isShowingAd; dismissal clears the ad and the flag and starts a new load.
 */
package app.open;

import callback.GorgonSigner;

public final class AppOpenCallback extends GorgonSigner{

    public final AppOpenManager manager;

    public AppOpenCallback(AppOpenManager manager) {
        this.manager = manager;
    }
    @Override
    public void onAdDismissed() {
        // Tải lại AoA khác
        manager.appOpenAd = null;
        manager.isShowingAd = false;
        // loadAd returns early while appOpenAd is set, which is why the ad is cleared first.
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShow() {

    }

    @Override
    public void onAdShown() {
        manager.isShowingAd = true;
    }
}
