/*
 * Handles the auto-download switch in SettingsPopup by writing the AUTO_DOWNLOAD preference. When
 * storage permissions are already held, the switch state is saved directly. Without them, turning
 * the switch off saves false. Turning it on asks for the permissions and closes the popup, with
 * AutoDownloadEnabler as the granted action and PermissionResultIgnorer as the denied one.
 */
package settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.activity.ComponentActivity;

import app.review.DownloadSettings;
import app.review.PreferenceStore;

import util.AdCallback;

import kotlin.jvm.internal.Intrinsics;

import permission.PermissionRequestRelay;
import permission.PermissionResultIgnorer;


import java.util.List;

public final class AutoDownloadChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPopup popup;

    public AutoDownloadChangeListener(SettingsPopup settingsPopup) {
        this.popup = settingsPopup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        SettingsPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        if (AdCallback.hasPermissions(popup.activity, DownloadSettings.storagePermissions)) {
            SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
            // PreferenceStore.sharedPreferences must be set before any toggle; if it is still
            // null, the call throws an uninitialized-property exception.
            if (sharedPreferences != null) {
                sharedPreferences.edit().putBoolean("AUTO_DOWNLOAD", isChecked).apply();
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
        }
        if (!isChecked) {
            SharedPreferences sharedPreferences2 = PreferenceStore.sharedPreferences;
            if (sharedPreferences2 != null) {
                sharedPreferences2.edit().putBoolean("AUTO_DOWNLOAD", false).apply();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
        } else {
            // No preference is written on this path, so the stored value keeps its previous state
            // until the granted action runs, even though the switch now shows checked.
            ComponentActivity componentActivity = popup.activity;
            List<String> storagePermissions = DownloadSettings.storagePermissions;
            AutoDownloadEnabler onGranted = AutoDownloadEnabler.INSTANCE;
            PermissionResultIgnorer onDenied = PermissionResultIgnorer.INSTANCE;
            Intrinsics.checkNotNullParameter(componentActivity, "<this>");
            Intrinsics.checkNotNullParameter(onDenied, "onDenied");
            Intrinsics.checkNotNullParameter(onGranted, "onGranted");
            AdCallback.request(componentActivity, storagePermissions, new PermissionRequestRelay(onGranted, onDenied));
            popup.dismiss();
        }
    }
}
