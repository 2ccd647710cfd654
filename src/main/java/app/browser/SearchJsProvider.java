/*
 * Reads the asset searchJs.js through AndroidUtils.readAsset with the held context each time it is
 * invoked, as a Kotlin no-argument function.
 */
package app.browser;

import android.content.Context;

import app.ui.common.AndroidUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchJsProvider extends Lambda implements Function0 {
   public final Context context;

   public SearchJsProvider(Context context) {
      super(0);
      this.context = context;
   }

   @Override
   public final Object invoke() {
      return AndroidUtils.readAsset(this.context, "searchJs.js");
   }
}
