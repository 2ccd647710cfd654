/*
 * Returns, on each call, what replaceScreenWidth gives for the held view and the asset name
 * search.css, packaged as a Kotlin no-argument function.
 */
package app.browser;

import app.util.AppHelpersKt;

import com.example.tiktok.ui.browser.search.TikTokDesktopWebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchCssProvider extends Lambda implements Function0 {
   public final TikTokDesktopWebView view;

   public SearchCssProvider(TikTokDesktopWebView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final Object invoke() {
      return AppHelpersKt.replaceScreenWidth(this.view, "search.css");
   }
}
