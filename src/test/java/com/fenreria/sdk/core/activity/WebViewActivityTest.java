/*
 * Drives the SDK's web-view activity through Robolectric. Each test opens the activity with a link
 * extra, then calls the JavaScript interface the activity registers under xblocal directly with
 * JSON payloads, the way a page script would. Replies come back as javascript: URLs that call the
 * named callback, so the shadow's last loaded URL carries the reply.
 */
package com.fenreria.sdk.core.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import app.offline.AppWebView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

/** The SDK's web-view activity loads its page and answers the page's JS bridge calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WebViewActivityTest {
    private static final String PAGE = "http://127.0.0.1:9/page/landing101.html";

    /**
     * Passes the page under the link extra. setup() takes the activity through create, start and
     * resume, so the web view exists and has already loaded the page.
     */
    private WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class).putExtra("link", PAGE);
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper afterwards lets anything the bridge posts there, such as loading the
     * reply or finishing, run before the caller asserts.
     */
    private static void call(ShadowWebView web, String payload) {
        ((AppWebView.JsBridge) web.getJavascriptInterface("xblocal")).jsbridge(payload);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsPageAndAnswersBridge() {
        WebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        assertEquals(PAGE, web.getLastLoadedUrl());

        // getSupportJsb answers through callback cb with ret 0 and a list that names the supported
        // methods.
        call(web, "{\"method\":\"getSupportJsb\",\"callback\":\"cb\",\"params\":{}}");
        String reply = web.getLastLoadedUrl();
        assertTrue(reply, reply.startsWith("javascript:cb('{\"ret\":0") && reply.contains("close") && reply.contains("openUrlOutSide"));

        call(web, "{\"method\":\"openUrlOutSide\",\"params\":{\"url\":\"http://127.0.0.1:9/page/out.html\"}}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://127.0.0.1:9/page/out.html", started.getDataString());

        call(web, "{\"method\":\"close\",\"params\":{}}");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownMethodAndBadPayload() {
        WebViewActivity activity = open();
        ShadowWebView web = shadowOf(activity.webView);
        // A payload that is not JSON gets no reply at all, so the last loaded URL is still the
        // page.
        call(web, "not json");
        assertEquals(PAGE, web.getLastLoadedUrl());
        // An unknown method still gets a reply through its callback, but with a nonzero ret,
        // unlike the 0 of a supported method.
        call(web, "{\"method\":\"nope\",\"callback\":\"cb\"}");
        assertTrue(web.getLastLoadedUrl(), web.getLastLoadedUrl().startsWith("javascript:cb('{\"ret\":20"));
    }
}
