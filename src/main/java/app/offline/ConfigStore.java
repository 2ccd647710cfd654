/*
 * Keeps offline configs as JSON files in the offline web directory and watches that directory for
 * changes. readConfig and saveConfig convert between files and OfflineConfig through a Gson with
 * underscore field names, and they stamp each result with the file's modification time. The
 * observer reacts only to names ending in _config, which is what configFileName produces. On close
 * after write it asks the listener's manager to reload a config unless the loaded copy is at least
 * as new as the file; on delete it drops the loaded entry.
 */
package app.offline;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import android.content.Context;
import android.os.FileObserver;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

public final class ConfigStore {
    public Context context;
    /**
     * The constructor does not set this; while it is null, file events are ignored.
     */
    public ConfigListener listener;
    /**
     * Holding the observer in a field keeps it reachable, since a collected FileObserver stops
     * delivering events.
     */
    public ConfigFileObserver observer;
    public Gson gson;

    public interface ConfigListener {
    }

    public ConfigStore(Context context) {
        this.context = context;
        GsonBuilder builder = new GsonBuilder();
        // Fields map to lower-case keys with underscores, e.g. lastModified becomes last_modified.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        this.gson = builder.create();
        String cachePath = FileCacheUtils.getOfflineWebDir(this.context);
        // Without an offline directory no observer is created, and getConfigFile and saveConfig
        // return null as well.
        if (cachePath != null) {
            this.observer = new ConfigFileObserver(cachePath);
            this.observer.startWatching();
        }
    }

    public final File getConfigFile(String name) {
        String cachePath = FileCacheUtils.getOfflineWebDir(this.context);
        if (cachePath == null) {
            return null;
        }
        File f = new File(cachePath, name);
        // A directory with the same name counts as missing.
        if (f.exists() && f.isFile()) {
            return f;
        }
        return null;
    }

    public final OfflineConfig readConfig(File f) {
        String content;
        // A read failure and a parse failure both yield null; only the read failure prints its
        // stack trace.
        try {
            content = kotlin.io.FilesKt.readText(f, kotlin.text.Charsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        try {
            OfflineConfig config = this.gson.fromJson(content, OfflineConfig.class);
            if (config != null) {
                // lastModified comes from the file, not the JSON, so it reflects the file on disk.
                config.lastModified = f.lastModified();
            }
            return config;
        } catch (Exception e) {
            return null;
        }
    }

    public static String configFileName(String url) {
        // The _config suffix is what the observer filters on.
        return FileCacheUtils.buildCacheFileName(url, true) + "_config";
    }

    public final OfflineConfig saveConfig(OfflineConfig config) {
        OfflineConfig.AssetConfig htmlAssetConfig = config.getHtml();
        // The HTML asset's URL names the file, so a config without an HTML asset cannot be saved.
        if (htmlAssetConfig == null) {
            Log.e("OfflineConfigStore", "saveConfig error: htmlAssetConfig is null.");
            return null;
        }
        String path = FileCacheUtils.getOfflineWebDir(this.context);
        if (path == null) {
            Log.e("OfflineConfigStore", "saveConfig error: cachePath is null.");
            return null;
        }
        String configPath = path + File.separator + configFileName(htmlAssetConfig.getUrl());
        File file = new File(configPath);
        // The result of config.merge(oldData) replaces config; an unreadable old file is skipped
        // and then overwritten.
        if (file.exists()) {
            OfflineConfig oldData = readConfig(file);
            if (oldData != null) {
                config.toString();
                oldData.toString();
                config = config.merge(oldData);
            }
        }

        config.toString();

        String json = this.gson.toJson(config);
        if (json == null) {
            Log.e("OfflineConfigStore", "saveConfig error: convert config to json error.");
            return null;
        }
        try {
            kotlin.io.FilesKt.writeText(file, json, Charset.forName("utf-8"));
        } catch (Exception e) {
            Log.e("OfflineConfigStore", "saveConfig error", e);
            return null;
        }
        // Stamping the saved file's time lets a copy holding this value pass the observer's
        // close-write check as up to date.
        config.lastModified = file.lastModified();

        file.getName();

        return config;
    }

    public final class ConfigFileObserver extends FileObserver {
        @Override // android.os.FileObserver
        public final void onEvent(int event, String path) {
            boolean isConfig;
            // Null paths and names without the _config suffix are ignored.
            if (path != null && path.endsWith("_config")) {
                isConfig = true;
            } else {
                isConfig = false;
            }
            if (isConfig) {
                // 256 = CREATE, 8 = CLOSE_WRITE, 512 = DELETE
                if (event == 256) {
                    ConfigListener configListener = ConfigStore.this.listener;
                } else if (event == 8) {
                    ConfigListener configListener2 = ConfigStore.this.listener;
                    if (configListener2 != null) {
                        // The listener is cast, so a ConfigListener of any other type fails here.
                        OfflineConfigManager manager = ((OfflineConfigManager.OfflineConfigListener) configListener2).manager;
                        String findConfigKey = OfflineConfigManager.findConfigKey(manager, path);
                        if (findConfigKey != null) {
                            OfflineConfig currentConfig = (OfflineConfig) manager.configs.get(findConfigKey);
                            File configFile = manager.store.getConfigFile(path);
                            // A known key skips the reload when no config is loaded, the file is
                            // gone, or the loaded copy is not older. E.g. loaded 1500 against file
                            // 2000 reloads, but 2000 against 2000 does not; an unknown key reloads
                            // directly.
                            if (currentConfig == null || configFile == null || currentConfig.lastModified >= configFile.lastModified()) {
                                return;
                            }
                            String.format("update config from: %s(%d), current(%d)", path, Long.valueOf(configFile.lastModified()), Long.valueOf(currentConfig.lastModified));
                        }
                        OfflineConfigManager.asyncUpdateConfig(manager, path);
                    }
                } else if (event == 512) {
                    ConfigListener configListener3 = ConfigStore.this.listener;
                    if (configListener3 != null) {
                        OfflineConfigManager manager2 = ((OfflineConfigManager.OfflineConfigListener) configListener3).manager;
                        String findConfigKey2 = OfflineConfigManager.findConfigKey(manager2, path);
                        if (findConfigKey2 != null) {
                            // Deleting a config file removes the loaded config for its key;
                            // unknown names change nothing.
                            manager2.configs.remove(findConfigKey2);
                        }
                    }
                }
            }
        }

        /**
         * Only the directory itself is watched, so path in onEvent is a name within it, as
         * getConfigFile and findConfigKey expect; 8 + 256 + 512 gives 776.
         */
        public ConfigFileObserver(String path) {
            // CLOSE_WRITE | CREATE | DELETE
            super(path, 776);
        }
    }
}
