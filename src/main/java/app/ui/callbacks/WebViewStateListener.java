package app.ui.callbacks;

import android.text.TextUtils;

import com.fenreria.sdk.core.activity.WebViewActivity;

import app.offline.AdWebView;

public final class WebViewStateListener extends AdWebView.BridgeCallback {
    public final WebViewActivity activity;

    @Override
    public final void onPageReady() {
    }

    public WebViewStateListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onError() {
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public final void onTitleReceived(String str) {
        // While fixedTitle is non-empty, page titles are ignored and the current title is kept.
        if (!TextUtils.isEmpty(this.activity.fixedTitle)) {
            return;
        }
        // A null or missing page title is applied as an empty string.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        this.activity.setTitle(str);
    }

    @Override
    public final void onReload() {
        // The back view is shown only while the web view has history to go back to; 0 is VISIBLE and 8 is
        // GONE.
        this.activity.backView.setVisibility(this.activity.webView.canGoBack() ? 0 : 8);
        this.activity.progressBar.setVisibility(8);
    }

    @Override
    public final void onBack() {
        WebViewActivity webViewActivity = this.activity;
        if (!webViewActivity.blockBack) {
            this.activity.backView.setVisibility(webViewActivity.webView.canGoBack() ? 0 : 8);
        }
    }

    @Override
    public final void onClose() {
        WebViewActivity.close(this.activity);
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onLoadStarted() {
        this.activity.progressBar.setVisibility(8);
    }
}
