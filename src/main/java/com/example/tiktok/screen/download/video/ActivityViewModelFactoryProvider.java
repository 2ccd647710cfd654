/*
 * Returns the host activity's default ViewModel factory when invoked. VideoFragment passes it only
 * as a fallback for a null factory producer. Its own producer there is the static
 * MainViewModelFactoryProvider.INSTANCE, so this fallback is not reached in that use.
 * requireActivity throws IllegalStateException if the fragment is detached when this runs.
 */
package com.example.tiktok.screen.download.video;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityViewModelFactoryProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public ActivityViewModelFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
      return defaultViewModelProviderFactory;
   }
}
