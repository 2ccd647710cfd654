/*
 * Supplies the host activity's default CreationExtras each time it is invoked, as the extras
 * source MainFragment passes to createViewModelLazy; requireActivity makes it throw if the
 * fragment is not attached at that moment.
 */
package com.example.tiktok.screen.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasProvider extends Lambda implements Function0 {
        public final Fragment fragment;

        public CreationExtrasProvider(Fragment fragment) {
            super(0);
            this.fragment = fragment;
        }

        @Override
        public final Object invoke() {
            CreationExtras creationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            return creationExtras;
        }
    }
