/*
 * Reloads the popup activity's web view on click, but only while a network is available; otherwise
 * the click does nothing.
 */
package app.interactive;

import android.view.View;

import app.offline.NetworkUtils;

import com.fenreria.sdk.interactive.PopupBannerActivity;

public final class ReloadClickListener implements View.OnClickListener {

    public final PopupBannerActivity activity;

    public ReloadClickListener(PopupBannerActivity popupBannerActivity) {
        activity = popupBannerActivity;
    }

    @Override
    public void onClick(View view) {
        // The check uses the application context.
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.webView.reload();
        }
    }
}
