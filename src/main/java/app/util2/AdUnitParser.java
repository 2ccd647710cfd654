package app.util2;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ad.network.AdKey;
import ad.network.AdProvider;

/**
 * Reads a remote-config ad unit: a JSON object from network label to unit id, e.g.
 * {"admob":"ca-app-pub-1/2","fan":"123_456"}, in waterfall order. Unknown labels are skipped.
 */
public final class AdUnitParser {
    public static List<AdKey> parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        try {
            return parse(new JSONObject(json));
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }

    public static List<AdKey> parse(JSONObject json) {
        List<AdKey> keys = new ArrayList<>();
        Iterator<String> names = json.keys();
        while (names.hasNext()) {
            String name = names.next();
            for (AdProvider provider : AdProvider.values()) {
                if (provider.label.equalsIgnoreCase(name)) {
                    keys.add(new AdKey(provider, json.optString(name)));
                }
            }
        }
        return keys;
    }
}
