package com.fenreria.sdk.interactive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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
        LinearLayout emptyView = new LinearLayout(this);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        TextView reload = new TextView(this);
        reload.setText("Reload");
        reload.setOnClickListener(new ReloadClickListener(this));
        TextView settings = new TextView(this);
        settings.setText("Settings");
        settings.setOnClickListener(new SettingsClickListener(this));
        emptyView.addView(reload);
        emptyView.addView(settings);
        root.addView(emptyView);
        ProgressBar progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        root.addView(progressBar, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
        this.webView.attach(this, emptyView, progressBar);
        if (TextUtils.isEmpty(link)) {
            finish();
            return;
        }
        this.webView.startLoad(link);
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
