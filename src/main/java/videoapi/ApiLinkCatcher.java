/*
 * Fetches video details for a link by POSTing it to the endpoint in apiUrl. A timestamp and the
 * link are AES-encrypted into a token header. The Base64 body of the reply is decrypted with the
 * same key and IV, and the JSON it holds becomes a VideoInfo. extract calls requestLink, which
 * encrypts inline and calls decrypt on a 200 reply. Both the encrypt step and decrypt build their
 * key with deriveKey and share the static iv. A null from requestLink, a JSON error or an
 * unreachable link all lead to a null result.
 */
package videoapi;

import android.util.Base64;

import androidx.core.app.AndroidXXApp;

import app.fetch.InfoExtractor;
import app.config3.VideoInfo;
import app.config.CatchConfig;
import app.video.AppUtils;

import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

public final class ApiLinkCatcher extends InfoExtractor {

    /**
     * Both values are looked up by fixed index when the class loads. aesKey is never used as raw
     * key bytes; it is hashed by deriveKey first.
     */
    public static final String apiUrl = AndroidXXApp.get(18);
    public static final String aesKey = AndroidXXApp.get(19);
    /**
     * A fixed 16-byte IV, one AES block, is reused for every token and every reply. Encryption and
     * decryption must use the same bytes, so changing it affects both directions.
     */
    public static final byte[] iv = new byte[16];

    public ApiLinkCatcher(CatchConfig config, int timeout) {
        super(config, timeout);
    }

    @Override
    public final VideoInfo extract(String url) {
        VideoInfo info = null;
        try {
            // This is null on a non-200 status, a network error or a failed decryption; in those
            // cases no VideoInfo is built.
            String resultJson = requestLink(url);
            if (resultJson != null) {
                JSONObject jo = new JSONObject(resultJson);
                String link = jo.getString("link");
                // Only a reachable link produces a result; otherwise info stays null and is
                // returned. Any missing key makes getString throw, which the catch below turns
                // into null.
                if (AppUtils.isUrlReachable(link)) {
                    // The new VideoInfo is keyed by the current time in milliseconds, written as a
                    // decimal string.
                    info = new VideoInfo(System.currentTimeMillis() + "");
                    info.userName = jo.getString("title");
                    info.caption = jo.getString("content");
                    info.thumbnailUrl = jo.getString("img");
                    info.videoUrl = jo.getString("link");
                }
                return info;
            }
        } catch (Exception e) {
            e.printStackTrace();
            info = null;
        }
        return info;
    }

    public final String requestLink(String vid) {
        // The same t value is sent twice: inside the encrypted token as t=<millis>&link=<vid>, and
        // as the plain t header.
        String t = System.currentTimeMillis() + "";
        String origData = "t=" + t + "&link=" + vid;
        String token = "";
        try {
            SecretKeySpec key = deriveKey(aesKey);
            byte[] raw = origData.getBytes(StandardCharsets.UTF_8);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
            // Flag 2 is Base64.NO_WRAP, so the token carries no line breaks, which a header value
            // could not hold. If encryption throws, token stays empty.
            String s = Base64.encodeToString(cipher.doFinal(raw), 2);
            token = s;
        } catch (Exception ex) {
            // the request is still sent with an empty token
        }

        HttpURLConnection connection = null;
        DataOutputStream os = null;
        try {
            JSONObject jos = new JSONObject();
            jos.put("url", vid);
            connection = (HttpURLConnection) new URL(apiUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setRequestProperty("user-agent", "okhttp/3.14.9");
            connection.setRequestProperty("token", token);
            connection.setRequestProperty("t", t);
            connection.setRequestProperty("content-type", "application/json");
            // The connect timeout is index milliseconds and the read timeout is half of it, so
            // 8000 gives a read timeout of 4000.
            connection.setConnectTimeout(index);
            connection.setReadTimeout(index / 2);
            connection.connect();
            os = new DataOutputStream(connection.getOutputStream());
            // The body is the JSON object {"url": vid}; the link also travels inside the token.
            os.writeBytes(jos.toString());
            os.flush();
            os.close();
            int code = connection.getResponseCode();
            // Any other status falls through to return null without calling reportError.
            if (code == 200) {
                String source = AppUtils.readStreamToString(connection.getInputStream());
                // The reply body is expected to be Base64 ciphertext. decrypt returns null if it
                // cannot decode it, and extract treats that like no reply.
                String act = decrypt(aesKey, source);
                return act;
            }
        } catch (Exception e) {
            config.reportError("local_tikcat", e.getMessage());
            e.printStackTrace();
        } finally {
            // Disconnect runs in finally, so it happens after the early return, after an error and
            // after a non-200 status.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * SHA-256 always yields 32 bytes, so the key is 256-bit AES whatever the length of the
     * password. The same password always gives the same key.
     */
    public static SecretKeySpec deriveKey(final String password) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance("SHA-256");
        final byte[] bytes = password.getBytes(StandardCharsets.UTF_8);
        digest.update(bytes, 0, bytes.length);
        final byte[] key = digest.digest();
        return new SecretKeySpec(key, "AES");
    }

    public static String decrypt(String keys, String text) {
        try {
            SecretKeySpec key = deriveKey(keys);
            // Flag 2 (NO_WRAP) matches the encoding used for the token. Any decoding, padding or
            // charset failure returns null.
            byte[] result = Base64.decode(text, 2);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
            return new String(cipher.doFinal(result), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

}
