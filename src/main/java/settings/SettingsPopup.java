/*
 * Builds the settings popup from its inflated layout: a wrap-content, focusable window that closes
 * on an outside touch, whose two switches start from stored values and whose buttons each get a
 * click listener. Switch changes go to DarkModeChangeListener and AutoDownloadChangeListener,
 * which save preferences and close this popup. The row buttons use shared listener classes, told
 * apart by a kind number passed along with this popup.
 */
package settings;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.widget.PopupWindow;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.SwitchCompat;

import app.click.VideoHolderActionListener;
import app.click.VideoHolderClickListener;
import app.listeners.SettingsClickListener;
import app.privacy.ActionClickListener;
import app.review.DownloadSettings;
import app.review.PreferenceStore;
import app.rewardvideo.SwitchClickListener;

import com.example.tiktok.databinding.SettingPopupWindowBinding;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsPopup extends PopupWindow {
    public static final int INITIAL_VALUE;
    public final ComponentActivity activity;

    public final SettingPopupWindowBinding binding;

    public SettingsPopup(ComponentActivity componentActivity) {
        this.activity = componentActivity;
        SettingPopupWindowBinding inflate = SettingPopupWindowBinding.inflate(LayoutInflater.from(componentActivity));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(activity))");
        this.binding = inflate;
        setWidth(-2);
        setHeight(-2);
        setFocusable(true);
        // Being focusable and outside-touchable lets a touch outside or the back key dismiss the
        // popup, and the transparent background lets the layout draw its own.
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(inflate.getRoot());
        SwitchCompat switchCompat = inflate.darkModeSwitch;
        SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
        if (sharedPreferences == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
            throw null;
        }
        // The switch states are set before the listeners are attached below, so restoring them
        // does not fire a save, a permission request or a theme change.
        switchCompat.setChecked(sharedPreferences.getBoolean("DARK_MODE", false));
        inflate.autoDownloadSwitch.setChecked(DownloadSettings.isAutoDownloadEnabled());
        inflate.darkModeSwitch.setOnCheckedChangeListener(new DarkModeChangeListener(this));
        inflate.autoDownloadSwitch.setOnCheckedChangeListener(new AutoDownloadChangeListener(this));
        inflate.autoDownloadBtn.setOnClickListener(new SettingsClickListener(this, 1));
        // The dark mode row toggles the switch itself, and that change then reaches
        // DarkModeChangeListener.
        inflate.darkModeBtn.setOnClickListener(new ToggleOrActionClickListener(this, 0));
        inflate.rateBtn.setOnClickListener(new SwitchClickListener(this, 1));
        inflate.disclaimerBtn.setOnClickListener(new VideoHolderActionListener(this, 2));
        inflate.privacyBtn.setOnClickListener(new ActionClickListener(this, 1));
        inflate.updateBtn.setOnClickListener(new VideoHolderClickListener(this, 2));
        inflate.fanpageBtn.setOnClickListener(new DismissClickListener(this, 0));
    }

    static {
        INITIAL_VALUE = 0;
    }
}
