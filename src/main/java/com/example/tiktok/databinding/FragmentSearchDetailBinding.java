/*
 * View-binding handle for fragment_search_detail: bind finds five children by id in order and
 * fails on the first missing one, naming it in a NullPointerException. The layout_error child is
 * an included layout. It is found as a plain View and then wrapped with
 * BrowserLayoutNoInternetBinding.bind, which gives nested access to its views. inflate builds the
 * layout without attaching and adds the root to parent itself only when asked.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tiktok.ui.browser.detail.TikTokDetailWebView;
import com.videodownloaderfortiktok.snaptik.R;

public final class FragmentSearchDetailBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    public final AppCompatTextView back;

    public final AppCompatTextView downloadBtn;

    public final RelativeLayout groupProgress;

    /**
     * Binding of the included error layout, built from the view with id layout_error.
     */
    public final BrowserLayoutNoInternetBinding layoutError;

    public final TikTokDetailWebView webView;

    private FragmentSearchDetailBinding(ConstraintLayout rootView, AppCompatTextView back,
            AppCompatTextView downloadBtn, RelativeLayout groupProgress,
            BrowserLayoutNoInternetBinding layoutError, TikTokDetailWebView webView) {
        this.rootView = rootView;
        this.back = back;
        this.downloadBtn = downloadBtn;
        this.groupProgress = groupProgress;
        this.layoutError = layoutError;
        this.webView = webView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentSearchDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so attaching is decided by attachToParent alone; parent must be
        // non-null when that is true.
        View root = inflater.inflate(R.layout.fragment_search_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentSearchDetailBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.back;
            AppCompatTextView back = ViewBindings.findChildViewById(rootView, id);
            if (back == null) {
                break missingId;
            }
            id = R.id.download_btn;
            AppCompatTextView downloadBtn = ViewBindings.findChildViewById(rootView, id);
            if (downloadBtn == null) {
                break missingId;
            }
            id = R.id.group_progress;
            RelativeLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupProgress == null) {
                break missingId;
            }
            id = R.id.layout_error;
            // Looked up as a plain View, since its concrete type is left to
            // BrowserLayoutNoInternetBinding.bind.
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            id = R.id.web_view;
            TikTokDetailWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }
            // The nested bind runs only after all five lookups succeed, and the root cast requires
            // the layout's ConstraintLayout root.
            return new FragmentSearchDetailBinding((ConstraintLayout) rootView, back, downloadBtn, groupProgress,
                    BrowserLayoutNoInternetBinding.bind(layoutError), webView);
        }
        // The message names the first id that failed, in the lookup order above.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
