/*
 * Function0 returning the fragment given to its constructor; SearchFragment uses it so that its
 * ViewModel is scoped to the fragment itself.
 */
package com.example.tiktok.screen.search;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends Lambda implements Function0 {
    public final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
