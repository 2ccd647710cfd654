/*
 * Supplies the app's list of AppConfig entries. A singleton sets up Firebase Remote Config with a
 * one-hour minimum fetch interval and starts a fetch-and-activate when it is constructed.
 * loadConfig then reads one string value, passes it through AndroidXXApp.get, and parses the
 * result with Gson as a JSON array. If the remote string is empty, or decoding or parsing throws,
 * the embedded default string takes the same path instead.
 */
package app.config;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.AndroidXXApp;

import app.config2.AppConfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;

public final class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    public final FirebaseRemoteConfig remoteConfig;

    public RemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        FirebaseRemoteConfigSettings.Builder configSettings = new FirebaseRemoteConfigSettings.Builder();
        // A fetch within 3600 seconds of the last successful one is served from the cached values
        // instead of the network.
        configSettings.setMinimumFetchIntervalInSeconds(3600L);

        FirebaseRemoteConfigSettings settings = configSettings.build();
        remoteConfig.setConfigSettingsAsync(settings);
        // This call is not awaited. loadConfig reads whatever values are active when it runs, so
        // an early call can get an empty string and take the default.
        remoteConfig.fetchAndActivate();
    }

    public static AppConfig[] loadConfig() {
        String defaultConfig = "MBFRCRESOwkHVVIQCUshGxIXXlJ5QhUWRExMCl8wAlFNGhYWAldcQHMvJyk+Pj44P0pNQAoGC10VCBEFGhEYD25KXUATURpMFVpRDgFVZhsBCE5PREAcTBkZVFtJSF9KFQsJAjlXQkYRU0RHSVMBRGU=";

        Log.d("config", "defaultConfig = " + defaultConfig);

        String remoteConfig = instance.remoteConfig.getString("tik_catcher_config_v7");

        Log.d("config", "remoteConfig = " + remoteConfig);

        Gson gson = new Gson();

        // Any exception from decoding or parsing the remote value is printed and falls through to
        // the default. The default path below has no try, so a failure there propagates to the
        // caller.
        if (!TextUtils.isEmpty(remoteConfig)) {
            try {
                String decode = AndroidXXApp.get(remoteConfig);

                return gson.fromJson(decode, AppConfig[].class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // fall back to the bundled default
        String decode = AndroidXXApp.get(defaultConfig);

        return gson.fromJson(decode, AppConfig[].class);
    }
}
