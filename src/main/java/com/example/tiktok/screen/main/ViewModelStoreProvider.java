/*
 * Returns the host activity's ViewModelStore on each invoke, so a view model created through it is
 * owned by the activity rather than the fragment.
 */
package com.example.tiktok.screen.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public  final class ViewModelStoreProvider extends Lambda implements Function0 {
   public final Fragment fragment;
   public  ViewModelStoreProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
      return viewModelStore;
   }
}
