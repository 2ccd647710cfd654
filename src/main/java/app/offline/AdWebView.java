/*
 * A WebView for ad pages that gives page scripts a "close" call through a JS bridge. The bridge
 * sends the page an empty success result and then notifies actionListener. startLoad records the
 * starting URL and its cached flag level before loading, and it needs clientHandler to be set up
 * first. attach wires the bridge into both the jsInterfaces map and the WebView's JavaScript
 * interface. Android makes an injected interface visible to pages loaded after it is added, so
 * attach should run before startLoad.
 */
package app.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.JsonObject;
import jsbridge.JsMethod;
import jsbridge.JsRequestData;
import jsbridge.JsResult;

public final class AdWebView extends AppWebView {

  /**
   * The response goes out before onClose, so the page gets its reply before the listener acts.
   * When actionListener is null, no response is sent and the JS call gets no answer.
   */
  public final JsbBridge closeHandler = new JsbBridge() {
    @JsMethod(name = "close", permission = 0L)
    public void handleClose(JsRequestData jsData) {
      if (actionListener != null) {
        JsResult result = JsResult.ofSuccess(new JsonObject());
        jsData.jsCall.respond(result);
        actionListener.onClose();
      }
    }
  };

  public AdWebView(Context context) {
    super(context);
  }

  /**
   * When clientHandler is null, only an error is logged and nothing loads, but the last line still
   * records startOriginUrl in both branches.
   */
  public void startLoad(String url) {
    if (clientHandler == null) {
      Log.e(TAG, "startLoad, WebViewClient not initialized.");
    }
    else {
      startOriginUrl = url;
      initialUrl = url;
      // The level is looked up in UrlFlagCache under this exact URL string.
      startWebLevel = UrlFlagCache.getInstance().getUrlFlags(url);
      loadUrl(initialUrl);
    }
    startOriginUrl = url;
  }

  /**
   * The view shown when a page fails to load: Reload and Settings, centred.
   */
  public static LinearLayout createEmptyView(Context context, View.OnClickListener reloadListener, View.OnClickListener settingsListener) {
    // Reload is added first, so it sits above Settings in the vertical stack.
    LinearLayout emptyView = new LinearLayout(context);
    emptyView.setOrientation(LinearLayout.VERTICAL);
    emptyView.setGravity(Gravity.CENTER);
    TextView reload = new TextView(context);
    reload.setText("Reload");
    reload.setOnClickListener(reloadListener);
    TextView settings = new TextView(context);
    settings.setText("Settings");
    settings.setOnClickListener(settingsListener);
    emptyView.addView(reload);
    emptyView.addView(settings);
    return emptyView;
  }

  @Override
  public void onResult(int requestCode, int resultCode, Intent data) {
    super.onResult(requestCode, resultCode, data);
  }

  @Override
  public void attach(Activity activity, View backView, ProgressBar progressBar) {
    super.attach(activity, backView, progressBar);

    // The bridge is built from closeHandler and cache, so "close" is the page-callable method it
    // routes.
    jsbridge.JsBridge jsbBridge = new jsbridge.JsBridge(closeHandler, cache);
    AppWebView.JsBridge injector = new AppWebView.JsBridge(jsbBridge, this);
    // Registered in jsInterfaces under the same name that page scripts use.
    jsInterfaces.put("xblocal", injector);

    // Exposes the bridge to page scripts under the "xblocal" name.
    addJavascriptInterface(injector, "xblocal");
  }

  @Override
  public void destroy() {
    super.destroy();
  }

  /**
   * Adds no members, so a subclass still has to implement every ActionListener method, including
   * onClose.
   */
  public static abstract class BridgeCallback implements AppWebView.ActionListener {
  }
}
