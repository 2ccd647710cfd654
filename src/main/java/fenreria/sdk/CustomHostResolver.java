/*
 * Replaces the host of a URL with a mapped host taken from the shared HostConfig.
 * resolveCustomHost returns null when the map is absent, the publisher type in SdkConfig2 prints
 * as "0", the URL cannot be parsed, the host has no entry, or the mapped value fails the shape
 * check.
 */
package fenreria.sdk;

import android.util.Log;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;

/**
 * hostMap holds the host map from the "fenreria.hosts" setting; without it resolution returns null.
 */
public final class CustomHostResolver {
    public static final HostConfig hostMap = new HostConfig();

    public String resolveCustomHost(final String url) {
        HostConfig holder = CustomHostResolver.hostMap;
        Map map = (Map) holder.hosts();
        String customHost = null;
        if (map != null) {
            com.google.gson.JsonElement publisher = SdkConfig2.SdkConfigHolder.instance.publisherType;
            // JsonElement.toString gives the JSON text, so a numeric 0 matches, while a JSON
            // string "0" prints with its quotes and does not.
            if (publisher != null && "0".equals(publisher.toString())) {
                Log.e("FenreRia", "invalid publisher, don't use custom host");
            } else {
                String host;
                try {
                    // A malformed URL is logged and treated as having no host, so the result is
                    // null.
                    host = new URL(url).getHost();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    host = null;
                }
                if (host != null) {
                    String mapped = (String) map.get(host);
                    // Only a host name with a dot that does not start with one is accepted.
                    if (mapped != null && mapped.contains(".") && !mapped.startsWith(".")) {
                        customHost = mapped;
                    }
                }
            }
        }
        return customHost;
    }

    public static final class CustomHostHolder {
        /**
         * Created lazily by the JVM the first time the holder class is used.
         */
        public static final CustomHostResolver instance = new CustomHostResolver();
    }
}
