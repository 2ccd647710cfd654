/*
 * Holds one JavaScript request: the calling activity and WebView, the page url, the method name,
 * its JSON params and the reply handle built from them.
 */
package jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonObject;

public final class JsRequestData {
    public final Activity activity;
    public final WebView webView;
    public final String url;
    public final String methodName;
    public final JsonObject params;
    public final JsCallback jsCall;

    /**
     * Lists every field in declaration order; jsCall prints in Object's default form because
     * JsCallback has no toString.
     */
    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("JSRequestData(activity=");
        sb.append(this.activity);
        sb.append(", webView=");
        sb.append(this.webView);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(", methodName=");
        sb.append(this.methodName);
        sb.append(", params=");
        sb.append(this.params);
        sb.append(", jsCall=");
        sb.append(this.jsCall);
        sb.append(")");
        return sb.toString();
    }

    public JsRequestData(Activity activity, WebView webView, String url, String method, String callBack, JsonObject params) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
        this.methodName = method;
        this.params = params;
        // The reply handle captures this url and WebView, so JsCallback.respond later compares the
        // page against the url that was current when the request was made.
        this.jsCall = new JsCallback(this.webView, this.url, callBack);
    }
}
