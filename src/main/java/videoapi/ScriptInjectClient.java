/*
 * Runs page script after load: Base64 jsCode from config2 is decoded, its urlPattern placeholder
 * is replaced by the escaped URL, and the result goes to loadUrl.
 */
package videoapi;

import android.util.Base64;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ScriptInjectClient extends WebViewClient {

    public final WebViewCatcher catcher;

    // URL substituted into the injected script
    public final String script;

    @Override
    public final void onPageFinished(WebView view, String url) {
        String js = new String(Base64.decode(catcher.config2.jsCode, Base64.DEFAULT));
        // Every occurrence of urlPattern is replaced. Escaping keeps the URL from ending a
        // JavaScript string literal early.
        String jss = js.replace(catcher.config2.urlPattern, escapeForScript(script));
        view.loadUrl(jss);
    }

    private static String escapeForScript(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    public ScriptInjectClient(WebViewCatcher catcher, String script) {
    	this.catcher = catcher;
    	this.script = script;
    }
    
}
