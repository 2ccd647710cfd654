/*
 * Wraps a producer so its result is treated as a ViewModelStoreOwner. VideoFragment wraps its
 * parent-fragment producer with it, and the cast throws ClassCastException for any other result
 * type.
 */
package com.example.tiktok.screen.download.video;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerProvider extends Lambda implements Function0 {
   public final Function0 provider;

   public ViewModelStoreOwnerProvider(Function0 provider) {
      super(0);
      this.provider = provider;
   }

   @Override
   public final Object invoke() {
      return (ViewModelStoreOwner)this.provider.invoke();
   }
}
