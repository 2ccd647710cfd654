package fenreria.sdk;

import android.content.Context;
import android.text.TextUtils;

import app.util2.x1_2;

import ads.f92;
import ads.lp1;
import ads.po0;
import ads.qu;
import ads.ro0;

/**
 * Keeps the uid in memory and in the SDK shared preferences.
 */
public final class UidStore implements ro0, lp1 {
    public static String uid = "";
    public static final x1_2 mutex = new x1_2();
    public static final qu rateLimiter = new qu(1);
    public static final UidStore defaultInstance = new UidStore();
    public static final UidStore secondaryInstance = new UidStore();
    public static final nh.t_2 noDecision = new nh.t_2("NO_DECISION");
    public static final nh.t_2 retryAtomic = new nh.t_2("RETRY_ATOMIC");

    /**
     * The memory value changes at once, while apply() writes the preferences asynchronously.
     */
    public static synchronized void setUid(Context context, String v) {
        uid = v;
        context.getSharedPreferences("com.fenreria.sdk_preferences", 0).edit().putString("uid", v).apply();
    }

    /**
     * Preferences are read only while the cached value is empty, so an empty stored uid is read
     * again on every call. Returns an empty string when none is stored.
     */
    public static String getUid(Context context) {
        if (TextUtils.isEmpty(uid)) {
            uid = context.getSharedPreferences("com.fenreria.sdk_preferences", 0).getString("uid", "");
        }
        return uid;
    }

    @Override
    public Object zza_5() {
        return new f92();
    }

    @Override
    public void zza(Object obj) {
        ((po0) obj).zzd();
    }
}
