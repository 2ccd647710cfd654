/*
 * Lays out a frame holding the AdWebView, its empty view, and a horizontal progress bar across the
 * top. It attaches the web view to the other two, then loads the link. There is no title bar, and
 * this class does not override Back.
 */
package com.fenreria.sdk.interactive;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import app.interactive.ReloadClickListener;
import app.interactive.SettingsClickListener;
import app.offline.AdWebView;
import app.ui.callbacks.ResultActivity;

/**
 * The SDK's popup banner: the banner page (extra "link") in a web view, with Reload and Settings
 * in the view shown when the page fails.
 */
public class PopupBannerActivity extends ResultActivity {
    public AdWebView webView;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        String link = getIntent().getStringExtra("link");
        FrameLayout root = new FrameLayout(this);
        this.webView = new AdWebView(this);
        root.addView(this.webView);
        LinearLayout emptyView = AdWebView.createEmptyView(this, new ReloadClickListener(this), new SettingsClickListener(this));
        root.addView(emptyView);
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        this.webView.attach(this, emptyView, progressBar);
        // A null or empty link finishes the activity after the views are built and attached, so
        // startLoad never gets one.
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        this.webView.startLoad(link);
    }

    @Override
    public void onDestroy() {
        // The check covers an onCreate that ended before the web view was created.
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
