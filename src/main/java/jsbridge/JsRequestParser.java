/*
 * Parses the JSON text a page sends over the bridge into a JsRequestData that also carries the
 * activity, WebView and page URL. Any malformed input ends as one JsException without detail.
 */
package jsbridge;

import android.app.Activity;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Turns a page's bridge payload {"method": ..., "params": {...}, "callback": ...} into a request.
 */
public final class JsRequestParser {
    public JsRequestData parse(Activity activity, WebView webView, String url, String payload) throws JsException {
        try {
            JsonObject json = JsonParser.parseString(payload).getAsJsonObject();
            // A missing "method" makes get return null and the call throw, and a non-string value
            // throws too; the catch turns both into JsException.
            String method = json.get("method").getAsString();
            JsonElement params = json.get("params");
            JsonElement callback = json.get("callback");
            // A null or JSON-null callback becomes null, and params that are absent or not an
            // object become an empty JsonObject.
            return new JsRequestData(activity, webView, url, method,
                    callback != null && !callback.isJsonNull() ? callback.getAsString() : null,
                    params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject());
        } catch (RuntimeException e) {
            throw new JsException();
        }
    }
}
