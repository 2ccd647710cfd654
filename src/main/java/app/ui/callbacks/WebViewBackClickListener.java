/*
 * Forwards a click to WebViewActivity.goBack for the stored activity.
 */
package app.ui.callbacks;

import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;

public final class WebViewBackClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public WebViewBackClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        WebViewActivity.goBack(this.activity);
    }
}
