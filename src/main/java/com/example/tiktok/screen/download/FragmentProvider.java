/*
 * A Function0 that returns the fragment it was built with. DownloadFragment wraps it in
 * ViewModelStoreOwnerProvider, which makes the fragment itself the owner of DownloadViewModel.
 */
package com.example.tiktok.screen.download;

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
    public final Object invoke() {
        return this.fragment;
    }
}
