/*
 * When the fan page button is pressed, closes the settings popup and then opens the fan page from
 * the popup's activity through AndroidUtils.
 */
package settings;

import android.view.View;

import app.ui.common.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * kind 0 means owner is a SettingsPopup; other kinds (a MoPub CloseableLayout close) do nothing
 * here.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public DismissClickListener(Object obj, int i) {
        kind = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch(kind) {
            case 0:
                // The owner is cast without a check, so kind 0 must be paired with a SettingsPopup
                // or the click throws ClassCastException.
                SettingsPopup popup = (SettingsPopup) owner;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                AndroidUtils.openFacebookPage(popup.activity);
                break;
            default:
                return;
        }
    }
}
