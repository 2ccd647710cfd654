package fenreria.sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Host replacements for the SDK's API hosts, read from the system property "fenreria.hosts"
 * ("host=replacement,..."; the key "easylog" names the stats host). Without it, there is no map.
 */
public final class HostConfig {
    public Map<String, String> hosts() {
        String setting = System.getProperty("fenreria.hosts");
        if (setting == null || setting.isEmpty()) {
            return null;
        }
        Map<String, String> hosts = new HashMap<>();
        for (String pair : setting.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                hosts.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        return hosts;
    }
}
