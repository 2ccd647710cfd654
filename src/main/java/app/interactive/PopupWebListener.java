/*
 * Reacts to page events from a popup activity's web view: the page finishing, timing out or
 * failing sets activity.D to GONE, and a close request calls PopupBannerActivity.b. The other
 * events are ignored.
 */
package app.interactive;

import android.view.View;

import com.fenreria.sdk.interactive.PopupBannerActivity;

import app.offline.AdWebView;

public final class PopupWebListener extends AdWebView.BridgeCallback {

    public final PopupBannerActivity activity;

    public PopupWebListener(PopupBannerActivity popupBannerActivity) {
        this.activity = popupBannerActivity;
    }

    /**
     * Empty overrides: these events need no action here.
     */
    @Override public void onUrlChanged(String url) {
    }

    @Override public void onPageFinished() {
        activity.D.setVisibility(View.GONE);
    }

    @Override public void onPageVisible() {
    }

    @Override public void onLoadTimeout() {
        activity.D.setVisibility(View.GONE);
    }

    @Override public void onPageShown() {
    }

    @Override public void onPageStarted() {
    }

    @Override public void onPageError() {
        // D is set to GONE whether or not B can go back.
        if (activity.B.canGoBack()) {
            activity.D.setVisibility(View.GONE);
        } else  {
            activity.D.setVisibility(View.GONE);
        }
    }

    @Override public void onCloseRequested() {
        PopupBannerActivity.b(activity);
    }
}
