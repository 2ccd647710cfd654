/*
 * Passes page events from a TikTokDetailWebView to its listener: page start, page finish, and
 * errors that concern the page itself. On each finish it injects the view's detail CSS, and on
 * each loaded resource it loads the view's detail script string. Each listener call is skipped
 * when the view has no listener set.
 */
package app.webdetail;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import app.util.AppHelpersKt;

import com.example.tiktok.ui.browser.detail.TikTokDetailWebView;

public final class DetailWebViewClient extends WebViewClient {
    public final TikTokDetailWebView webView;

    public DetailWebViewClient(TikTokDetailWebView detailWebView) {
        this.webView = detailWebView;
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        TikTokDetailWebView.DetailListener detailListener = this.webView.listener;
        if (detailListener != null) {
            detailListener.onWebViewStart();
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        // Runs after every finished load, so a reload or a new page gets the CSS injected again.
        AppHelpersKt.injectCss(this.webView, TikTokDetailWebView.cssDetailOf(this.webView));
        TikTokDetailWebView.DetailListener detailListener = this.webView.listener;
        if (detailListener != null) {
            detailListener.onWebViewLoadFinish();
        }
    }

    @Override
    @RequiresApi(api = 21)
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        boolean shouldReport;
        // A null error throws here, before super or any listener is called.
        Intrinsics.checkNotNullParameter(error, "error");
        super.onReceivedError(view, request, error);

        String requestUrlText = null;
        // Whether to report is decided from the page URL and the request URL. On API 23 and up, a
        // host lookup failure is reported regardless.
        if (Build.VERSION.SDK_INT >= 23) {
            String currentUrl = view != null ? view.getUrl() : null;
            if (request != null) {
                Uri requestUri = request.getUrl();
                if (requestUri != null) {
                    requestUrlText = requestUri.toString();
                }
            }
            // -2 is WebViewClient.ERROR_HOST_LOOKUP
            shouldReport = Intrinsics.areEqual(currentUrl, requestUrlText) || error.getErrorCode() == -2;
        } else {
            // Below API 23 only the URL match decides, and a host lookup failure has no special
            // case.
            String currentUrl = view != null ? view.getUrl() : null;
            if (request != null) {
                Uri requestUri = request.getUrl();
                requestUrlText = requestUri != null ? requestUri.toString() : null;
            }
            shouldReport = Intrinsics.areEqual(currentUrl, requestUrlText);
        }
        // Failed subresources never reach the listener, only page-level errors do.
        if (shouldReport) {
            TikTokDetailWebView.DetailListener detailListener = this.webView.listener;
            if (detailListener != null) {
                detailListener.onWebViewError();
            }
        }
    }

    @Override
    public final void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
        // Re-run the detail script whenever the page loads another resource
        this.webView.loadUrl(TikTokDetailWebView.detailJsOf(this.webView));
    }
}
