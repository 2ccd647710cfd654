/*
 * Callbacks for a custom tabs client connecting and disconnecting.
 */
package app.offline;

import androidx.browser.customtabs.CustomTabsClient;

public interface TabConnectionListener {
    void onConnected(CustomTabsClient client);

    void onDisconnected();
}
