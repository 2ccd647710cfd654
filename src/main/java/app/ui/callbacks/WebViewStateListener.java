package app.ui.callbacks;

import android.text.TextUtils;

import com.fenreria.sdk.core.activity.WebViewActivity;

import app.offline.AdWebView;

public final class WebViewStateListener extends AdWebView.BridgeCallback {
    public final WebViewActivity activity;

    @Override
    public final void onPageStarted() {
    }

    public WebViewStateListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onReceivedError() {
        this.activity.F.setVisibility(8);
    }

    @Override
    public final void onReceivedTitle(String str) {
        // While G is non-empty, page titles are ignored and the current title is kept.
        if (!TextUtils.isEmpty(this.activity.G)) {
            return;
        }
        // A null or missing page title is applied as an empty string.
        if (TextUtils.isEmpty(str)) {
            str = "";
        }
        this.activity.setTitle(str);
    }

    @Override
    public final void onPageFinished() {
        // C is shown only while the web view has history to go back to; 0 is VISIBLE and 8 is
        // GONE.
        this.activity.C.setVisibility(this.activity.D.canGoBack() ? 0 : 8);
        this.activity.F.setVisibility(8);
    }

    @Override
    public final void onHistoryUpdated() {
        WebViewActivity webViewActivity = this.activity;
        if (!webViewActivity.I) {
            this.activity.C.setVisibility(webViewActivity.D.canGoBack() ? 0 : 8);
        }
    }

    @Override
    public final void onActionRequested() {
        WebViewActivity.c(this.activity);
    }

    @Override
    public final void onPageVisible() {
    }

    @Override
    public final void onReceivedHttpError() {
        this.activity.F.setVisibility(8);
    }
}
