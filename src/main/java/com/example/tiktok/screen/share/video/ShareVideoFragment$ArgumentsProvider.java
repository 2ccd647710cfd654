/*
 * Lets a fragment's arguments be fetched on demand, so the bundle is looked up each time the
 * function is invoked rather than when the wrapper is built.
 */
package com.example.tiktok.screen.share.video;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Supplies the fragment's arguments bundle, failing when none were set
public final class ShareVideoFragment$ArgumentsProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    @Override
    public final Object invoke() {
        // Read at invoke time, so a bundle set on the fragment after this wrapper was made is
        // still found.
        Bundle arguments = fragment.getArguments();
        if (arguments == null) {
            throw new IllegalStateException(new StringBuilder("Fragment ").append(fragment).append(" has null arguments").toString());
        } else {
            return arguments;
        }
    }

    public ShareVideoFragment$ArgumentsProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }
}
