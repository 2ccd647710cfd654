package app.offline;

import fenreria.sdk.LinkOpener;
import android.app.Activity;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.lang.reflect.Method;

import jsbridge.JsMethod;
import jsbridge.JsRequestData;
import jsbridge.JsResult;

public class JsbBridge {

    @JsMethod(name = "getSupportJsb", permission = 0L)
    public void listSupportedJsb(JsRequestData data) {
        xd.q_2 json = new xd.q_2();
        StringBuilder jsbListBuilder = new StringBuilder();
        Method[] methods = getClass().getMethods();
        for (Method method : methods) {
            JsMethod jsMethod = method.getAnnotation(JsMethod.class);
            if (jsMethod == null) {
                continue;
            }
            String name = jsMethod.name();
            if (jsbListBuilder.length() > 0) {
                jsbListBuilder.append(",");
            }
            jsbListBuilder.append(name);
        }
        json.o("jsbList", jsbListBuilder.toString());
        data.jsCall.respond(JsResult.ofSuccess(json));
    }

    @JsMethod(name = "openChromeTab", permission = 0L)
    public void openInChromeTab(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String url = com.facebook.internal.v_2.e(data.params, "url");
        if (TextUtils.isEmpty(url)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        boolean success = URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
        if (success) {
            CustomTabLauncher.getInstance(activity).openUrl(activity, url);
        }

        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    @JsMethod(name = "openDeeplink", permission = 0L)
    public void openDeeplink(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String deeplink = com.facebook.internal.v_2.e(data.params, "url");
        if (TextUtils.isEmpty(deeplink)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        boolean success = LinkOpener.openDeeplink(activity, deeplink, deeplink, -1);
        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    @JsMethod(name = "openMarket", permission = 0L)
    public void openMarket(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String marketUrl = com.facebook.internal.v_2.e(data.params, "url");
        if (TextUtils.isEmpty(marketUrl)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        boolean success = LinkOpener.openMarket(activity, marketUrl, marketUrl);
        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }

    @JsMethod(name = "openUrlOutSide", permission = 0L)
    public void openUrlOutSide(JsRequestData data) {
        Activity activity = data.activity;
        if (activity == null) {
            return;
        }

        String marketUrl = com.facebook.internal.v_2.e(data.params, "url");
        if (TextUtils.isEmpty(marketUrl)) {
            data.jsCall.respond(JsResult.ofError(-1, "url is empty."));
            return;
        }

        boolean success = LinkOpener.openUrl(activity, marketUrl);
        data.jsCall.respond(success ? JsResult.ofSuccess(null) : JsResult.ofError(-1, "open error."));
    }
}
