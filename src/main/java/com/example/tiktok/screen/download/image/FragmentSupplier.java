/*
 * Zero-argument function that returns the fragment given at construction. ImageFragment wraps it
 * in OwnerSupplier, so the fragment itself becomes the store owner for ImageViewModel.
 */
package com.example.tiktok.screen.download.image;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public final Object invoke() {
        return fragment;
    }

    public FragmentSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
