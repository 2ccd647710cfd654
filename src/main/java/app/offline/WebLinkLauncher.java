/*
 * A lazily created singleton that opens a URL in a Custom Tab with default builder settings. The
 * context given to getInstance is not kept.
 */
package app.offline;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

/**
 * Opens http(s) links in a Custom Tab.
 */
public final class WebLinkLauncher {
    private static WebLinkLauncher instance;

    public static synchronized WebLinkLauncher getInstance(Context context) {
        if (instance == null) {
            instance = new WebLinkLauncher();
        }
        return instance;
    }

    public void open(Context context, String url) {
        CustomTabsIntent tab = new CustomTabsIntent.Builder().build();
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or
        // Android throws.
        if (!(context instanceof Activity)) {
            tab.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        tab.launchUrl(context, Uri.parse(url));
    }
}
