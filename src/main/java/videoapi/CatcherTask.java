/*
 * Carries one deferred action with two untyped arguments; WebViewCatcher posts kind 0 to the main
 * looper so the WebView is built on that thread.
 */
package videoapi;

import android.webkit.WebView;

import java.util.Objects;

public final class CatcherTask implements Runnable {

	public final int kind;
	public final Object first;
	public final Object second;
	
	@Override
	public final void run() {
		// Only kind 0 does anything; any other kind is a no-op. first and second are cast
		// according to the kind.
		switch (kind) {
			case 0: {
				WebViewCatcher catcher = (WebViewCatcher) first;
				String url = (String) second;
				Objects.requireNonNull(catcher);
				WebView webView = new WebView(catcher.context);
				// JavaScript is needed for the script injected by ScriptInjectClient. Image
				// loading is turned off, since only the page's script output is used.
				webView.getSettings().setJavaScriptEnabled(true);
				webView.getSettings().setLoadsImagesAutomatically(false);
				webView.setWebViewClient(new ScriptInjectClient(catcher, url));
				// This exposes the catcher's success and error methods to page script under the
				// name in config2.appName.
				webView.addJavascriptInterface(catcher, catcher.config2.appName);
				// baseUrl is loaded, not the video URL; the URL reaches the page only through
				// ScriptInjectClient's substitution.
				webView.loadUrl(catcher.config2.baseUrl);
				break;
			}
			default:
				break;
    	}
    }

	public CatcherTask(Object first, Object second, int kind) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}
	
}
