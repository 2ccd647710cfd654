/*
 * Bridges the client's page callbacks to the web view's listener, reading the listener at each
 * call so one set later still receives events; when none is set, both callbacks do nothing.
 */
package webview;

import com.example.tiktok.ui.browser.TikTokWebView;

public final class PageListenerAdapter implements BrowserWebViewClient.PageListener {
    public final TikTokWebView view;

    @Override
    public final void onPageLoaded() {
        TikTokWebView.WebViewListener listener = this.view.getListener();
        if (listener != null) {
            listener.onWebViewLoadFinish();
        }
    }

    @Override
    public final void onWebViewError() {
        TikTokWebView.WebViewListener listener = this.view.getListener();
        if (listener != null) {
            listener.onWebViewError();
        }
    }

    public PageListenerAdapter(TikTokWebView webView) {
        this.view = webView;
    }
}
