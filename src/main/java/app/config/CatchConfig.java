/*
 * Logs analytics events for a named source: success, failure with the URL, and error with a
 * message. Each of these event names is a fixed prefix, the name and a suffix. track sends a
 * free-form event with a message and a path.
 */
package app.config;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class CatchConfig {
    public final FirebaseAnalytics analytics;

    public CatchConfig(Context context) {
        this.analytics = FirebaseAnalytics.getInstance(context);
    }

    public void markSucceeded(String name) {
        // Dots become underscores because analytics event names allow only letters, digits and
        // underscores. A name "a.b" gives prefix, then a_b, then the success suffix.
        analytics.logEvent("tik_catcher_" + name.replace(".", "_") + "_success", null);
    }

    public void markFailed(String name, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("catch_url", url);
        analytics.logEvent("tik_catcher_" + name.replace(".", "_") + "_failed", bundle);
    }

    public void reportError(String name, String message) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        analytics.logEvent("tik_catcher_" + name.replace(".", "_") + "_error", bundle);
    }

    /**
     * The event name is used exactly as given, with no prefix and no dot rewriting.
     */
    public void track(String event, String message, String path) {
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        bundle.putString("path", path);
        analytics.logEvent(event, bundle);
    }
}
