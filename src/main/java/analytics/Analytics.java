/*
 * Holds a FirebaseAnalytics logger for a context, with a static slot for a shared instance.
 */
package analytics;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    public static Analytics instance;
    public final FirebaseAnalytics logger;

    public Analytics(Context context) {
        this.logger = FirebaseAnalytics.getInstance(context);
    }
}
