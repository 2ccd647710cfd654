/*
 * Holds references to the browser fragment's root ConstraintLayout, a progress RelativeLayout, a
 * nested binding for the no-internet error layout, and the TikTokWebView. Both inflate overloads
 * inflate R.layout.fragment_browser and hand the root to bind. bind looks up each required child
 * by id in a fixed order and throws on the first one missing. A layout edit that drops or renames
 * one of these ids therefore fails at bind time, not later through a null field.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tiktok.ui.browser.TikTokWebView;
import com.videodownloaderfortiktok.snaptik.R;

public final class FragmentBrowserBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RelativeLayout groupProgress;

    @NonNull
    public final BrowserLayoutNoInternetBinding layoutError;

    @NonNull
    public final TikTokWebView webView;

    private FragmentBrowserBinding(@NonNull ConstraintLayout rootView,
            @NonNull RelativeLayout groupProgress, @NonNull BrowserLayoutNoInternetBinding layoutError,
            @NonNull TikTokWebView webView) {
        this.rootView = rootView;
        this.groupProgress = groupProgress;
        this.layoutError = layoutError;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated view gets no layout params from one and is left
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached so that the parent only supplies layout params. The view is
        // added below only when attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_browser, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBrowserBinding bind(@NonNull View rootView) {
        // id holds the first required view that could not be found
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding that view's
        // id, so the constructor is skipped and the error names the right view.
        missingId: {
            id = R.id.group_progress;
            RelativeLayout groupProgress = ViewBindings.findChildViewById(rootView, id);
            if (groupProgress == null) {
                break missingId;
            }

            id = R.id.layout_error;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            // The error layout's root view is wrapped in its own binding object, which is stored
            // as layoutError instead of the raw view.
            BrowserLayoutNoInternetBinding binding_layoutError = BrowserLayoutNoInternetBinding.bind(layoutError);

            id = R.id.web_view;
            TikTokWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a ConstraintLayout; any other root type
            // throws ClassCastException.
            return new FragmentBrowserBinding((ConstraintLayout) rootView, groupProgress,
                    binding_layoutError, webView);
        }
        // getResourceName returns the full resource name, so the message ends in something like
        // id/web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
