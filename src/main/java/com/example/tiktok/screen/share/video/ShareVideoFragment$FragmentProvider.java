/*
 * Returns the fragment it was built with on every call, giving the view-model setup a deferred
 * source for its store owner.
 */
package com.example.tiktok.screen.share.video;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShareVideoFragment$FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public ShareVideoFragment$FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return fragment;
    }
}
