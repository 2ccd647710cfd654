package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

public final class AdPrefs {
    public static AdPrefs instance;
    public final SharedPreferences prefs;
    /** True while a rate prompt is pending; the ad placements stay quiet meanwhile. */
    public boolean adShown;

    public AdPrefs(Context context) {
        this.prefs = context.getSharedPreferences("ad_prefs", Context.MODE_PRIVATE);
    }

    public static AdPrefs getInstance() {
        return instance;
    }
}
