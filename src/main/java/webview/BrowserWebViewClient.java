/*
 * Drives script and style injection for the in-app browser: the constructor reads four asset files
 * into fields, and the page callbacks replay them. After each page finishes, hiddenJs is loaded
 * and hiddenCss is injected, the listener is told, and pageLoaded is set. Whenever a resource from
 * the matched CDN host loads, the two capture scripts run with HAS_PLAY_VIDEO replaced by
 * hasPlayVideo. InsetsListener shares the hidden fields, fills in their STATUS_BAR_HEIGHT
 * placeholder and reapplies them once pageLoaded is true.
 */
package webview;

import app.ui.common.AndroidUtils;

import app.util.AppHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RequiresApi;

import com.example.tiktok.ui.browser.TikTokWebView;

import kotlin.text.StringsKt;

public final class BrowserWebViewClient extends WebViewClient {
    public final TikTokWebView webView;

    /**
     * May be null; each callback checks it before calling.
     */
    public PageListener listener;

    public String hiddenJs = "";

    public String hiddenCss = "";

    public String catchJs = "";

    public String catchJsV2 = "";

    /**
     * Substituted for HAS_PLAY_VIDEO as "true" or "false" each time a capture script is prepared;
     * it is true until updateVideoState changes it.
     */
    public boolean hasPlayVideo = true;

    /**
     * Set after the first finished page and never cleared, so later inset changes reapply the
     * hidden script and CSS immediately.
     */
    public boolean pageLoaded;

    public interface PageListener {

        void onPageLoaded();

        void onWebViewError();
    }

    // Replaces the STATUS_BAR_HEIGHT placeholder with the inset converted to density-independent pixels
    public final String injectStatusBarHeight(String script, int heightPx) {
        Context context = this.webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "webView.context");
        // Divides by densityDpi/160 to convert to dp and truncates: 72 px at 480 dpi gives 72 / 3
        // = 24px, and 73 px also gives 24px. Every occurrence is replaced, matching case.
        return StringsKt.replace(script, "STATUS_BAR_HEIGHT", ((((int) (((float) heightPx) / (((float) context.getResources().getDisplayMetrics().densityDpi) / ((float) DisplayMetrics.DENSITY_DEFAULT)))) + "px")), false);
    }

    public final String injectPlayVideoFlag(String content) {
        return StringsKt.replace(content, "HAS_PLAY_VIDEO", String.valueOf(this.hasPlayVideo), false);
    }

    /**
     * Re-runs both capture scripts at once with the new flag on the client's own web view. catchJs
     * goes through loadUrl, and catchJsV2 goes through evaluateJavascript with no result callback.
     */
    public final void updateVideoState(boolean hasPlayVideo) {
        this.hasPlayVideo = hasPlayVideo;
        this.webView.loadUrl(injectPlayVideoFlag(this.catchJs));
        this.webView.evaluateJavascript(injectPlayVideoFlag(this.catchJsV2), null);
    }

    @Override
    public final void onLoadResource(WebView webView, String url) {
        boolean rs = true;
        super.onLoadResource(webView, url);
        // A null or empty URL returns early. Only URLs containing the CDN host substring, matched
        // with case, trigger the scripts, so the scripts run again for every such resource on a
        // page.
        if (url != null && url.length() != 0) {
            rs = false;
        }
        if (rs) {
            return;
        }
        if (StringsKt.contains(url, "tiktokcdn.com", false)) {
            if (webView != null) {
                webView.loadUrl(injectPlayVideoFlag(this.catchJs));
            }
            if (webView != null) {
                webView.evaluateJavascript(injectPlayVideoFlag(this.catchJsV2), null);
            }
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (webView != null) {
            // Runs before the listener is called and before pageLoaded is set, so the listener
            // sees the hidden script and CSS already applied.
            webView.loadUrl(this.hiddenJs);
        }
        if (webView != null) {
            AppHelpersKt.injectCss(webView, this.hiddenCss);
        }
        PageListener listener = this.listener;
        if (listener != null) {
            listener.onPageLoaded();
        }
        this.pageLoaded = true;
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        PageListener listener;
        // Compares the failing URL with the page's current URL so that subresource failures are
        // ignored; a null web view compares null with failingUrl.
        boolean shouldNotify = Intrinsics.areEqual(webView != null ? webView.getUrl() : null, failingUrl);
        if (shouldNotify && (listener = this.listener) != null) {
            listener.onWebViewError();
        }
    }

    @Override
    @RequiresApi(21)
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        super.onReceivedError(webView, request, error);
        String requestUrlText = null;
        boolean shouldNotify;
        if (Build.VERSION.SDK_INT >= 23) {
            String url = webView != null ? webView.getUrl() : null;
            if (request != null) {
                Uri requestUrl = request.getUrl();
                if (requestUrl != null) {
                    requestUrlText = requestUrl.toString();
                }
            }
            // From API 23, a host lookup failure (WebViewClient.ERROR_HOST_LOOKUP, -2) also
            // notifies, even for a subresource.
            shouldNotify = Intrinsics.areEqual(url, requestUrlText) || error.getErrorCode() == -2;
        } else {
            String url = webView != null ? webView.getUrl() : null;
            if (request != null) {
                Uri requestUrl = request.getUrl();
                if (requestUrl != null) {
                    requestUrlText = requestUrl.toString();
                }
            }
            // Below API 23, only a failure of the current page URL notifies.
            shouldNotify = Intrinsics.areEqual(url, requestUrlText);
        }
        if (shouldNotify) {
            PageListener listener = this.listener;
            if (listener != null) {
                listener.onWebViewError();
            }
        }
    }

    /**
     * Reads the four assets on the calling thread; the placeholders in hiddenJs and hiddenCss stay
     * unresolved until the first insets pass.
     */
    public BrowserWebViewClient(TikTokWebView webView, PageListener listener) {
        Intrinsics.checkNotNullParameter(webView, "webView");
        this.webView = webView;
        this.listener = listener;
        Context context = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "webView.context");
        this.hiddenCss = AndroidUtils.readAsset(context, "hidden_v2.css");
        Context context2 = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "webView.context");
        this.hiddenJs = AndroidUtils.readAsset(context2, "hiddenJs.js");
        Context context3 = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "webView.context");
        this.catchJs = AndroidUtils.readAsset(context3, "catchJs.js");
        Context context4 = webView.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "webView.context");
        this.catchJsV2 = AndroidUtils.readAsset(context4, "catchJs_v2.js");
        // Only InsetsListener fills in STATUS_BAR_HEIGHT, so below API 20 the placeholder is never
        // replaced.
        if (Build.VERSION.SDK_INT >= 20) {
            webView.setOnApplyWindowInsetsListener(new InsetsListener(this));
        }
    }
}
