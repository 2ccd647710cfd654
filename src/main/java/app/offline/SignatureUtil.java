/*
 * Signs a parameter map. The result depends only on the entries, so the same pairs in any map
 * order give the same hex string. A missing MD5 provider surfaces as DigestException.
 */
package app.offline;

import java.nio.charset.StandardCharsets;
import java.security.DigestException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters: the lowercase hex MD5 of "k1=v1&k2=v2..." with the keys in sorted order.
 */
public final class SignatureUtil {
    public static String sign(Map<String, String> params) throws DigestException {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys in natural String order, so {b=2, a=1} becomes a=1&b=2. A null key
        // throws here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // A null value is written as empty, giving "k=". Keys and values are not URL-encoded.
            text.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue());
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each byte gives two hex digits, high nibble first. The masks drop sign bits, so
                // byte -1 gives "ff".
                hex.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new DigestException(e.getMessage());
        }
    }
}
