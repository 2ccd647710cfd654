/*
 * View binding for a layout whose only bound view is its FrameLayout root. bind just casts, so any
 * other root type throws ClassCastException, and no child is checked.
 */
package com.example.tiktok.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class BrowserLayoutEmptyBinding implements ViewBinding {
    private final FrameLayout rootView;

    private BrowserLayoutEmptyBinding(FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BrowserLayoutEmptyBinding bind(View rootView) {
        return new BrowserLayoutEmptyBinding((FrameLayout) rootView);
    }
}
