/*
 * Caches a uid in a static field backed by the "uid" key of private shared preferences. setUid
 * writes both, and getUid reads preferences only while the cache is empty.
 */
package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;

public final class UidStore {
    public static String uid = "";

    public static synchronized void setUid(Context context, String v) {
        uid = v;
        context.getSharedPreferences("com.fenreria.sdk_preferences", 0).edit().putString("uid", v).apply();
    }

    public static String getUid(Context context) {
        if (TextUtils.isEmpty(uid)) {
            // An empty stored value leaves the cache empty, so the next call reads preferences
            // again.
            uid = context.getSharedPreferences("com.fenreria.sdk_preferences", 0).getString("uid", "");
        }
        return uid;
    }
}
