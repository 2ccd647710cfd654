/*
 * Supplies a fragment's arguments Bundle on demand, so navigation arguments can be parsed lazily;
 * calling it on a fragment with no arguments fails at once.
 */
package com.example.tiktok.screen.share.audio;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;


import androidx.fragment.app.Fragment;

public final class ArgumentsSupplier extends Lambda implements Function0 {
    public final Fragment fragment;

    public ArgumentsSupplier(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        Bundle arguments = this.fragment.getArguments();
        if (arguments != null) {
            return arguments;
        }
        // A fragment without arguments throws IllegalStateException naming that fragment, so
        // callers never receive a null Bundle.
        throw new IllegalStateException(new StringBuilder("Fragment ").append(this.fragment).append(" has null arguments").toString());
    }
}
