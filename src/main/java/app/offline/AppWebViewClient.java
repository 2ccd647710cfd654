package app.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.Objects;

public class AppWebViewClient extends WebViewClient {
    public static final String TAG = AppWebViewClient.class.getSimpleName();
    /**
     * Passed unchanged to the offline loader with each intercepted request; nothing else in this
     * class reads it.
     */
    public boolean forceCache;
    /**
     * Each callback reads this once, and a cleared reference means the callback does nothing
     * beyond the default behaviour.
     */
    public final WeakReference<Context> contextRef;
    public String baseUrl;
    public String currentUrl;

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        super.onPageStarted(view, url, bitmap);
        Log.i(TAG, "onPageStarted:" + url);
        // Interception waits for this value, and the offline loader receives it as the page the
        // sub-resource belongs to.
        this.currentUrl = url;
    }

    @Override
    @Nullable
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        Context context = contextRef.get();
        if (context == null) {
            return super.shouldInterceptRequest(webView, url);
        } else {
            boolean canLoad = false;
            // Before the first page start, every request goes through the default load.
            if (this.currentUrl != null) {
                // Only the base-URL comparison uses the stripped URL; the store lookup below is
                // given the full URL, query included.
                String requestUrl = UrlUtils.stripQuery(url);
                if (UrlUtils.isSameUrl(this.baseUrl, requestUrl)) {
                    canLoad = true;
                } else {
                    canLoad = CacheManager.getInstance(context).resourceStore.findResourceCache(url) != null;
                }
            }
            if (canLoad) {
                // A null response falls through to the default load instead of failing the
                // request.
                WebResourceResponse offlineResource = OfflineWebResourceLoader.createWebResourceResponse(webView, url, currentUrl, forceCache);
                if (offlineResource != null) {
                    return offlineResource;
                }
            }
            return super.shouldInterceptRequest(webView, url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Context context = contextRef.get();
        if (context != null) {
            String webUrl = view.getUrl();
            // The flags belong to the page currently shown, not to the link being opened.
            long append = UrlFlagCache.getInstance().getUrlFlags(webUrl);
            Objects.requireNonNull(UrlFlagCache.getInstance());
            // Only links starting with "xblocal" are checked: they pass when all low eight bits
            // are set (255) or the bit with value 2 is set. For example, flags 3 pass and flags 4
            // fail; every other link passes.
            boolean checkResult = url.startsWith("xblocal") ? (append & 255) == 255 || (append & 2) == 2 : true;
            String.format("%s, loading: %s, webLevel: %s, permission: %s", webUrl, url, append, checkResult);
            if (!checkResult) {
                // Returning true consumes the navigation, so a blocked link neither loads nor
                // launches anything.
                return true;
            } else {
                boolean result = false;

                // http and https links skip this block and return false, so the WebView navigates
                // to them itself.
                if (!URLUtil.isNetworkUrl(url)) {
                    if (url.startsWith("intent://")) {
                        try {
                            Intent intent = Intent.parseUri(url, 1);
                            String browserFallbackUrl = intent.getStringExtra("browser_fallback_url");
                            intent.addCategory("android.intent.category.BROWSABLE");
                            // Clearing the component and selector and adding BROWSABLE limit the
                            // launch to activities that accept browser links, not to a component
                            // named in the URL.
                            intent.setComponent(null);
                            intent.setSelector(null);
                            // An installed handler is launched; otherwise a browser_fallback_url
                            // is used, loaded in this WebView if it is http(s) and sent as a VIEW
                            // intent if not.
                            if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                                if (context instanceof Activity) {
                                    ((Activity)context).startActivityIfNeeded(intent, -1);
                                } else {
                                    context.startActivity(intent);
                                }

                                result = true;
                            } else if (!TextUtils.isEmpty(browserFallbackUrl)) {
                                boolean isHttpOrHttps = URLUtil.isNetworkUrl(browserFallbackUrl);
                                if (isHttpOrHttps) {
                                    view.loadUrl(browserFallbackUrl);
                                } else {
                                    Intent intentFallback = new Intent("android.intent.action.VIEW", Uri.parse(browserFallbackUrl));
                                    intentFallback.addCategory("android.intent.category.BROWSABLE");
                                    if (context instanceof Activity) {
                                        ((Activity)context).startActivityIfNeeded(intentFallback, -1);
                                    } else {
                                        context.startActivity(intentFallback);
                                    }
                                }

                                result = true;
                            }
                        } catch (Exception e) {
                            // A parse or launch error leaves result false, so the generic VIEW
                            // attempt below still runs.
                            Log.e(TAG, "Can't resolve intent://", e);
                        }
                    }

                    if (!result) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            Log.e("AppWebViewClient", "aycisowxd", e);
                            // When the VIEW launch throws, returning false lets the WebView try to
                            // load the link itself.
                            return false;
                        }
                    }

                    // The link was handled outside the WebView, so the WebView must not load it.
                    return true;
                }

                return false;
            }
        } else {
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    public AppWebViewClient(Context context) {
        this.contextRef = new WeakReference(context);
    }

    public interface Callback {
    }
}
