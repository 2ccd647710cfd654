/*
 * Receives window-inset changes for the browser web view and feeds the top system-window inset
 * into the shared BrowserWebViewClient. While the hidden script or stylesheet still contains
 * STATUS_BAR_HEIGHT, both are rewritten with the inset in dp, and both are applied again once the
 * page has loaded. The insets are returned unchanged, so normal inset dispatch continues.
 */
package webview;

import app.util.AppHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.view.WindowInsetsCompat;

import kotlin.text.StringsKt;

public final class InsetsListener implements View.OnApplyWindowInsetsListener {

    public final BrowserWebViewClient client;

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        BrowserWebViewClient client = this.client;
        Intrinsics.checkNotNullParameter(client, "this$0");
        int topSpace = WindowInsetsCompat.toWindowInsetsCompat(insets).getSystemWindowInsets().top;

        boolean hasStatusBar = false;
        // If either text holds the placeholder, both are rewritten, and replacing in a text
        // without it leaves that text as is. After the first substitution no placeholder remains,
        // so a later, different inset leaves the stored height unchanged and only reapplies it.
        for (String css : new String[]{client.hiddenJs, client.hiddenCss}) {
            if (StringsKt.contains(css, "STATUS_BAR_HEIGHT", false)) {
                hasStatusBar = true;
                break;
            }
        }

        if (hasStatusBar) {
            client.hiddenJs = client.injectStatusBarHeight(client.hiddenJs, topSpace);
            client.hiddenCss = client.injectStatusBarHeight(client.hiddenCss, topSpace);
        }

        if (client.pageLoaded) {
            client.webView.loadUrl(client.hiddenJs);
            AppHelpersKt.injectCss(client.webView, client.hiddenCss);
        }

        return insets;
    }

    public InsetsListener(BrowserWebViewClient client) {
        this.client = client;
    }
}
