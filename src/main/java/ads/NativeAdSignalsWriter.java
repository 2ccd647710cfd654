/*
 * Dispatches the web view's native-ad signals as a nativeAdViewSignalsReady event. When the
 * provider or its signals are null, an empty JSON object is sent instead, so the event fires on
 * both paths.
 */
package ads;

import java.util.Map;

import org.json.JSONObject;

public final class NativeAdSignalsWriter implements MessageHandler {

    @Override
    public final void fillSignals(Object ad, Map map) {
        AdWebView webView;
        webView = (AdWebView) ad;
        SignalsProvider signalsProvider = webView.getSignalsProvider();
        if (signalsProvider != null) {
            JSONObject signals = signalsProvider.getSignals();
            if (signals != null) {
                webView.dispatchEvent("nativeAdViewSignalsReady", signals);
                return;
            }
        }
        webView.dispatchEvent("nativeAdViewSignalsReady", new JSONObject());
    }
}
