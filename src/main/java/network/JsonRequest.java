package network;

import android.util.Base64;

import e1.p_2;

import f1.i_2;

import java.io.UnsupportedEncodingException;

import org.json.JSONObject;

public final class JsonRequest extends i_2 {
    public static final String CONTENT_TYPE = String.format("text/plain; charset=%s", "utf-8");
    public JSONObject json = new JSONObject();

    public JsonRequest(p_2.b_2 method, p_2.a_2 listener) {
        super(method, listener);
    }

    @Override
    public String i() {
        return CONTENT_TYPE;
    }

    @Override
    @Deprecated
    public byte[] l() {
        return f();
    }

    // XORs the JSON text with the key and Base64-encodes the result.
    @Override
    public byte[] f() {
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
                    cs2[i] = (char) (cs1[i] ^ cs[i % length1]);
                }
                String k = new String(cs2);
                s1 = k;
            } catch (Exception e) {
            }
        }
        try {
            bs = Base64.encode(s1.getBytes("UTF-8"), 0);
        } catch (UnsupportedEncodingException e) {
        }
        return bs;
    }
}
