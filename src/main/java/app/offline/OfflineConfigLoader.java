package app.offline;

import java.io.File;

public final class OfflineConfigLoader implements pf.o_2<OfflineConfig> {
    public final OfflineConfigManager manager;
    public final String key;

    public OfflineConfigLoader(OfflineConfigManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void b(pf.n_2<OfflineConfig> emitter) {
        ConfigStore store = manager.store;
        File file = store.getConfigFile(key);
        OfflineConfig item = file == null ? null : store.readConfig(file);
        if (item != null) {
            emitter.b(item);
        }
        emitter.c();
    }
}
