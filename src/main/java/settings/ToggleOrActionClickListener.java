/*
 * Click handler shared by two owners. With kind 0 the owner is a SettingsPopup, and the click
 * flips its dark-mode switch, which fires that switch's change listener. Any other kind treats the
 * owner as a ButtonBottomSheetDialog and forwards the click to its onTouchOutsideClick.
 */
package settings;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.example.tiktok.ui.bottomsheet.ButtonBottomSheetDialog;

import kotlin.jvm.internal.Intrinsics;

public final class ToggleOrActionClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public ToggleOrActionClickListener(Object obj, int i) {
        kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                SettingsPopup popup = (SettingsPopup) owner;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                SwitchCompat switchCompat = popup.binding.darkModeSwitch;
                switchCompat.setChecked(!switchCompat.isChecked());
                break;
            default:
                ButtonBottomSheetDialog.onTouchOutsideClick((ButtonBottomSheetDialog) owner, view);
        }
    }
}
