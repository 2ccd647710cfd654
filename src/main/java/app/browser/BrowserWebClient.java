/*
 * Drives a search page inside the desktop web view and reports its lifecycle to the view's
 * optional SearchListener. Page start, history updates, page finish and errors each forward a
 * callback, and finish and history updates also pass the view's err flag. Finished pages get two
 * stylesheets injected, and every resource load clears err and re-runs the search script through
 * loadUrl. History updates that land on a video-page URL are reported and then undone with goBack,
 * so the browser returns to the results.
 */
package app.browser;

import app.util.AppHelpersKt;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.example.tiktok.ui.browser.search.TikTokDesktopWebView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

public final class BrowserWebClient extends WebViewClient {
   /**
    * Shared with the view: this client reads its listener and err fields and writes err through
    * setErr.
    */
   public final TikTokDesktopWebView webView;

   public BrowserWebClient(TikTokDesktopWebView webView) {
      super();
      this.webView = webView;
   }

   @Override
   public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
      super.doUpdateVisitedHistory(view, url, isReload);
      // A null URL becomes the empty string, so the matcher below never receives null.
      String pageUrl = url;
      if (url == null) {
         pageUrl = "";
      }

      // A video page was opened: report it and stay on the search results.
      Pattern p = Pattern.compile("https?://(\\w+\\.)?(tiktok)\\.com/(@(\\w|_|\\.)+/video)/(\\d+)*", 0);
      // find searches anywhere in the URL and the trailing digit group is optional, so both
      // /@some.user/video/123 and /@some.user/video on the site's domain or one subdomain count as
      // video pages.
      Matcher matcher = p.matcher(pageUrl);
      if (matcher.find()) {
         TikTokDesktopWebView.SearchListener videoListener = this.webView.listener;
         if (videoListener != null) {
            videoListener.onWebChange(pageUrl);
         }

         if (view != null) {
            // goBack runs only after the listener has been given the video URL.
            view.goBack();
         }
      }

      // This runs for every history update, matched or not, passing the current err flag.
      TikTokDesktopWebView.SearchListener listener = this.webView.listener;
      if (listener != null) {
         listener.onWebViewLoadFinish(this.webView.err);
      }
   }

   @Override
   @RequiresApi(
      api = 21
   )
   public final void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (view != null) {
         // Both stylesheets are injected on each finished page, before the listener hears about
         // it.
         AppHelpersKt.injectCss(view, TikTokDesktopWebView.cssSearchOf(this.webView));
      }

      if (view != null) {
         AppHelpersKt.injectCss(view, TikTokDesktopWebView.cssSearchV2Of(this.webView));
      }

      TikTokDesktopWebView.SearchListener listener = this.webView.listener;
      if (listener != null) {
         listener.onWebViewLoadFinish(this.webView.err);
      }
   }

   @Override
   public final void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      TikTokDesktopWebView.SearchListener listener = this.webView.listener;
      if (listener != null) {
         listener.onWebViewStart();
      }
   }

   @Override
   @RequiresApi(
      api = 21
   )
   public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
      super.onReceivedError(view, request, error);
      boolean isError;
      String currentUrl;
      Uri requestUrl;
      String requestUrlText = null;
      // From API 23, error code -2 (WebViewClient.ERROR_HOST_LOOKUP) also counts as a page error,
      // even when the failing request is a subresource.
      if (Build.VERSION.SDK_INT >= 23) {
         currentUrl = view != null ? view.getUrl() : null;
         if (request != null) {
            requestUrl = request.getUrl();
            if (requestUrl != null) {
               requestUrlText = requestUrl.toString();
            }
         }

         // This compares the page's full URL with the request's full URL.
         isError = Intrinsics.areEqual(currentUrl, requestUrlText) || error.getErrorCode() == -2;
      } else {
         currentUrl = view != null ? view.getUrl() : null;
         if (request != null) {
            requestUrl = request.getUrl();
            if (requestUrl != null) {
               requestUrlText = requestUrl.toString();
            }
         }

         // Below API 23, only a failure of the page's own URL counts; subresource failures leave
         // err false.
         isError = Intrinsics.areEqual(currentUrl, requestUrlText);
      }

      this.webView.setErr(isError);
      if (this.webView.err) {
         TikTokDesktopWebView.SearchListener listener = this.webView.listener;
         if (listener != null) {
            listener.onWebViewError();
         }
      }
   }

   @Override
   public final void onLoadResource(WebView view, String url) {
      super.onLoadResource(view, url);
      // Each resource load resets err, so an error set by onReceivedError reaches the finish
      // callbacks only if no resource loads in between.
      this.webView.setErr(false);
      TikTokDesktopWebView target = this.webView;
      // The search script is sent again on every resource load, so it runs many times per page.
      target.loadUrl(TikTokDesktopWebView.searchJsOf(target));
   }
}
