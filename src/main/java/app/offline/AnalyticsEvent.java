package app.offline;

public abstract class AnalyticsEvent {

    public static final xd.i_2 gson;
    public final transient long timestamp;

    public AnalyticsEvent() {
        // The time is captured when the event is created, not when it is serialized. Being
        // transient, it stays out of data.
        this.timestamp = System.currentTimeMillis();
    }

    public abstract String eventName();

    public abstract void prepare();

    public final xd.n_2 toJson() {
        final xd.q_2 jsonPayload = new xd.q_2();
        // prepare runs before serialization so that subclasses can fill their fields.
        this.prepare();
        jsonPayload.o("module", "adflysdk_rewarded_video");
        jsonPayload.o("event", this.eventName());
        jsonPayload.n("eventMs", this.timestamp);
        // data holds the event's JSON as a string nested inside the payload, not as an object.
        jsonPayload.o("data", AnalyticsEvent.gson.l(this).toString());
        return jsonPayload;
    }

    static {
        final xd.j_2 builder = new xd.j_2();
        // The naming policy writes field names in lower case with underscores.
        builder.c = xd.b_2.LOWER_CASE_WITH_UNDERSCORES;
        gson = builder.a();
    }
}
