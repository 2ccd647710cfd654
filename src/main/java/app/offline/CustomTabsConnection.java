/*
 * Forwards Custom Tabs service connect and disconnect callbacks to a listener that it holds only
 * weakly. Once that listener has been garbage-collected, both callbacks are silently dropped.
 */
package app.offline;

import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsClient;
import androidx.browser.customtabs.CustomTabsServiceConnection;

import java.lang.ref.WeakReference;

public final class CustomTabsConnection extends CustomTabsServiceConnection {

    /**
     * A weak reference, so this connection does not keep the listener alive while the service
     * stays bound.
     */
    public WeakReference<TabConnectionListener> callbacks;

    public CustomTabsConnection(final TabConnectionListener callbacks) {
        this.callbacks = new WeakReference<>(callbacks);
    }

    @Override
    public final void onCustomTabsServiceConnected(final ComponentName componentName, final CustomTabsClient customTabsClient) {
        final TabConnectionListener connectionListener = this.callbacks.get();
        if (connectionListener != null) {
            // Passes on the client that the service delivered.
            connectionListener.onConnected(customTabsClient);
        }
    }

    @Override
    public final void onServiceDisconnected(final ComponentName componentName) {
        final TabConnectionListener connectionListener = this.callbacks.get();
        if (connectionListener != null) {
            connectionListener.onDisconnected();
        }
    }
}
