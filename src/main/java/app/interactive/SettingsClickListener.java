/*
 * Opens the system Settings screen when clicked, using the popup activity as the context.
 */
package app.interactive;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenreria.sdk.interactive.PopupBannerActivity;

public final class SettingsClickListener implements View.OnClickListener {

    public final PopupBannerActivity activity;

    public SettingsClickListener(PopupBannerActivity popupBannerActivity) {
        this.activity = popupBannerActivity;
    }

    @Override
    public void onClick(View view) {
        Context context = this.activity;
        new Intent();
        Intent intent = new Intent("android.settings.SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK launches Settings in its own task rather than on the popup's
        // stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
