/*
 * Observable source that reads the stored config for one key through the manager's ConfigStore. It
 * emits the config if one is found and always completes, so a missing or unreadable file gives an
 * empty stream instead of an error.
 */
package app.offline;

import java.io.File;

public final class OfflineConfigLoader implements io.reactivex.ObservableOnSubscribe<OfflineConfig> {
    public final OfflineConfigManager manager;
    public final String key;

    public OfflineConfigLoader(OfflineConfigManager manager, String key) {
        this.manager = manager;
        this.key = key;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<OfflineConfig> emitter) {
        ConfigStore store = manager.store;
        File file = store.getConfigFile(key);
        // readConfig runs only for an existing file handle; a null result from it also leads to no
        // emission.
        OfflineConfig item = file == null ? null : store.readConfig(file);
        if (item != null) {
            emitter.onNext(item);
        }
        emitter.onComplete();
    }
}
