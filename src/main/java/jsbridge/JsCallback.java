/*
 * Sends a JS call's result back to the page that made it by loading a javascript url that calls
 * the named function with the result as a JSON string. The WebView is held weakly. The reply is
 * dropped when the callback name is empty, when the view is gone, or when the page's host or path
 * no longer match the url recorded at request time.
 */
package jsbridge;

import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import com.google.gson.JsonObject;

/**
 * Reply holder of a JS call: the WebView reference, the url at request time and the callback name.
 */
public final class JsCallback {
    public final Object webViewRef;
    public Serializable url;
    public Object callbackName;

    public JsCallback(WebView wv, String currentUrl, String callback) {
        // Held weakly so a pending reply does not keep the WebView alive; respond checks for a
        // cleared reference.
        this.webViewRef = new WeakReference<>(wv);
        this.url = currentUrl;
        this.callbackName = callback;
    }

    public final void respond(JsResult call) {
        String e = "callback is empty.";
        if (TextUtils.isEmpty((String) this.callbackName)) {
            Log.e("JsCall", e);
            return;
        }
        JsonObject v = new JsonObject();
        v.addProperty("ret", call.ret);
        v.addProperty("msg", call.msg);
        v.add("params", call.params);
        String currCallbackStr = v.toString();
        // escape so the payload stays inside the single-quoted JS string
        String escapedCallbackStr = currCallbackStr.replace("\\", "\\\\").replace("'", "\\'");
        // For a callback named cb, the url reads javascript:cb('...') with the escaped JSON
        // between the quotes.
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

        // An unparseable url or a different host or path counts as changed. Query and fragment are
        // not compared, so a hash change still gets the reply.
        boolean isInvalid = callbackUrl == null || currentUrlObj == null || !TextUtils.equals(callbackUrl.getHost(), currentUrlObj.getHost()) || !TextUtils.equals(callbackUrl.getPath(), currentUrlObj.getPath());
        if (isInvalid) {
            Log.e("JsCall", String.format("ur changed, url: %s , current: %s", (String) this.url, currentUrl));
            return;
        }
        callbackView.loadUrl(javascript);
    }
}
