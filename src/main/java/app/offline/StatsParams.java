/*
 * Builds the common parameter map sent with a stats request: network type, device, app and SDK
 * settings, user id and time, plus anything added later with put. The endpoint's host may first be
 * swapped for a custom host. toStringMap flattens the map into strings for the request.
 */
package app.offline;

import fenreria.sdk.SdkManager;
import fenreria.sdk.CustomHostResolver;
import fenreria.sdk.SdkConfig2;
import fenreria.sdk.UidStore;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class StatsParams{
    public final HashMap params = new HashMap();

    public final String url;

    public StatsParams(String endpoint) {
        if (endpoint != null) {
            String customHost = CustomHostResolver.CustomHostHolder.instance.resolveCustomHost(endpoint);
            if (customHost != null) {
                try {
                    // replaceFirst reads the host as a regex and swaps the first match, e.g. host
                    // a.example in the endpoint becomes custom host b.example. A malformed URL is
                    // printed and the endpoint kept.
                    endpoint = endpoint.replaceFirst(new URL(endpoint).getHost(), customHost);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        this.url = endpoint;
        SdkManager sdk = SdkManager.SdkHolder.instance;

        Context context = sdk.application;
        // Stays -1 without an application context, a ConnectivityManager or an active network;
        // otherwise it holds the ConnectivityManager network type constant.
        int networkType = -1;
        if (context != null) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    networkType = activeNetworkInfo.getType();
                }
            }
        }

        this.put("network", Integer.valueOf(networkType));
        this.put("manufacturer", Build.MANUFACTURER);
        this.put("device_model", Build.MODEL);
        // Stored as a boxed long of epoch milliseconds.
        this.put("utc", System.currentTimeMillis());
        SdkConfig2 config = SdkConfig2.SdkConfigHolder.instance;
        // The version and os values are each sent under two keys.
        this.put("version", config.version);
        this.put("app_ver", config.version);
        this.put("client", config.os);
        this.put("os_ver", config.os);
        this.put("flavor", "adflysdk");
        this.put("product", "adflysdk");
        this.put("advertiser_id", config.advertiserId);
        this.put("platform", "android");

        Context appContext = sdk.application;
        if (appContext != null) {
            // uid and appversion are added only when the SDK has an application context.
            // appversion is also left out if the package lookup fails or gives no name.
            this.put("uid", UidStore.getUid(appContext));
            String versionName = null;
            try {
                versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
            } catch (Exception e) {
                // the app version is optional
            }

            if (versionName != null) {
                this.put("appversion", versionName);
            }
        }

        com.google.gson.JsonElement flag = config.publisherType;
        if (flag != null) {
            this.put("publisher_flag", flag);
        }
    }


    public final StatsParams put(String key, Object value) {
        this.params.put(key, value);
        return this;
    }



    public final Map<String, String> toStringMap() {
        HashMap result = new HashMap();
        for (Object item : this.params.entrySet()) {
            Map.Entry entry = (Map.Entry) item;
            // Entries with null values are left out; others use toString, so a JsonElement becomes
            // its JSON text.
            if (entry.getValue() != null) {
                result.put(entry.getKey(), entry.getValue().toString());
            }
        }

        return result;
    }

}
