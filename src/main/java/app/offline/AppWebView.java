/*
 * A WebView that installs its own client, chrome client and download listener at attach, and keeps
 * later setWebViewClient and setWebChromeClient calls only as delegates. attach must run before
 * loadUrl, since loadUrl reads clientHandler. Page JavaScript reaches Java through the nested
 * JsBridge, which checks the page URL's flag bits against each method's required permission on the
 * UI thread. The destroyed flag, set first by destroy, makes later callbacks do nothing. A page
 * whose URL matches restrictedUrl has its body blanked and the view hidden. File picks go out
 * through a ResultLauncher activity and come back in onResult.
 */
package app.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import app.ui.callbacks.ActivityResultListener;
import app.ui.callbacks.ResultLauncher;
import jsbridge.JsException;
import jsbridge.JsRequestData;
import jsbridge.JsRequestParser;
import jsbridge.JsResult;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Acts as the callback target for its own client and for activity results, so the file chooser's
 * answer returns here.
 */
public class AppWebView extends WebView implements AppWebViewClient.Callback, ActivityResultListener {

    /**
     * Page events for the host screen, set through setOnActionListener and cleared by destroy.
     */
    public interface ActionListener {
        
        void onPageReady();

        void onTitleReceived(String title);

        void onBack();

        void onReload();

        void onClose();

        void onError();

        void onLoadStarted();

        void onLoadFinished();
    }

    /**
     * Object exposed to page script. It holds the view weakly, so the bridge alone does not keep
     * the view alive, and routes each call through dispatcher.
     */
    public static final class JsBridge {

        public final WeakReference<AppWebView> webViewRef;
        public final jsbridge.JsBridge dispatcher;

        public JsBridge(jsbridge.JsBridge dispatcher, AppWebView webView) {
            super();
            this.webViewRef = new WeakReference<>(webView);
            this.dispatcher = dispatcher;
        }

