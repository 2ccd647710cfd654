/*
 * Saves the dark-mode switch state under DARK_MODE, closes the popup, then applies the theme
 * app-wide through AppCompatDelegate.
 */
package settings;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import app.review.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class DarkModeChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsPopup popup;

    public DarkModeChangeListener(SettingsPopup settingsPopup) {
        this.popup = settingsPopup;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isDark) {
        SettingsPopup popup = this.popup;
        Intrinsics.checkNotNullParameter(popup, "this$0");
        SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The preference is written before the night mode changes, so it is already stored when
        // activities are recreated for the new theme.
        sharedPreferences.edit().putBoolean("DARK_MODE", isDark).apply();
        popup.dismiss();
        Intrinsics.checkNotNullParameter(popup.activity, "<this>");
        // In AppCompatDelegate, 2 is MODE_NIGHT_YES and 1 is MODE_NIGHT_NO.
        AppCompatDelegate.setDefaultNightMode(isDark ? 2 : 1);
    }
}
