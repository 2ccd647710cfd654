/*
 * Reads download-related settings from the shared preferences held by PreferenceStore, which must
 * be initialised first or each read throws. Auto download counts as on only when both storage
 * permissions are granted.
 */
package app.review;

import android.content.SharedPreferences;

import com.example.tiktok.BaseApplication;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import util.AdCallback;

public final class DownloadSettings {
    public static final List<String> storagePermissions = CollectionsKt.listOf(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});

    public static final boolean isAutoDownloadEnabled() {
        if (AdCallback.hasPermissions(BaseApplication.Companion.getApplication(), storagePermissions)) {
            boolean permissionsGranted = AdCallback.hasPermissions(BaseApplication.Companion.getApplication(), storagePermissions);
            SharedPreferences preferences = PreferenceStore.sharedPreferences;
            if (preferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            // The stored AUTO_DOWNLOAD value wins. When the key is absent, the rechecked
            // permission state is the default, so a user with granted permissions and no saved
            // choice gets true.
            if (preferences.getBoolean("AUTO_DOWNLOAD", permissionsGranted)) {
                return true;
            }
        }
        return false;
    }

    public static final String getSortBy() {
        SharedPreferences preferences = PreferenceStore.sharedPreferences;
        if (preferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // Falls back to "time" when SORT_BY is unset, and String.valueOf always yields a non-null
        // String.
        return String.valueOf(preferences.getString("SORT_BY", "time"));
    }
}
