/*
 * Runs one of several deferred actions selected by kind, carrying its inputs in two untyped
 * fields. For kind 0, first must be a String or null, and second must be a non-null web view. A
 * non-null string goes to the web view's current listener, if there is one, while a null string
 * does nothing. Other kinds do nothing when run.
 */
package webview;

import kotlin.jvm.internal.Intrinsics;

import com.example.tiktok.ui.browser.TikTokWebView;

// Shared runnable: kind 0 reports a detected link
public final class DispatchRunnable implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String extra = (String) first;
                TikTokWebView webView = (TikTokWebView) second;
                Intrinsics.checkNotNullParameter(webView, "this$0");
                if (extra != null) {
                    TikTokWebView.WebViewListener listener = webView.getListener();
                    if (listener != null) {
                        listener.onLinkDetected(extra);
                    }
                }
                break;
            default:
                break;
        }
    }

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
