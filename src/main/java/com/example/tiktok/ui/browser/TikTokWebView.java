/*
 * Sets up a WebView for browsing a mobile site with JavaScript and DOM storage on. It exposes
 * itself to page scripts under the name TikTokVideo, so a script can hand a video URL back through
 * sendUrlVideo. A BrowserWebViewClient, built with a PageListenerAdapter around this view, is
 * installed as the client and told when the view pauses or resumes. The WebViewListener is only
 * stored here and read back through getListener.
 */
package com.example.tiktok.ui.browser;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.webkit.WebSettingsCompat;
import androidx.webkit.WebViewFeature;

import webview.BrowserWebViewClient;
import webview.DispatchRunnable;
import webview.PageListenerAdapter;

public final class TikTokWebView extends WebView {
    public static final int DEFAULT_STYLE_ATTR;
    public WebViewListener listener;
    public BrowserWebViewClient webViewClient;

    static {
        DEFAULT_STYLE_ATTR = 0;
    }

    public final WebViewListener getListener() {
        return this.listener;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Passing false on pause and true on resume keeps the client's video state matched to the
        // view's lifecycle.
        this.webViewClient.updateVideoState(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.webViewClient.updateVideoState(true);
    }

    /**
     * Page JavaScript calls this on a thread other than the UI thread. The string is therefore
     * posted to the view's thread instead of being handled here.
     */
    @JavascriptInterface
    public final void sendUrlVideo(String str) {
        post(new DispatchRunnable(str, this, 0));
    }

    public final void setListener(WebViewListener webViewListener) {
        this.listener = webViewListener;
    }

    public TikTokWebView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        int i;
        getSettings().setJavaScriptEnabled(true);
        getSettings().setPluginState(WebSettings.PluginState.ON);
        getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 6.0; Nexus 5 Build/MRA58N) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/98.0.4758.109 Mobile Safari/537.36");
        setWebChromeClient(new WebChromeClient());
        getSettings().setUseWideViewPort(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        addJavascriptInterface(this, "TikTokVideo");
        setVerticalScrollBarEnabled(true);
        setHorizontalScrollBarEnabled(true);
        // Remote debugging of page content is turned on only in debuggable builds.
        WebView.setWebContentsDebuggingEnabled((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        if (WebViewFeature.isFeatureSupported("FORCE_DARK")) {
            // Follow the system night mode: 16 = day (off), 32 = night (on), otherwise auto
            int i2 = getResources().getConfiguration().uiMode & 48;
            // An undefined night mode (0) gets the same value as the fallback. For example, night
            // mode reads as 32 and sets force dark to 2.
            if (i2 != 0) {
                if (i2 != 16) {
                    if (i2 != 32) {
                        i = 1;
                    } else {
                        i = 2;
                    }
                } else {
                    i = 0;
                }
            } else {
                i = 1;
            }
            WebSettingsCompat.setForceDark(getSettings(), i);
        }
        // The client is installed last, after all settings. It is kept in a field so onPause and
        // onResume can reach it.
        BrowserWebViewClient browserWebViewClient = new BrowserWebViewClient(this, new PageListenerAdapter(this));
        this.webViewClient = browserWebViewClient;
        setWebViewClient(browserWebViewClient);
    }

    public interface WebViewListener {
        void onLinkDetected(String str);

        void onWebViewError();

        void onWebViewLoadFinish();
    }
}
