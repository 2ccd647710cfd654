package app.config;

import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.AndroidXXApp;

import app.config2.AppConfig;

import java.util.Collections;

import sb.d_2;

import vd.c_2;
import vd.h_2;
import vd.k_2;

import xd.i_2;
import xd.u_2;
import xd.v_2;

import y9.l_2;

import zd.f_2;

/**
 * Single shared instance, built when the class loads, so the constructor runs once before
 * loadConfig reads from it.
 */
public final class RemoteConfig {
    public static final RemoteConfig instance = new RemoteConfig();

    public final c_2 remoteConfig;

    public RemoteConfig() {
        remoteConfig = d_2.c().b(k_2.class).c();

        h_2.a_2 configSettings = new h_2.a_2();
        // The value is set on the builder before the builder is wrapped in h_2; the unit of 3600
        // is not stated here.
        configSettings.a = 3600L;

        h_2 settings = new h_2(configSettings);
        l_2.c(remoteConfig.c, new vd.a_2(remoteConfig, settings));
        remoteConfig.a();
    }

    /**
     * The default path is outside the try, so a failure to decode or parse it reaches the caller.
     */
    public static AppConfig[] loadConfig() {
        String defaultConfig = "MBFRCRESOwkHVVIQCUshGxIXXlJ5QhUWRExMCl8wAlFNGhYWAldcQHMvJyk+Pj44P0pNQAoGC10VCBEFGhEYD25KXUATURpMFVpRDgFVZhsBCE5PREAcTBkZVFtJSF9KFQsJAjlXQkYRU0RHSVMBRGU=";

        Log.d("config", "defaultConfig = " + defaultConfig);

        String remoteConfig = instance.remoteConfig.b("tik_catcher_config_v7");

        Log.d("config", "remoteConfig = " + remoteConfig);

        i_2 gson = new i_2(f_2.B, xd.b_2.IDENTITY, Collections.emptyMap(), true, false, u_2.DEFAULT,
                Collections.emptyList(), Collections.emptyList(), Collections.emptyList(), v_2.DOUBLE,
                v_2.LAZILY_PARSED_NUMBER);

        // A null or empty remote value goes straight to the default; a remote value that fails to
        // decode or parse prints its stack trace and also falls back.
        if (!TextUtils.isEmpty(remoteConfig)) {
            try {
                String decode = AndroidXXApp.get(remoteConfig);

                return gson.c(decode, AppConfig[].class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // fall back to the bundled default
        String decode = AndroidXXApp.get(defaultConfig);

        return gson.c(decode, AppConfig[].class);
    }
}
