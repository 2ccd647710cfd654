/*
 * Gets video details by running script in a WebView. extract must run off the main thread: it
 * posts a kind-0 CatcherTask to the main looper, then waits on results. It wakes when page script
 * calls success with JSON, calls error, or the config2.timeout deadline passes. From the first
 * result it takes title, content, image and the first reachable link. Called on the main thread,
 * it would wait out the deadline, because the posted task cannot run until extract returns. A
 * timeout without a result logs one analytics event.
 */
package videoapi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import androidx.core.app.AndroidXXApp;

import app.config2.AppConfig;
import app.fetch.InfoExtractor;
import app.config3.VideoInfo;
import app.config.CatchConfig;
import app.video.AppUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class WebViewCatcher extends InfoExtractor {

    public final AppConfig config2;
    public final Context context;
    /**
     * Holds JSON strings delivered by success; only element 0 is ever read. Its monitor also
     * guards failed and is the object wait and notifyAll use.
     */
    public final ArrayList results = new ArrayList();
    public final Handler handler = new Handler(Looper.getMainLooper());
    private boolean failed;

    public static final String KEY_TITLE = AndroidXXApp.get(1);
    public static final String KEY_CONTENT = AndroidXXApp.get(2);
    public static final String KEY_IMAGE = AndroidXXApp.get(3);
    public static final String KEY_LINKS = AndroidXXApp.get(4);

    @Override
    public final VideoInfo extract(String url) {
        synchronized (results) {
            // failed is reset under the lock before the task is posted, so an earlier error does
            // not end this wait.
            failed = false;
        }
        handler.post(new CatcherTask(this, url, 0));
        boolean received = false;
        String resultJson = null;
        try {
            synchronized (results) {
                // Each pass recomputes what is left before the deadline, so early wakeups only
                // shorten the next wait. With a timeout of 5000 and a wakeup at 3000, the next
                // wait is 2000; a timeout of 0 waits with no deadline.
                long timeout = config2.timeout;
                long deadline = System.currentTimeMillis() + timeout;
                while (results.isEmpty() && !failed) {
                    if (timeout <= 0) {
                        results.wait(timeout);
                        continue;
                    }
                    long remaining = deadline - System.currentTimeMillis();
                    if (remaining <= 0) {
                        break;
                    }
                    results.wait(remaining);
                }
                // Results are checked even when failed is set, so a success that arrived first
                // still counts.
                if (!results.isEmpty()) {
                    received = true;
                    resultJson = (String) results.get(0);
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        VideoInfo info = null;

        if (received) {
            try {
                JSONObject jo = new JSONObject(resultJson);
                String title = jo.optString(KEY_TITLE, "");
                String content = jo.optString(KEY_CONTENT, "");
                String image = jo.optString(KEY_IMAGE, "");
                // The links array is required; if it is missing, getJSONArray throws and the
                // result is null. The other fields default to "".
                JSONArray array = jo.getJSONArray(KEY_LINKS);
                String link = null;

                for (int i = 0; i < array.length(); i++) {
                    String candidate = array.getString(i);
                    if (AppUtils.isUrlReachable(candidate)) {
                        link = candidate;
                        break;
                    }
                }

                if (link != null) {
                    info = new VideoInfo(System.currentTimeMillis() + "");
                    info.userName = title;
                    info.caption = content;
                    info.thumbnailUrl = image;
                    info.videoUrl = link;
                }
                return info;
            } catch (Exception e) {
                e.printStackTrace();
                info = null;
            }

        } else if (config != null) {
            String contentName = config2.contentName;
            Bundle bundle = new Bundle();
            bundle.putString("catch_url", url);
            ((FirebaseAnalytics) config.analytics).logEvent(
                    new StringBuilder("tik_catcher_").append(contentName.replace(".", "_"))
                            .append("_time_out").toString(), bundle);
            config = null;
        }
        return info;
    }

    public WebViewCatcher(Context context, AppConfig config2, CatchConfig config) {
        super(config, config2.timeout);
        this.context = context;
        this.config2 = config2;
    }

    /**
     * Page script calls this on the WebView's JavaScript bridge thread, not the main thread, hence
     * the lock; notifyAll wakes the waiting extract.
     */
    @JavascriptInterface
    public void success(String jsonObject) {
        synchronized (results) {
            results.add(jsonObject);
            results.notifyAll();
        }
    }

    /**
     * The error is reported once per instance, because config is then cleared. Setting failed ends
     * extract's wait before the deadline.
     */
    @JavascriptInterface
    public void error(String errorMsg) {
        if (config != null) {
            String contentName = config2.contentName;
            config.reportError(contentName, errorMsg);
            config = null;
        }

        synchronized (results) {
            failed = true;
            results.notifyAll();
        }
    }
    
}
