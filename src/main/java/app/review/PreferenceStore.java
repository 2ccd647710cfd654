/*
 * Opens the app's private preferences file and keeps it in a static field. Readers such as
 * DownloadSettings throw until initPreferences has run with a Context.
 */
package app.review;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceStore {
    public static SharedPreferences sharedPreferences;

    public static final void initPreferences(Context appContext) {
        SharedPreferences asharedPreferences = appContext.getSharedPreferences("tiktok_download_pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(asharedPreferences, "appContext.getSharedPref…ME, Context.MODE_PRIVATE)");
        sharedPreferences = asharedPreferences;
    }
}
