/*
 * Each invocation returns the result of replaceScreenWidth for the held view with the asset name
 * search_v2.css, as a Kotlin no-argument function.
 */
package app.browser;

import app.util.AppHelpersKt;

import com.example.tiktok.ui.browser.search.TikTokDesktopWebView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SearchCssV2Provider extends Lambda implements Function0 {
   public final TikTokDesktopWebView view;

   public SearchCssV2Provider(TikTokDesktopWebView view) {
      super(0);
      this.view = view;
   }

   @Override
   public final Object invoke() {
      return AppHelpersKt.replaceScreenWidth(this.view, "search_v2.css");
   }
}
