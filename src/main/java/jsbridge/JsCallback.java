package jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import ads.AdDefaults;
import ads.RetryState;
import ads.WorkerThreadFactory;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Executors;

import json.JsonPayload;

/**
 * Fields are loosely typed because the class has two shapes: a reply holder (WebView reference,
 * url string, callback name) and an executor holder. Each method casts to the shape it expects,
 * and a ClassCastException follows on the wrong one.
 */
public final class JsCallback {
    public final Object webViewRef;
    public Serializable url;
    public Object callbackName;

    /**
     * Stores a single-thread executor in webViewRef; url and callbackName stay null.
     */
    public JsCallback() {
        int defaultValue = AdDefaults.value;
        this.webViewRef = Executors.newSingleThreadExecutor(new WorkerThreadFactory());
    }

    public JsCallback(WebView wv, String currentUrl, String callback) {
        // Held weakly so a pending reply does not keep the WebView alive.
        this.webViewRef = new WeakReference<>(wv);
        this.url = currentUrl;
        this.callbackName = callback;
    }

    /**
     * Rethrows an IOException stored in url, or the RetryState's last error once count exceeds
     * limit (limit 3: a count of 4 throws, 3 does not). Checked exceptions pass through unwrapped.
     */
    public final void throwIfFailed() {
        try {
            IOException failure = (IOException) this.url;
            if (failure != null) {
                throw failure;
            }
            RetryState rd = (RetryState) callbackName;
            if (rd != null) {
                int count = rd.limit;
                IOException e = rd.lastError;
                if (e != null && rd.count > count) {
                    throw e;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }


    public final boolean hasResponse() {
        // Any non-null callbackName that is not a RetryState throws ClassCastException here.
        return (RetryState) callbackName != null;
    }

    /**
     * Calls name('json') in the page. Logs and drops the reply when the callback name is empty,
     * the WebView has been collected, or the page has changed.
     */
    public final void respond(JsResult call) {
        String e = "callback is empty.";
        if (TextUtils.isEmpty((String) this.callbackName)) {
            Log.e("JsCall", e);
            return;
        }
        JsonPayload v = new JsonPayload();
        v.putInt("ret", call.ret);
        v.putString("msg", call.msg);
        v.putPayload("params", call.params);
        String currCallbackStr = v.toString();
        // escape so the payload stays inside the single-quoted JS string
        String escapedCallbackStr = currCallbackStr.replace("\\", "\\\\").replace("'", "\\'");
        final String javascript = String.format(Locale.ENGLISH, "javascript:%s('%s')", (String) this.callbackName, escapedCallbackStr);

        final WebView callbackView = (WebView) ((WeakReference) this.webViewRef).get();
        if (callbackView == null) {
            Log.e("JsCall", "webView is null.");
            return;
        }
        //判断跨域
        String currentUrl = callbackView.getUrl();
        URL callbackUrl = null;
        try {
            callbackUrl = new URL((String) this.url);
        } catch (MalformedURLException ignored) {
        }

        URL currentUrlObj = null;
        try {
            currentUrlObj = new URL(currentUrl);
        } catch (MalformedURLException ignored) {
        }

        // Replies only if host and path still match the url from request time; scheme, port and
        // query are not compared. Either url failing to parse drops the reply.
        boolean isInvalid = callbackUrl == null || currentUrlObj == null || !TextUtils.equals(callbackUrl.getHost(), currentUrlObj.getHost()) || !TextUtils.equals(callbackUrl.getPath(), currentUrlObj.getPath());
        if (isInvalid) {
            Log.e("JsCall", String.format("ur changed, url: %s , current: %s", (String) this.url, currentUrl));
            return;
        }
        callbackView.loadUrl(javascript);
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
