/*
 * Builds a Volley POST request to the URL in the adfamily.url system property. Its body is the
 * json field's text, XORed with a fixed key, Base64-encoded and sent as UTF-8 plain text.
 */
package network;

import android.util.Base64;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class JsonRequest extends StringRequest {
    public static final String CONTENT_TYPE = String.format("text/plain; charset=%s", "utf-8");
    /**
     * Callers fill this object before the request is sent; getBody serializes it whenever Volley
     * asks for the body.
     */
    public JSONObject json = new JSONObject();

    public JsonRequest(Response.Listener<String> method, Response.ErrorListener listener) {
        super(Method.POST, System.getProperty("adfamily.url"), method, listener);
    }

    @Override
    public String getBodyContentType() {
        return CONTENT_TYPE;
    }

    @Override
    @Deprecated
    public byte[] getPostBody() {
        // The deprecated getter returns the same encoded body.
        return getBody();
    }

    // XORs the JSON text with the key and Base64-encodes the result.
    @Override
    public byte[] getBody() {
        String s = json.toString();
        byte[] bs = null;
        String s1 = null;
        if (s != null) {
            try {
                char[] cs = "YOUR_XOR_KEY".toCharArray();
                char[] cs1 = s.toCharArray();
                int length = cs1.length;
                int length1 = cs.length;
                char[] cs2 = new char[length];
                for (int i = 0; i < length; i++) {
                    // Text character i is combined with key character i % key length, so the key
                    // repeats along the whole text.
                    cs2[i] = (char) (cs1[i] ^ cs[i % length1]);
                }
                String k = new String(cs2);
                s1 = k;
            } catch (Exception e) {
            }
        }
        try {
            // Flag 0 is Base64.DEFAULT, which wraps the encoded output with line breaks.
            bs = Base64.encode(s1.getBytes("UTF-8"), 0);
        } catch (UnsupportedEncodingException e) {
        }
        return bs;
    }
}
