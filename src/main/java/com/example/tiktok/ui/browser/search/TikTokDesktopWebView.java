/*
 * Hosts a WebView for a search page. It holds two lazily built stylesheets and a lazily built
 * script, all exposed through static accessors. The constructor passes the name "TiktokSearch" to
 * setupWebView and installs a BrowserWebClient bound to this view. Page script can call
 * checkValidUser, which forwards the login flag to the listener's canGoBack. The err flag and the
 * listener are plain mutable fields with setters.
 */
package com.example.tiktok.ui.browser.search;

import app.util.AppHelpersKt;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import app.browser.BrowserWebClient;
import app.browser.SearchCssProvider;
import app.browser.SearchCssV2Provider;
import app.browser.SearchJsProvider;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class TikTokDesktopWebView extends WebView {
    /**
     * These initializers run right after the WebView super constructor returns and before the
     * constructor body, so both providers receive this view rather than the context.
     */
    public final Lazy cssSearchLazy = LazyKt.lazy(new SearchCssProvider(this));
    public final Lazy cssSearchV2Lazy = LazyKt.lazy(new SearchCssV2Provider(this));
    public final Lazy searchJsLazy;
    public boolean err;
    public SearchListener listener;

    private final String getCssSearch() {
        return (String)this.cssSearchLazy.getValue();
    }

    private final String getCssSearchV2() {
        return (String)this.cssSearchV2Lazy.getValue();
    }

    private final String getSearchJs() {
        return (String)this.searchJsLazy.getValue();
    }

    // Static access to the private getters for code outside this class.
    public static final String cssSearchOf(TikTokDesktopWebView view) {
        return view.getCssSearch();
    }

    public static final String cssSearchV2Of(TikTokDesktopWebView view) {
        return view.getCssSearchV2();
    }

    public static final String searchJsOf(TikTokDesktopWebView view) {
        return view.getSearchJs();
    }

    public TikTokDesktopWebView(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet, 0);
        // Assigned before the view is handed to setupWebView and the client, so neither of them
        // sees a null searchJsLazy.
        searchJsLazy = LazyKt.lazy(new SearchJsProvider(ctx));

        AppHelpersKt.setupWebView(this, "TiktokSearch");
        setWebViewClient(new BrowserWebClient(this));
    }

    // Called from the page's script.
    @JavascriptInterface
    public final void checkValidUser(boolean isLogin) {
        // Bridge methods run on the WebView's JavaScript thread rather than the main thread.
        // Reading the field once into a local means a listener cleared between the check and the
        // call cannot cause a NullPointerException.
        SearchListener current = this.listener;
        if (current != null) {
            // The login flag passes through unchanged as canGoBack, so a logged-out page reports
            // false.
            current.canGoBack(isLogin);
        }

    }

    public final void setErr(boolean hasError) {
        this.err = hasError;
    }

    public final void setListener(SearchListener searchListener) {
        this.listener = searchListener;
    }

    public interface SearchListener {
        void onWebViewLoadFinish(boolean hasError);

        void onWebViewError();

        void onWebViewStart();

        void canGoBack(boolean canGoBack);

        void onWebChange(String url);
    }
}
