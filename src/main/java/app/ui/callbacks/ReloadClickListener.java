/*
 * On click, reloads the activity's web view only when NetworkUtils reports a network available;
 * otherwise the click does nothing.
 */
package app.ui.callbacks;

import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;

import app.offline.NetworkUtils;

public final class ReloadClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    @Override
    public final void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            activity.webView.reload();
        }
    }

    public ReloadClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }
}
