/*
 * Keeps bit flags per host in two tables: urlFlags, filled by recordUrl, and urlMasks, which
 * getUrlFlags reads alongside it. recordUrl sets bit 1 on a URL's current flags and stores the
 * result under its root domain. getUrlFlags walks the URL's host suffixes and returns the first
 * combined value greater than zero.
 */
package app.offline;

import android.text.TextUtils;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Objects;

public final class UrlFlagCache {
    public static UrlFlagCache instance = null;

    public final HashMap urlFlags = new HashMap();
    public final Hashtable<String, Long> urlMasks = new Hashtable<String, Long>();

    public static UrlFlagCache getInstance() {
        if (instance == null) {
            instance = new UrlFlagCache();
        }
        return instance;
    }

    public final void recordUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The current flags for the URL get bit 1 set, so an existing value of 4 becomes 5.
        long urlFlags = getUrlFlags(url) | 1L;
        HashSet domainSuffixes = UrlUtils.topLevelDomains;
        String rootDomain = null;
        // Only http and https URLs are resolved to a root domain. Any other URL, or a URI syntax
        // error, leaves rootDomain null, and nothing is stored.
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            try {
                rootDomain = UrlUtils.getRootDomain(new URI(url));
            } catch (URISyntaxException e) {
            }
        }
        if (rootDomain == null) {
            return;
        }
        this.urlFlags.put(rootDomain, urlFlags);
        Objects.toString(this.urlFlags);
    }

    /**
     * For each host suffix, in the order getHostSuffixes returns them, the urlMasks and urlFlags
     * values are ORed together, and the first result above zero is returned. A malformed URL, or
     * no positive match, yields 0.
     */
    public final long getUrlFlags(String urlList) {
        String[] hosts = null;
        try {
            hosts = UrlUtils.getHostSuffixes(new URL(urlList));
            int length = hosts.length;
            long flags = 0;
            for (int i = 0; i < length; i++) {
                String host = hosts[i];
                flags = (urlMasks.containsKey(host) ? ((Long) urlMasks.get(host)).longValue() : 0L) | (urlFlags.containsKey(host) ? ((Long) urlFlags.get(host)).longValue() : 0L);
                if (flags > 0) {
                    return flags;
                }
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        Arrays.toString(hosts);
        return 0L;
    }
}
