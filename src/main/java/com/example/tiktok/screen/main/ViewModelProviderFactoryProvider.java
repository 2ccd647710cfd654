/*
 * Returns the host activity's default ViewModelProvider.Factory when invoked; MainFragment uses it
 * only when its own factory producer is null, and requireActivity throws if the fragment is
 * detached.
 */
package com.example.tiktok.screen.main;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelProviderFactoryProvider extends Lambda implements Function0 {
   public final Fragment fragment;

   public ViewModelProviderFactoryProvider(Fragment fragment) {
      super(0);
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
      return factory;
   }
}
