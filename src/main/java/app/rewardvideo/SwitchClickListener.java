/*
 * Serves two click cases chosen by type. Type 0 dismisses the given dialog; any other type opens a
 * rating dialog on the settings popup's activity and then dismisses the settings popup.
 */
package app.rewardvideo;

import android.app.Dialog;
import android.view.View;

import androidx.activity.ComponentActivity;

import kotlin.jvm.internal.Intrinsics;
import app.dialogs.RateDialog;
import settings.SettingsPopup;

public final class SwitchClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public SwitchClickListener(Object object, int n) {
        this.type = n;
        this.target = object;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                // For type 0 the target must be a Dialog, or the cast throws.
                Dialog dialog = (Dialog)this.target;
                dialog.dismiss();
                return;
            }
            default: {
                SettingsPopup popup = (SettingsPopup)this.target;
                int i = SettingsPopup.INITIAL_VALUE;
                // Both Kotlin checks throw with the given parameter name if the popup or its
                // activity is null.
                Intrinsics.checkNotNullParameter(popup, "this$0");
                ComponentActivity activity = popup.activity;
                Intrinsics.checkNotNullParameter(activity, "<this>");
                // The rating dialog is shown before the settings popup is dismissed, using the
                // popup's activity as its context.
                RateDialog dialog = new RateDialog(activity, "");
                dialog.show();
                popup.dismiss();
                return;
            }
        }
    }
}
