/*
 * Main-thread consumer for a single reloaded config. It caches the config in the manager's map
 * under its html url, then marks the owning CacheManager as loaded and starts preloading if that
 * manager has already started.
 */
package app.offline;

import android.text.TextUtils;
import android.util.Log;

public final class ConfigUpdateCallback implements io.reactivex.functions.Consumer<OfflineConfig> {

    public final OfflineConfigManager manager;
    public final String key;

    public ConfigUpdateCallback(OfflineConfigManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void accept(OfflineConfig item) {
        // A config without an html url is only logged and never cached, so the listener is not
        // told about it.
        if (!TextUtils.isEmpty(item.getHtmlUrl())) {
            manager.configs.put(item.getHtmlUrl(), item);
            OfflineConfigManager.ConfigChangeListener listener = manager.listener;
            if (listener != null) {
                // The listener must be a CacheManager.ConfigReadyListener; any other
                // implementation fails here with ClassCastException.
                CacheManager webManager = ((CacheManager.ConfigReadyListener) listener).owner;
                webManager.configLoaded = true;
                // If the manager has not started yet, only configLoaded is recorded.
                if (webManager.started) {
                    webManager.startPreload();
                }
            }
        } else {
            Log.e(
                    "OfflineConfigManager",
                    "asyncUpdateConfig fail: " + key);
        }
    }
}
