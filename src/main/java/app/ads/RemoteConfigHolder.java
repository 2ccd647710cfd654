/*
 * Reads string values from the default Firebase Remote Config instance. getConfigValue is a plain
 * alias of getString.
 */
package app.ads;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public final class RemoteConfigHolder {
    public static String getString(String key) {
        return FirebaseRemoteConfig.getInstance().getString(key);
    }

    public static String getConfigValue(String key) {
        return getString(key);
    }
}
