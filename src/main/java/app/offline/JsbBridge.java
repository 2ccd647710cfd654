/*
 * Handlers that pages call by the name in each @JsMethod annotation. Each handler reads its
 * arguments from data.params and answers through data.jsCall, with an empty success or an error
 * with code -1 and a message. If there is no activity, a handler returns without answering, so the
 * page gets no reply. The url-opening handlers differ only in how they launch the link.
 */
package app.offline;

import fenreria.sdk.LinkOpener;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.lang.reflect.Method;

import com.google.gson.JsonObject;
import jsbridge.JsMethod;
import jsbridge.JsRequestData;
import jsbridge.JsResult;

public class JsbBridge {

    @JsMethod(name = "getSupportJsb", permission = 0L)
    public void listSupportedJsb(JsRequestData data) {
        JsonObject json = new JsonObject();
        StringBuilder jsbListBuilder = new StringBuilder();
        // getMethods returns every public method, inherited ones included, so annotated methods in
        // a subclass are listed too. Reflection does not fix their order, so the comma-separated
        // list may come out in any order.
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            JsMethod jsMethod = method.getAnnotation(JsMethod.class);
            if (jsMethod == null) {
                continue;
            }
            String name = jsMethod.name();
            // A comma goes before each name except the first, e.g. "a" then "a,b".
            if (jsbListBuilder.length() > 0) {
                jsbListBuilder.append(",");
            }
            jsbListBuilder.append(name);
        }
        json.addProperty("jsbList", jsbListBuilder.toString());
        data.jsCall.respond(JsResult.ofSuccess(json));
    }

    @JsMethod(name = "openChromeTab", permission = 0L)
    public void openInChromeTab(JsRequestData data) {
        Activity activity = data.activity;
        // There is no activity to launch from, and no reply is sent either.
        if (activity == null) {
            return;
        }

        String url = optString(data.params, "url");
        if (TextUtils.isEmpty(url)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        boolean success = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
        if (success) {
            WebLinkLauncher.getInstance(activity).open(activity, url);
        }

        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    @JsMethod(name = "openDeeplink", permission = 0L)
    public void openDeeplink(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String deeplink = optString(data.params, "url");
        if (TextUtils.isEmpty(deeplink)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        // The same string is passed as both link arguments; the result of openByType decides which
        // reply is sent.
        boolean success = LinkOpener.openByType(activity, deeplink, deeplink, -1);
        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    @JsMethod(name = "openMarket", permission = 0L)
    public void openMarket(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String marketUrl = optString(data.params, "url");
        if (TextUtils.isEmpty(marketUrl)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        // Same as openDeeplink except for the type argument passed to openByType.
        boolean success = LinkOpener.openByType(activity, marketUrl, marketUrl, 2);
        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    @JsMethod(name = "openUrlOutSide", permission = 0L)
    public void openUrlOutSide(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String marketUrl = optString(data.params, "url");
        if (TextUtils.isEmpty(marketUrl)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        // Unlike openInChromeTab, the scheme is not checked here; whether it opens is left to
        // openExternalLink.
        boolean success = LinkOpener.openExternalLink(activity, marketUrl);
        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    /**
     * Returns null when the params are null, lack the key or hold JSON null; otherwise Gson's
     * getAsString converts the value, so a number comes back as its text.
     */
    private static String optString(JsonObject json, String key) {
        return json != null && json.has(key) && !json.get(key).isJsonNull() ? json.get(key).getAsString() : null;
    }
}
