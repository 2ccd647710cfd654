/*
 * Turns an analytics event into a JSON envelope holding a fixed module name, the event name, the
 * creation time and the subclass's own fields as serialized by one shared Gson instance.
 * Subclasses supply the name and a prepare hook, and toJson runs that hook just before it
 * serializes the fields.
 */
package app.offline;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public abstract class AnalyticsEvent {

    public static final Gson gson;
    /**
     * Set once, at construction. It is transient, so Gson leaves it out of data, and toJson
     * reports it as eventMs instead.
     */
    public final transient long timestamp;

    public AnalyticsEvent() {
        this.timestamp = System.currentTimeMillis();
    }

    public abstract String eventName();

    public abstract void prepare();

    public final JsonElement toJson() {
        final JsonObject jsonPayload = new JsonObject();
        this.prepare();
        jsonPayload.addProperty("module", "adflysdk_rewarded_video");
        jsonPayload.addProperty("event", this.eventName());
        jsonPayload.addProperty("eventMs", this.timestamp);
        // The field tree is stored as a string, so data holds escaped JSON text rather than a
        // nested object.
        jsonPayload.addProperty("data", AnalyticsEvent.gson.toJsonTree(this).toString());
        return jsonPayload;
    }

    static {
        final GsonBuilder builder = new GsonBuilder();
        // Fields without an explicit serialized name are written in snake case, so a field named
        // adCount becomes ad_count.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gson = builder.create();
    }
}
