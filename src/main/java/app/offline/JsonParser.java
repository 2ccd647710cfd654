/*
 * Converts a JSON tree into an instance of T after walking down a path of object keys, using one
 * shared Gson instance. A null result or a conversion failure surfaces as an ApiException.
 */
package app.offline;

import com.google.gson.JsonElement;
import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.FieldNamingPolicy;

import com.fenreria.sdk.AdvertData;
import errors.ApiException;
import java.util.ArrayList;

public final class JsonParser<T> {

    public final Class<T> type;

    public final String[] pathSegments;

    public JsonParser(Class<T> type) {
        this(type, new String[0]);
    }

    public JsonParser(Class<T> type, String... pathSegments) {
        this.type = type;
        this.pathSegments = pathSegments;
    }

    public T parse(JsonElement p) {
        JsonElement target = p;
        // Descend into the nested object named by each path segment.
        if (pathSegments != null && pathSegments.length > 0) {
            for (String s : pathSegments) {
                // A non-object on the way, or a missing key before the last, throws here outside
                // the try and so is not wrapped. A missing last key leaves target null, which Gson
                // turns into a null result and so into an ApiException.
                target = target.getAsJsonObject().get(s);
            }
        }

        try {
            Object value = gson.fromJson(target, this.type);
            if (value == null) {
                GsonBuilder builder = new GsonBuilder();
                builder.serializeNulls();
                // The message dumps the whole input, not just the sub-tree, with nulls kept.
                String content = "json parse error: \n" + builder.create().toJson(p);
                throw new ApiException(content);
            }
            return (T) value;
        } catch (Exception e) {
            String content = e.getMessage();
            throw new ApiException(content);
        }
    }

    public static Gson gson;
    
    static {
        GsonBuilder builder = new GsonBuilder();

        // Java field names map to lower-case underscored keys, e.g. field adId reads key ad_id.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);

        AdConfigConverter converter = new AdConfigConverter();

        builder.registerTypeAdapter(AdvertData.class, converter);

        gson = builder.create();
    }


}
