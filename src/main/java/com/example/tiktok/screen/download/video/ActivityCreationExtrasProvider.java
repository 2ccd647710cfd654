/*
 * Returns the default ViewModel creation extras of the activity hosting the given fragment.
 * VideoFragment passes it, next to the activity store producer, to createViewModelLazy so that
 * MainActivityViewModel is scoped to the activity. It is evaluated only when invoked, and
 * requireActivity throws IllegalStateException if the fragment is not attached at that moment.
 */
package com.example.tiktok.screen.download.video;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityCreationExtrasProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityCreationExtrasProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      CreationExtras defaultViewModelCreationExtras = this.fragment.requireActivity().getDefaultViewModelCreationExtras();
      Intrinsics.checkNotNullExpressionValue(defaultViewModelCreationExtras, "requireActivity().defaultViewModelCreationExtras");
      return defaultViewModelCreationExtras;
   }
}
