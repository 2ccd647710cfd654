/*
 * Keeps an in-memory map of offline page configs, keyed by html url and backed by config files in
 * the offline web directory. The constructor scans that directory on the io scheduler and checks
 * that each config's html and resource files, and their headers files, still exist. Entries whose
 * files are gone are cleared, and changed configs are saved again before the map is filled on the
 * main thread and the CacheManager listener is told. asyncUpdateConfig reloads one config the same
 * way. updateConfig saves a config and indexes it again, while getConfig reads straight from disk.
 * The listener is read when results arrive, so it must be set before then or the notice is missed.
 */
package app.offline;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

public final class OfflineConfigManager {

    /**
     * Holds one entry per html url, and a later put for the same url replaces the earlier one. It
     * is a plain HashMap; the async paths write it on the main thread.
     */
    public HashMap<String, OfflineConfig> configs = new HashMap<>();

    public ConfigStore store;

    /**
     * Unused until set. Both notify paths cast it to CacheManager.ConfigReadyListener.
     */
    public ConfigChangeListener listener;

    public OfflineConfigManager(Context context) {
        store = new ConfigStore(context);
        store.listener = new OfflineConfigListener(this);
        // Disk reads run on the io scheduler, and the map is filled and the listener called on the
        // main thread.
        Observable.create(new ObservableOnSubscribe<List<OfflineConfig>>() {
            @Override
            public void subscribe(ObservableEmitter<List<OfflineConfig>> emitter) {
                ConfigStore configStore = store;
                String cachePath = FileCacheUtils.getOfflineWebDir(configStore.context);
                List<OfflineConfig> allConfigs = null;
                // If there is no cache path or no readable directory, nothing is emitted, only
                // completion, so the map stays empty and the listener is not called.
                if (cachePath != null) {
                    File dir = new File(cachePath);
                    if (dir.exists() && dir.isDirectory()) {
                        File[] files = dir.listFiles();
                        if (files != null) {
                            allConfigs = new ArrayList<>();
                            for (File file : files) {
                                String name = file.getName();
                                boolean valid = true;
                                // Only files whose names end in "_config" are parsed. valid is
                                // reset for each file, so one bad config does not mark the next.
                                if (name != null && name.endsWith("_config")) {
                                    OfflineConfig config = configStore.readConfig(file);
                                    if (config != null) {
                                        // Clear cached entries whose files are gone
                                        OfflineConfig.AssetConfig html = config.getHtml();
                                        // The page file and its headers file must both exist. If
                                        // either is missing, the entry's path is set to null and
                                        // its size to 0, and the config is marked to be saved
                                        // again. For example, a page file that is present but
                                        // whose headers file was deleted still gets its path
                                        // cleared.
                                        if (html != null && html.getPath() != null) {
                                            String path = html.getPath();
                                            File assetFile = new File(path);
                                            if (!assetFile.exists() || !assetFile.isFile()) {
                                                assetFile.getPath();
                                                html.setPath(null);
                                                html.setSize(0L);
                                                valid = false;
                                            }
                                            // The headers name comes from the local path copy, so
                                            // this check still runs after the first check has
                                            // cleared the entry's path.
                                            File metaFile = new File(OfflineResourceStore.toHeadersName(path));
                                            if (!metaFile.exists() || !metaFile.isFile()) {
                                                metaFile.getPath();
                                                html.setPath(null);
                                                html.setSize(0L);
                                                valid = false;
                                            }
                                        }
                                        List<OfflineConfig.AssetConfig> resources = config.getResources();
                                        if (resources != null) {
                                            for (OfflineConfig.AssetConfig resource : resources) {
                                                // Resource entries get the same two checks as the
                                                // html entry. Null entries and entries without a
                                                // path are skipped.
                                                if (resource != null && resource.getPath() != null) {
                                                    String path = resource.getPath();
                                                    File assetFile = new File(path);
                                                    if (!assetFile.exists() || !assetFile.isFile()) {
                                                        assetFile.getPath();
                                                        resource.setPath(null);
                                                        resource.setSize(0L);
                                                        valid = false;
                                                    }
                                                    File metaFile = new File(OfflineResourceStore.toHeadersName(path));
                                                    if (!metaFile.exists() || !metaFile.isFile()) {
                                                        metaFile.getPath();
                                                        resource.setPath(null);
                                                        resource.setSize(0L);
                                                        valid = false;
                                                    }
                                                }
                                            }
                                        }
                                        // The cleared entries are written back, so the next scan
                                        // finds them already empty and does not write again.
                                        if (!valid) {
                                            configStore.saveConfig(config);
                                        }
                                        // A repaired config is still listed, with its missing
                                        // entries emptied rather than dropped.
                                        allConfigs.add(config);
                                    }
                                }
                            }
                        }
                    }
                }
                if (allConfigs != null) {
                    emitter.onNext(allConfigs);
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<OfflineConfig>>() {
                    @Override
                    public void accept(List<OfflineConfig> offlineConfigs) {
                        // Keys come from getHtmlUrl, and listFiles does not fix an order, so when
                        // two files share a url it is not known which one wins.
                        for (OfflineConfig item : offlineConfigs) {
                            configs.put(item.getHtmlUrl(), item);
                        }
                        // An empty scan does not tell the listener, so configLoaded is left as it
                        // was.
                        if (listener != null && offlineConfigs.size() > 0) {
                            CacheManager webManager = ((CacheManager.ConfigReadyListener) listener).owner;
                            webManager.configLoaded = true;
                            if (webManager.started) {
                                webManager.startPreload();
                            }
                        }
                    }
                });
    }

    /**
     * Null manager fails at once on the caller's thread, before anything is subscribed. The rest
     * runs through OfflineConfigLoader and ConfigUpdateCallback.
     */
    public static void asyncUpdateConfig(final OfflineConfigManager manager, final String key) {
        Objects.requireNonNull(manager);
        Observable.create(new OfflineConfigLoader(manager, key))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConfigUpdateCallback(manager, key));
    }

    /**
     * Reads the file on every call and bypasses the map. The query is stripped first, so
     * "p.html?a=1" and "p.html" resolve to the same file. It returns null for a null or empty url,
     * a missing cache path or a missing file, and logs the last two.
     */
    public final OfflineConfig getConfig(final String htmlUrl) {
        OfflineConfig config = null;
        if (htmlUrl != null && htmlUrl.length() != 0) {
            ConfigStore configStore = store;
            String normalizedUrl = UrlUtils.stripQuery(htmlUrl);
            String cachePath = FileCacheUtils.getOfflineWebDir(configStore.context);
            String error;
            if (cachePath == null) {
                error = "getConfig error: cachePath is null.";
            } else {
                String fileName = ConfigStore.configFileName(normalizedUrl);
                File file = new File(cachePath + File.separator + fileName);
                if (file.exists()) {
                    return configStore.readConfig(file);
                }
                error = "getConfig error: file not exists.";
            }
            Log.e("OfflineConfigStore", error);
        }
        return config;
    }

    /**
     * Linear search over a copy of the keys, comparing the file name derived from each key with
     * name. It returns the first match or null, and HashMap order decides which match is first.
     */
    public static String findConfigKey(OfflineConfigManager manager, String name) {
        String[] keys = manager.configs.keySet().toArray(new String[0]);
        for (String key : keys) {
            if (TextUtils.equals(ConfigStore.configFileName(key), name)) {
                return key;
            }
        }
        return null;
    }

    public final Collection<OfflineConfig> getAllConfigs() {
        return configs.values();
    }

    /**
     * The saved copy from the store is indexed under its html entry's url, not under getHtmlUrl as
     * the loaders use. A saved config with no html entry is stored on disk but left out of the
     * map. Returns true exactly when the store gave back a config.
     */
    public final boolean updateConfig(OfflineConfig item) {
        OfflineConfig updateItem = store.saveConfig(item);
        if (updateItem != null) {
            OfflineConfig.AssetConfig mainConfig = updateItem.getHtml();
            if (mainConfig != null) {
                configs.put(mainConfig.getUrl(), updateItem);
            }
        }
        return updateItem != null;
    }

    /**
     * Records a freshly saved page file as the config's html entry, then saves the config.
     */
    public final void updateHtml(OfflineConfig config, String url, String path) {
        // Replaces any existing html entry. No size is set, and the two timestamps come from
        // separate clock reads, so they can differ slightly.
        OfflineConfig.AssetConfig html = new OfflineConfig.AssetConfig();
        html.setUrl(url);
        html.setPath(path);
        html.setResponseTime(System.currentTimeMillis());
        html.setUpdateTime(System.currentTimeMillis());
        config.setHtml(html);
        updateConfig(config);
    }

    /**
     * Declares no methods; the notify paths reach the owner through the ConfigReadyListener cast.
     */
    public interface ConfigChangeListener {
    }

    public static final class OfflineConfigListener implements ConfigStore.ConfigListener {
        public final OfflineConfigManager manager;

        public OfflineConfigListener(OfflineConfigManager manager) {
            this.manager = manager;
        }
    }

}
