package app.offline;

import android.text.TextUtils;
import android.util.Log;

public final class ConfigUpdateCallback implements uf.c_2<OfflineConfig> {

    public final OfflineConfigManager manager;
    public final String key;

    public ConfigUpdateCallback(OfflineConfigManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void accept(OfflineConfig item) {
        if (!TextUtils.isEmpty(item.getHtmlUrl())) {
            manager.configs.put(item.getHtmlUrl(), item);
            OfflineConfigManager.ConfigChangeListener listener = manager.listener;
            if (listener != null) {
                OfflineWebManager webManager = ((OfflineWebManager.ConfigReadyListener) listener).owner;
                webManager.configLoaded = true;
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