        /**
         * WebView calls this on a background thread, not the UI thread. It returns silently if the
         * view was collected or has no activity, and posts the real work to the UI thread.
         */
        @JavascriptInterface
        public void jsbridge(final String payload) {
            final AppWebView webView = this.webViewRef.get();
            if(webView == null) {
                return;
            }

            final Activity hostActivity = webView.getActivity();
            if(hostActivity == null) {
                return;
            }

            hostActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread because destroy may run between posting and
                    // running.
                    if(!webView.destroyed && dispatcher != null) {
                        String url = webView.getUrl();
                        JsRequestData request;
                        try {
                            // A parse failure is only printed, and the page gets no reply.
                            request = dispatcher.handler.parse(hostActivity, webView, url, payload);
                        } catch (JsException e) {
                            e.printStackTrace();
                            return;
                        }
                        String methodName = request.methodName;
                        Long permission = (Long) dispatcher.permissionsByName.get(methodName);
                        Long required = permission != null ? permission.longValue() : 255L;
                        // The page's web level must carry every bit the method requires
                        long webLevel = UrlFlagCache.getInstance().getUrlFlags(url);
                        // The check passes only if every bit of required is set in webLevel. For
                        // example, webLevel 0x0F with required 0x03 passes. The same webLevel
                        // fails against the default 255, because 0x0F & 0xFF is 0x0F, not 0xFF.
                        boolean allowed = (webLevel & required) == required;
                        String.format(Locale.ENGLISH,
                                "hasVisitPermission, url: %s, permission: %d, webLevel: %d, result: %s", url,
                                required, webLevel, allowed);
                        String.format("%s, handle, permission: %s", url, allowed);
                        JsResult result;
                        if (!allowed) {
                            // Error codes sent to the page: 20 when permission is denied, 10 when
                            // the method is unknown, 11 when the invoked method throws.
                            result = JsResult.ofError(20, "no permission access method, need: " + required);
                        } else {
                            Method method = (Method) dispatcher.methodsByName.get(methodName);
                            if (method == null) {
                                Log.w("b", "not found method: " + methodName);
                                result = JsResult.ofError(10, "method not found.");
                            } else {
                                try {
                                    // On success nothing is sent from here. Only failures answer
                                    // request.jsCall in this method.
                                    method.invoke(dispatcher.target, request);
                                    return;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Method.invoke wraps the method's own exception, so the
                                    // cause's message is reported when there is one.
                                    result = JsResult.ofError(11, (e.getCause() != null ? e.getCause() : e).getMessage());
                                }
                            }
                        }
                        request.jsCall.respond(result);
                    }
                }
            });
        }

    }

    public static final String TAG = AppWebView.class.getSimpleName();
    /**
     * Null until attach; held weakly so the view does not keep the activity alive.
     */
    public WeakReference<Activity> activityRef;
    public String currentUrl;
    public String initialUrl;
    public View emptyView;
    public ProgressBar progressBar;
    public ActionListener actionListener;
    /**
     * Set by invalidate once content for currentUrl has been drawn. While it is false, that
     * invalidate also reports onLoadFinished.
     */
    public boolean loaded = false;
    public boolean destroyed = false;
    public boolean pendingReset = false;
    /**
     * Created once by the first attach. loadUrl dereferences it, so loading before attach throws
     * NullPointerException.
     */
    public AdWebViewClient clientHandler;
    public WebViewClient webViewClientDelegate;
    public WebChromeClient webChromeClientDelegate;
    public final JsRequestParser cache = new JsRequestParser();
    /**
     * Keys are interface names that destroy removes from the view before clearing the map.
     */
    public final HashMap jsInterfaces = new HashMap();
    /**
     * Pending file chooser reply. It is answered at most once here and then set to null.
     */
    public ValueCallback<Uri[]> fileCallback;

    public String restrictedUrl;
    public long startWebLevel;
    public boolean blocked = false;
    public String startOriginUrl;
    /**
     * Read only by the first attach, where true turns on forceCache in the client.
     */
    public boolean fullscreen = false;

    /**
     * Opens each download URL with an ACTION_VIEW intent. A missing handler or any start failure
     * is ignored, and nothing happens without an activity or after destroy.
     */
    public final DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onDownloadStart(String url,
                                    String userAgent,
                                    String contentDisposition,
                                    String mimetype,
                                    long contentLength) {
            Activity activity = activityRef != null ? activityRef.get() : null;
            if(activity != null) {
                if(destroyed) {
                    return;
                }

                try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                    activity.startActivity(intent);
                } catch (Exception ignored) {

                }
            }
        }
    };

    public final WebChromeClient chromeClient = new WebChromeClient() {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);

            if(progressBar != null) {
                progressBar.setProgress(newProgress);
                // Visibility 4 is INVISIBLE, used once progress reaches 100. Visibility 0 is
                // VISIBLE, used below 100.
                progressBar.setVisibility(newProgress == 100 ? 4 : 0);
            }

            if(!destroyed && webChromeClientDelegate != null) {
                webChromeClientDelegate.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            String webUrl = view.getUrl();
            // A title that contains the page URL is reported to neither the listener nor the
            // delegate.
            if (webUrl != null && title != null && !title.contains(webUrl)) {
                if(!destroyed) {

                    if (UrlUtils.isSameUrl(webUrl, restrictedUrl)) {
                        // Blanks the page body and hides the view (8 is GONE) when the page is the
                        // restricted one.
                        view.loadUrl("javascript:document.body.innerHTML=''");
                        view.setVisibility(8);
                    }

                    if(actionListener != null) {
                        actionListener.onTitleReceived(title);
                    }
                }

                if(!destroyed && webChromeClientDelegate != null) {
                    webChromeClientDelegate.onReceivedTitle(view, title);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            fileCallback = filePathCallback;

            String acceptType = fileChooserParams.getAcceptTypes().length > 0 && !TextUtils.isEmpty(fileChooserParams.getAcceptTypes()[0]) ? fileChooserParams.getAcceptTypes()[0] : "*/*";
            Intent intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, acceptType);
            Activity activity = activityRef.get();

            if (activity != null) {
                // The picker launches only when the host activity implements ResultLauncher.
                // Launch errors answer the file callback with null.
                if (activity instanceof ResultLauncher) {
                    ResultLauncher launcher = (ResultLauncher) activity;

                    try {
                        // The result comes back through onResult on this view.
                        launcher.startForResult(intent, AppWebView.this);
                    } catch (Exception ignored) {
                        if (fileCallback != null) {
                            fileCallback.onReceiveValue(null);
                            fileCallback = null;
                        }
                    }
                }
            }

            // Returning true tells WebView that this client owns the request and will answer
            // filePathCallback.
            return true;
        }

    };

    /**
     * Used as a draw hook. Each invalidate after the expected page has content runs first-load
     * handling once and re-hides the restricted page.
     */
    @Override
    public final void invalidate() {
        super.invalidate();
        if(destroyed) {
            return;
        } else {
            String url = getUrl();
            // Stops unless the view shows currentUrl with content height above 20. For example, a
            // page of height 20 or less is skipped and loaded stays false.
            if (url == null || getContentHeight() <= 20 || !UrlUtils.isSameUrl(url, currentUrl)) {
                return;
            }
            if(!loaded) {
                pendingReset = false;
                UrlUtils.isSameUrl(url, initialUrl);
                if(actionListener != null) {
                    actionListener.onLoadFinished();
                }
            }
            // Visibility 0 is VISIBLE, so a restricted page is blanked once and then stays hidden
            // (8, GONE).
            if(UrlUtils.isSameUrl(url, restrictedUrl) && getVisibility() == 0) {
                loadUrl("javascript:document.body.innerHTML=''");
                setVisibility(8);
            }
            if(progressBar != null && getVisibility() == 0) {
                progressBar.setVisibility(8);
            }
            loaded = true;
        }

    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public long getStartWebLevel() {
        return startWebLevel;
    }

    public String getStartOriginUrl() {
        return startOriginUrl;
    }

    /**
     * Turns a Java value into JavaScript source text. Strings become escaped single-quoted
     * literals, and any object or primitive array becomes a bracketed list formatted element by
     * element. Anything else goes through String.valueOf, so null becomes null. For example, new
     * Object[]{"a", 3} becomes ['a',3].
     */
    public static String formatArgument(Object obj) {
        if(obj instanceof String) {
            // Escape so the value stays inside its single-quoted JS literal
            String text = ((String) obj).replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r")
                    .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
            // Backslashes are doubled first so the escapes added afterwards are not doubled again.
            // For example, it's becomes 'it\'s'.
            return "'" + text + "'";
        } else if(!(obj instanceof Object[]) && !(obj instanceof boolean[]) && !(obj instanceof byte[]) && !(obj instanceof char[]) && !(obj instanceof short[]) && !(obj instanceof int[]) && !(obj instanceof long[]) && !(obj instanceof float[]) && !(obj instanceof double[])) {
            return String.valueOf(obj);
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[");

            // Array.getLength and Array.get work for primitive arrays too, boxing each element.
            for(int i = 0; i < Array.getLength(obj); ++i) {
                if(i > 0) {
                    sb.append(",");
                }

                sb.append(formatArgument(Array.get(obj, i)));
            }

            sb.append("]");
            return sb.toString();
        }
    }

    public AppWebView(Context context) {
        super(makeContext(context));
    }

    /**
     * On API 21 and 22 only, the WebView gets a context built from an empty Configuration; other
     * versions use the given context unchanged.
     */
    static private Context makeContext(Context context) {
        if (Build.VERSION.SDK_INT >= 21 && Build.VERSION.SDK_INT < 23) {
            Configuration config = new Configuration();
            return context.createConfigurationContext(config);
        }
        return context;
    }

    /**
     * Builds a call from the function name and the formatted arguments, then runs it with no
     * result callback. For example, evaluateJs("cb", "ok", 2) runs cb('ok',2). jsFunction is
     * inserted as is.
     */
    public final void evaluateJs(String jsFunction, Object... args) {
        StringBuilder sb = new StringBuilder(jsFunction);
        sb.append("(");

        for(int i = 0; i < args.length; ++i) {
            if(i > 0) {
                sb.append(",");
            }

            Object arg = args[i];
            sb.append(formatArgument(arg));
        }

        sb.append(")");
        evaluateJavascript(sb.toString(), null);
    }


    /**
     * Every call replaces the activity and views and hides both views. Settings and clients are
     * set up only on the first call, while clientHandler is still null.
     */
    public void attach(Activity activity, View _emptyView, ProgressBar progress) {
        activityRef = new WeakReference<>(activity);
        emptyView = _emptyView;
        progressBar = progress;

        if(emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        if(progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        if(clientHandler == null) {

            Activity hostActivity = activityRef.get();
            clientHandler = new AdWebViewClient(this, hostActivity, this);
            WebSettings settings = getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            settings.setSupportZoom(true);
            settings.setDomStorageEnabled(true);
            settings.setDatabaseEnabled(true);
            settings.setTextZoom(100);
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            settings.setMediaPlaybackRequiresUserGesture(false);

            // super is used because this class overrides both setters to record delegates only.
            super.setWebViewClient(clientHandler);
            super.setWebChromeClient(chromeClient);
            super.setDownloadListener(downloadListener);

            if (fullscreen) {
                clientHandler.forceCache = true;
            }

            // Color 0 makes the view's background fully transparent.
            setBackgroundColor(0);
        }

    }

    @Override
    public void destroy() {
        // Set first so callbacks that arrive during teardown already see it.
        destroyed = true;

        if(activityRef != null) {
            activityRef.clear();
        }

        if(clientHandler != null) {
            AppWebViewClient client = clientHandler;
            // Clears the client's context reference so it no longer points at the activity.
            client.contextRef.clear();
        }

        progressBar = null;
        emptyView = null;
        actionListener = null;
        // Interfaces are removed from the view before the map is cleared, so none stays reachable
        // from page script.
        Iterator iterator = jsInterfaces.keySet().iterator();

        while(iterator.hasNext()) {
            String key = (String) iterator.next();
            removeJavascriptInterface(key);
        }

        jsInterfaces.clear();
        webViewClientDelegate = null;
        super.destroy();
    }

    @Override
    public final void loadUrl(String url) {

        // Only the first load records the base URL with its query stripped, and the full URL, on
        // the client. Later loads go straight to WebView.
        if (clientHandler.baseUrl == null) {
            clientHandler.baseUrl = UrlUtils.stripQuery(url);

            UrlFlagCache.getInstance().getUrlFlags(clientHandler.baseUrl);

            clientHandler.currentUrl = url;
        }
        super.loadUrl(url);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Does not replace the installed client. The given one is only stored, so clientHandler
        // stays in place.
        webViewClientDelegate = client;
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Stored only; chromeClient forwards progress and title events to it while the view is not
        // destroyed.
        webChromeClientDelegate = client;
    }

    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is handled, and resultCode -1 is RESULT_OK. A cancel or missing
        // data answers the chooser with null, so the page's pending pick still completes.
        if(requestCode == 101) {
            Uri _uri = null;
            if(data != null && resultCode == -1) {
                _uri = data.getData();
            }
            if(fileCallback != null) {
                fileCallback.onReceiveValue(_uri != null?new Uri[]{_uri}:null);
                fileCallback = null;
            }
        }
    }

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public void setOnActionListener(ActionListener webController) {
        actionListener = webController;
    }
}
