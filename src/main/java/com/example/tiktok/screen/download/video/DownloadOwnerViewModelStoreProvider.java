/*
 * Returns the ViewModelStore of the lazily resolved owner. VideoFragment resolves that owner to
 * its parent fragment, so DownloadViewModel is kept in the parent's store and shared by children
 * of that parent that ask for the same class.
 */
package com.example.tiktok.screen.download.video;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelStore;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DownloadOwnerViewModelStoreProvider extends Lambda implements Function0 {
   public final Lazy ownerLazy;

   public DownloadOwnerViewModelStoreProvider(Lazy ownerLazy) {
      super(0);
      this.ownerLazy = ownerLazy;
   }

   @Override
   public final Object invoke() {
      ViewModelStore viewModelStore = ((ViewModelStoreOwner) this.ownerLazy.getValue()).getViewModelStore();
      Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
      return viewModelStore;
   }
}
