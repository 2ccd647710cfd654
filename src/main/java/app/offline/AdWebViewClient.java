/*
 * Routes WebView events for an AppWebView: each callback runs the superclass handler first, then
 * forwards to the view's optional webViewClientDelegate, then updates the owning view's flags,
 * child views and listener. Forwarding and view updates are skipped once the view's destroyed flag
 * is set; shouldOverrideUrlLoading still notifies the listener and handles market links on a
 * destroyed view. A load moves through onPageStarted (shows progress, clears restrictedUrl, raises
 * pendingReset), onPageCommitVisible (fires onLoadFinished once per load via the loaded flag) and
 * onPageFinished (clears pendingReset, hides progress). Main-page errors blank and hide the
 * WebView, show the empty view and record the failing URL.
 */
package app.offline;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import fenreria.sdk.LinkOpener;

import java.lang.ref.Reference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Every override reads and writes fields of appWebView, so one client instance belongs to exactly
 * one view.
 */
public final class AdWebViewClient extends AppWebViewClient {
    /**
     * The view whose flags, listener, delegate, progress bar and empty view these callbacks read
     * and update; set once in the constructor.
     */
    public final AppWebView appWebView;

    @Override
    public final void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
        // The destroyed check comes after super, so base handling still runs on a torn-down view
        // but the delegate is no longer called.
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                delegateClient.onLoadResource(webView, url);
            }
        }
    }


    @Override
    public final void onPageCommitVisible(WebView webView, String url) {
        super.onPageCommitVisible(webView, url);
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            // The delegate call is limited to API 23 and up, the level where the platform added
            // onPageCommitVisible.
            if (delegateClient != null && Build.VERSION.SDK_INT >= 23) {
                delegateClient.onPageCommitVisible(webView, url);
            }
        }

        if (!this.appWebView.destroyed) {
            UrlUtils.isSameUrl(url, this.appWebView.initialUrl);
            // loaded is reset to false in onPageStarted, so onLoadFinished fires at most once per
            // load even if this callback repeats; loaded becomes true whether or not a listener
            // exists.
            if (!this.appWebView.loaded) {
                AppWebView.ActionListener l = this.appWebView.actionListener;
                if (l != null) {
                    l.onLoadFinished();
                }
            }
            this.appWebView.loaded = true;
        }

    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                delegateClient.onPageFinished(webView, url);
            }
        }

        if (!this.appWebView.destroyed) {
            // Clears the flag onPageStarted raised, marking the load as no longer in flight.
            this.appWebView.pendingReset = false;
            boolean sameUrl = UrlUtils.isSameUrl(url, this.appWebView.initialUrl);

            AppWebView.ActionListener actionListener = appWebView.actionListener;
            if (actionListener != null) {
                // Called for every finished page while the view is alive, not only for reloads.
                actionListener.onReload();
            }
            // Once a page whose URL matches initialUrl finishes, blocked is set and
            // shouldOverrideUrlLoading stops sending onBack; this class only ever sets the flag,
            // never clears it.
            if (sameUrl) {
                this.appWebView.blocked = true;
            }
            if (appWebView.progressBar != null) {
                appWebView.progressBar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                delegateClient.onPageStarted(webView, url, bitmap);
            }
        }

        if (!this.appWebView.destroyed) {
            // currentUrl is what the request-based onReceivedError compares against to decide
            // whether an error hit the page being loaded.
            this.appWebView.currentUrl = url;
            // A new load drops any URL recorded by an earlier failure.
            this.appWebView.restrictedUrl = (String)null;
            if (appWebView.emptyView != null) {
                appWebView.emptyView.setVisibility(View.GONE);
            }
            if (appWebView.progressBar != null) {
                appWebView.progressBar.setVisibility(View.VISIBLE);
            }
            // Undoes the hiding done by both error handlers, which set the WebView to GONE.
            webView.setVisibility(View.VISIBLE);
            // loaded=false rearms the single onLoadFinished call in onPageCommitVisible;
            // pendingReset stays true until onPageFinished.
            this.appWebView.loaded = false;
            this.appWebView.pendingReset = true;
            UrlUtils.isSameUrl(url, this.appWebView.initialUrl);
            AppWebView.ActionListener actionListener = appWebView.actionListener;
            if (actionListener != null) {
                actionListener.onPageReady();
            }
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        super.onReceivedError(webView, errorCode, description, failingUrl);
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                delegateClient.onReceivedError(webView, errorCode, description, failingUrl);
            }
        }

        // Reacts only when a failing URL is given; the listener's onClose fires before any view
        // state changes.
        if (!this.appWebView.destroyed && failingUrl != null) {
            if (this.appWebView.actionListener != null) {
                UrlUtils.isSameUrl(failingUrl, this.appWebView.initialUrl);
                this.appWebView.actionListener.onClose();
            }

            // Failure UI: record the URL, show the empty view, hide progress, wipe the page body
            // through a javascript: URL, then hide the WebView; onPageStarted reverses the
            // visibility changes on the next load.
            this.appWebView.restrictedUrl = failingUrl;
            if (appWebView.emptyView != null) {
                appWebView.emptyView.setVisibility(View.VISIBLE);
            }
            if (appWebView.progressBar != null) {
                appWebView.progressBar.setVisibility(View.GONE);
            }
            webView.loadUrl("javascript:document.body.innerHTML=''");
            webView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            // onReceivedHttpError was added to the platform in API 23, so older versions skip the
            // delegate call.
            if (delegateClient != null && Build.VERSION.SDK_INT >= 23) {
                delegateClient.onReceivedHttpError(webView, request, errorResponse);
            }
        }

    }

    /**
     * The delegate gets the first chance to supply a response; a null from it, a missing delegate
     * or a destroyed view falls back to the superclass.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest request) {
        WebResourceResponse response;
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                response = delegateClient.shouldInterceptRequest(webView, request);
                if (response != null) {
                    return response;
                }
            }
        }

        response = super.shouldInterceptRequest(webView, request);
        return response;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            // If the delegate claims the URL, nothing below runs, so the listener gets no
            // onLoadStarted.
            if (delegateClient != null && delegateClient.shouldOverrideUrlLoading(webView, url)) {
                return true;
            }
        }

        AppWebView.ActionListener actionListener = this.appWebView.actionListener;
        if (actionListener != null) {
            // Fires for every URL that reaches here, including market links handled just below.
            actionListener.onLoadStarted();
        }
        Pattern marketPattern;
        Matcher marketMatcher;
        marketPattern = Pattern.compile("^market://details?\\S+$");
        marketMatcher = marketPattern.matcher(url);
        if (marketMatcher.find()) {
            Reference activityRef = this.appWebView.activityRef;
            // Passes the Activity from the weak reference, or null if there is no reference or it
            // was cleared; returning true keeps the WebView from loading the link itself.
            LinkOpener.openInPackage(activityRef != null ? (Activity) activityRef.get() : null, "com.android.vending", url);
            AppWebView.ActionListener l = this.appWebView.actionListener;
            if (l != null) {
                l.onError();
            }

            return true;
        }

        // The superclass decides first; when it takes the URL and blocked is not yet set, the
        // listener gets onBack.
        boolean result = super.shouldOverrideUrlLoading(webView, url);
        if (result) {
            AppWebView owner = this.appWebView;
            if (!owner.blocked) {
                actionListener = owner.actionListener;
                if (actionListener != null) {
                    actionListener.onBack();
                }
            }
        }

        // Anything URLUtil does not treat as an http or https URL returns true whatever super
        // returned, so the WebView never loads such schemes itself.
        return URLUtil.isNetworkUrl(url) ? result : true;
    }

    /**
     * Same delegate-first, superclass-fallback order as the request-based overload, for the
     * string-based callback.
     */
    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse response;
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                response = delegateClient.shouldInterceptRequest(webView, url);
                if (response != null) {
                    return response;
                }
            }
        }

        response = super.shouldInterceptRequest(webView, url);
        return response;
    }


    @Override
    public final void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        // The platform default forwards main-frame errors to the overload above, which would
        // report the same error a second time.
        if (!request.isForMainFrame()) {
            super.onReceivedError(webView, request, error);
        }
        error.getErrorCode();
        if (!this.appWebView.destroyed) {
            WebViewClient delegateClient = this.appWebView.webViewClientDelegate;
            if (delegateClient != null) {
                delegateClient.onReceivedError(webView, request, error);
            }
        }

        // request.getUrl() is a Uri; its string form is what gets compared with currentUrl and
        // initialUrl.
        String url = request.getUrl().toString();

        // Only an error for the URL last started in onPageStarted triggers the failure UI; errors
        // for other URLs reach only the delegate.
        if (!this.appWebView.destroyed && UrlUtils.isSameUrl(url, this.appWebView.currentUrl)) {
            UrlUtils.isSameUrl(url, this.appWebView.initialUrl);


            AppWebView.ActionListener actionListener = this.appWebView.actionListener;
            if (actionListener != null) {
                error.getErrorCode();
                error.getDescription().toString();
                actionListener.onClose();
            }
            // Same failure UI as the legacy overload, recording the request URL instead of a
            // failingUrl argument.
            this.appWebView.restrictedUrl = url;
            if (appWebView.emptyView != null) {
                appWebView.emptyView.setVisibility(View.VISIBLE);
            }

            if (appWebView.progressBar != null) {
                appWebView.progressBar.setVisibility(View.GONE);
            }
            webView.loadUrl("javascript:document.body.innerHTML=''");
            webView.setVisibility(View.GONE);
        }
    }

    /**
     * Only the context reaches the superclass; the view is kept as appWebView.
     */
    public AdWebViewClient(AppWebView webView, Context context, AppWebViewClient.Callback callback) {
        super(context);
        this.appWebView = webView;
    }
}
