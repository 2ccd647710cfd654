/*
 * Builds the URL for the easy-log endpoint from the retrier's ad config, taking scheme, host, path
 * and secret from its easy-log info. A custom "easylog" host from CustomHostResolver can replace
 * the configured host. When a URL is passed in, an MD5 of it plus the secret is appended as a sign
 * parameter. The method returns null whenever the config, any part or the URL itself is
 * unavailable.
 */
package fenreria.sdk;

import android.text.TextUtils;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.Objects;

import app.offline.AdConfig;
import app.offline.StatsReporter;

public final class SignedUrlBuilder implements StatsReporter.StatsConfig {
    public final InitContext host;

    public SignedUrlBuilder(InitContext initContext) {
        this.host = initContext;
    }

    @Override
    public final String buildSignedUrl(String underlyingUrl) {
        AdConfig config = this.host.retrier.adConfig;
        // The config is null until the retrier has loaded it, so callers get null until then.
        if (config == null || config.getEasyLogInfo() == null) {
            return null;
        }
        String protocol = config.getEasyLogInfo().getScheme();
        String host2 = config.getEasyLogInfo().getHost();
        String path = config.getEasyLogInfo().getPath();
        String salt = config.getEasyLogInfo().getSecret();
        HostConfig resolverConfig = CustomHostResolver.hostMap;
        Objects.requireNonNull(CustomHostResolver.CustomHostHolder.instance);
        HostConfig hostConfig = CustomHostResolver.hostMap;
        String proxyHost;
        Map hosts = hostConfig.hosts();
        if (hosts != null) {
            com.google.gson.JsonElement publisherId = SdkConfig2.SdkConfigHolder.instance.publisherType;
            // JsonElement.toString gives the JSON text, so this matches a numeric 0 element.
            if (publisherId != null && "0".equals(publisherId.toString())) {
                Log.e("FenreRia", "invalid publisher, don't use custom host");
                proxyHost = null;
            } else {
                proxyHost = (String) hosts.get("easylog");
                // Only a dotted host name that does not start with a dot is accepted.
                if (proxyHost == null || !proxyHost.contains(".") || proxyHost.startsWith(".")) {
                    proxyHost = null;
                }
            }
        } else {
            proxyHost = null;
        }
        if (proxyHost != null) {
            // Only the host is swapped; scheme, path and secret still come from the ad config.
            host2 = proxyHost;
        }
        if (TextUtils.isEmpty(protocol) || TextUtils.isEmpty(host2) || TextUtils.isEmpty(path) || TextUtils.isEmpty(salt)) {
            return null;
        }
        String fullUrl = null;
        try {
            // An unknown protocol throws MalformedURLException, which leaves fullUrl null and
            // makes the method return null.
            URL url = new URL(protocol, host2, path);
            fullUrl = url.toString();
        } catch (Exception e) {
        }
        if (fullUrl == null) {
            return null;
        }
        // Without an input URL, the base URL is returned with no signature.
        if (underlyingUrl != null) {
            MessageDigest _md5 = null;
            try {
                _md5 = MessageDigest.getInstance("MD5");
                try {
                    // The signed text is the input URL with the secret appended, encoded as UTF-8.
                    _md5.update((underlyingUrl + salt).getBytes("UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            byte[] mdbytes = _md5.digest();
            StringBuffer _sign = new StringBuffer();
            // Each byte becomes two lowercase hex digits, high nibble first. For example, 0x3C
            // gives "3c", so the 16 MD5 bytes give 32 characters.
            for (int i = 0; i < mdbytes.length; i++) {
                _sign.append(Character.forDigit((mdbytes[i] & 240) >> 4, 16));
                _sign.append(Character.forDigit(mdbytes[i] & 15, 16));
            }
            fullUrl = fullUrl + "?sign=" + _sign.toString();
        }
        return fullUrl;
    }
}
