/*
 * Builds its screen in code: a title bar with a back control and title text sits over a frame. The
 * frame stacks the AdWebView, its empty view with reload and settings actions, and a horizontal
 * progress bar. The web view is attached to that empty view and progress bar before any page
 * loads, and an empty link closes the activity right after setup. The system Back key walks the
 * web view's history through goBack and finishes only when there is none, and the web view is
 * destroyed with the activity.
 */
package com.fenreria.sdk.core.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.offline.AdWebView;
import app.offline.UrlFlagCache;
import app.ui.callbacks.ReloadClickListener;
import app.ui.callbacks.ResultActivity;
import app.ui.callbacks.SettingsClickListener;
import app.ui.callbacks.WebViewBackClickListener;
import app.ui.callbacks.WebViewStateListener;

/**
 * The SDK's in-app browser for ad landing pages. Extras: link, trusted (grants the page's host the
 * bridge permissions), fullscreen, show_titlebar, offline_html (serve the page from the offline cache).
 */
public class WebViewActivity extends ResultActivity {
    public View backView;
    public AdWebView webView;
    public ProgressBar progressBar;
    public TextView titleView;
    public String fixedTitle;
    public boolean blockBack;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String link = getIntent().getStringExtra("link");
        boolean showTitleBar = getIntent().getBooleanExtra("show_titlebar", true);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleBar = new LinearLayout(this);
        TextView back = new TextView(this);
        back.setText("<");
        back.setPadding(32, 24, 32, 24);
        back.setOnClickListener(new WebViewBackClickListener(this));
        this.backView = back;
        this.titleView = new TextView(this);
        this.titleView.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.addView(back);
        // Zero width with weight 1 makes the title take all bar width left after the back control.
        titleBar.addView(this.titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
        // GONE rather than INVISIBLE, so the content frame also takes the bar's height.
        titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        root.addView(titleBar);
        FrameLayout content = new FrameLayout(this);
        this.webView = new AdWebView(this);
        this.webView.fullscreen = getIntent().getBooleanExtra("offline_html", false);
        content.addView(this.webView);
        LinearLayout emptyView = AdWebView.createEmptyView(this, new ReloadClickListener(this), new SettingsClickListener(this));
        content.addView(emptyView);
        // Added with full width and wrapped height, so the bar lies across the top of the frame
        // over the page.
        this.progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        content.addView(this.progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Zero height with weight 1 gives the content frame all height below the title bar.
        root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
        // The link is recorded in UrlFlagCache only when trusted is set, and this happens before
        // loading starts.
        if (getIntent().getBooleanExtra("trusted", false)) {
            UrlFlagCache.getInstance().recordUrl(link);
        }
        this.webView.attach(this, emptyView, this.progressBar);
        this.webView.setOnActionListener(new WebViewStateListener(this));
        // This check comes after setContentView and attach, so a null or empty link still builds
        // the views before finishing, and startLoad is never reached with one.
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        this.webView.startLoad(link);
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        // The guard covers a call made before onCreate has created titleView.
        if (this.titleView != null) {
            this.titleView.setText(title);
        }
    }

    @Override
    public void onBackPressed() {
        goBack(this);
    }

    @Override
    public void onDestroy() {
        // Checked for null because onDestroy can follow an onCreate that did not get as far as
        // creating the web view.
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Shared by onBackPressed; for example, after one link followed inside the page, the first
     * Back returns to the landing page and the second finishes the activity.
     */
    public static void goBack(WebViewActivity activity) {
        if (activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }

    /**
     * Finishes without consulting web history, unlike goBack.
     */
    public static void close(WebViewActivity activity) {
        activity.finish();
    }
}
