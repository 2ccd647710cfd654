/*
 * Opens the system Settings screen on click, started from the stored activity.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fenreria.sdk.core.activity.WebViewActivity;

public final class SettingsClickListener implements View.OnClickListener {
    public final WebViewActivity activity;

    public SettingsClickListener(WebViewActivity webViewActivity) {
        this.activity = webViewActivity;
    }

    @Override
    public final void onClick(View view) {
        Context context = this.activity;
        new Intent();
        Intent intent = new Intent("android.settings.SETTINGS");
        // 268435456 is 0x10000000, Intent.FLAG_ACTIVITY_NEW_TASK, so Settings opens in its own
        // task.
        intent.addFlags(268435456);
        context.startActivity(intent);
    }
}
