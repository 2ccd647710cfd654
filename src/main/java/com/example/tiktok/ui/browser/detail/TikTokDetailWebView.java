/*
 * Hosts a WebView for a detail page whose stylesheet text and script text each come from a loader
 * given the context, run once on first access and cached. The constructor wraps both loaders in
 * lazies, then applies the shared setupWebView helper and installs a DetailWebViewClient bound to
 * this view. The listener is a plain mutable field that may be null.
 */
package com.example.tiktok.ui.browser.detail;

import app.util.AppHelpersKt;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import app.webdetail.DetailCssLoader;
import app.webdetail.DetailJsLoader;
import app.webdetail.DetailWebViewClient;

import kotlin.LazyKt;

import kotlin.Lazy;

public final class TikTokDetailWebView extends WebView {
    public DetailListener listener;
    public final Lazy cssDetailLazy;
    public final Lazy detailJsLazy;

    private final String getCssDetail() {
        // The raw Lazy needs a cast; the DetailCssLoader runs only on the first call, and later
        // calls return the cached string.
        return (String) cssDetailLazy.getValue();
    }

    private final String getDetailJs() {
        return (String) detailJsLazy.getValue();
    }

    // Static access to the private getters for code outside this class.
    public static final String cssDetailOf(TikTokDetailWebView view) {
        return view.getCssDetail();
    }

    public static final String detailJsOf(TikTokDetailWebView view) {
        return view.getDetailJs();
    }

    public TikTokDetailWebView(Context ctx, AttributeSet attributeSet) {
        super(ctx, attributeSet, 0);
        // Only wrapped here, so no loader work happens during construction; it is deferred until a
        // getter is first called.
        cssDetailLazy = LazyKt.lazy(new DetailCssLoader(ctx));
        detailJsLazy = LazyKt.lazy(new DetailJsLoader(ctx));

        AppHelpersKt.setupWebView(this, null);
        setWebViewClient(new DetailWebViewClient(this));
    }

    public interface DetailListener {
        void onWebViewLoadFinish();

        void onWebViewStart();

        void onWebViewError();
    }

    public final void setDetailListener(DetailListener detailListener) {
        // Starts out null, because the constructor never assigns the listener.
        listener = detailListener;
    }
}
