/*
 * Collects the name and value pairs from a connection's response cookies into one JSON object and
 * stores it as a string under a fixed preferences key.
 */
package app.fetch;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Saves incoming Set-Cookie headers into SharedPreferences.
 */
public final class CookieSaver {
    public final SharedPreferences prefs;

    public CookieSaver(Context context) {
        this.prefs = context.getSharedPreferences("tik_catcher", Context.MODE_PRIVATE);
    }

    public final void saveCookies(@NonNull HttpURLConnection connection) throws JSONException {
        Map<String, List<String>> headerFields = connection.getHeaderFields();
        // The lookup uses the exact key "Set-Cookie", and a response without it leaves the stored
        // cookies unchanged.
        List<String> setCookies = headerFields.get("Set-Cookie");
        JSONObject cookies = new JSONObject();
        if (setCookies != null && setCookies.size() > 0) {
            for (String setCookie : setCookies) {
                // One header may hold several cookies. Attributes such as path and expiry are
                // dropped, and a later cookie with the same name overwrites the earlier value.
                for (HttpCookie cookie : java.net.HttpCookie.parse(setCookie)) {
                    cookies.put(cookie.getName(), cookie.getValue());
                }
            }
            // The new object replaces the whole stored string rather than merging with it, and
            // apply writes it in the background.
            prefs.edit().putString("tik_cookies", cookies.toString()).apply();
        }
    }
}
