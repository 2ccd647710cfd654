/*
 * Routes a click by kind. Kind 0 calls onBackPressed on VideoPlayerActivity, kind 1 flips a
 * SettingsPopup's auto-download switch, and any other value runs ButtonBottomSheetDialog's cancel
 * handler.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.example.tiktok.activities.VideoPlayerActivity;
import com.example.tiktok.ui.bottomsheet.ButtonBottomSheetDialog;

import settings.SettingsPopup;

// Shared click listener; kind selects which handler receives the click.
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SettingsClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((VideoPlayerActivity) this.target).onBackPressed();
                return;
            case 1:
                SettingsPopup settingsPopup = (SettingsPopup) this.target;
                int i = SettingsPopup.INITIAL_VALUE;
                SwitchCompat switchCompat = settingsPopup.binding.autoDownloadSwitch;
                // The popup's binding must already be inflated. setChecked notifies the switch's
                // OnCheckedChangeListener, if one is set, just as a direct tap would.
                switchCompat.setChecked(!switchCompat.isChecked());
                return;
            default:
                ButtonBottomSheetDialog.onCancelButtonClick((ButtonBottomSheetDialog) this.target, view);
                return;
        }
    }
}
