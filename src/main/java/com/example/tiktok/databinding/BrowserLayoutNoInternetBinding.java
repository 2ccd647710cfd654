/*
 * View binding for the no-internet layout: a FrameLayout root holding one required try-again text
 * view. inflate always inflates detached and then adds the view to the parent if asked, so parent
 * must be non-null when attachToParent is true.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class BrowserLayoutNoInternetBinding implements ViewBinding {
    private final FrameLayout rootView;

    public final AppCompatTextView tryAgainButton;

    private BrowserLayoutNoInternetBinding(FrameLayout rootView, AppCompatTextView tryAgainButton) {
        this.rootView = rootView;
        this.tryAgainButton = tryAgainButton;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BrowserLayoutNoInternetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.browser_layout_no_internet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BrowserLayoutNoInternetBinding bind(View rootView) {
        // A missing button throws at once with its resource name; no labelled block is used
        // because only one id is checked. The root cast comes after the lookup, so a root that is
        // not a FrameLayout fails with ClassCastException.
        AppCompatTextView tryAgainButton = ViewBindings.findChildViewById(rootView, R.id.try_again_button);
        if (tryAgainButton == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.try_again_button)));
        }
        return new BrowserLayoutNoInternetBinding((FrameLayout) rootView, tryAgainButton);
    }
}
