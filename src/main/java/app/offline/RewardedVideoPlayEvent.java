/*
 * An analytics event for a rewarded-video play. Its fields go into the data string of
 * AnalyticsEvent.toJson under their serialized names.
 */
package app.offline;

import com.google.gson.annotations.SerializedName;

public final class RewardedVideoPlayEvent extends AnalyticsEvent {

    @SerializedName("cached")
    private boolean cached = true;

    @SerializedName("source")
    private String source;

    @SerializedName("place")
    private String place;

    @SerializedName("sid")
    private String sid;

    public RewardedVideoPlayEvent(final String source, final String sid) {
        this.source = source;
        // Left null. The Gson built in AnalyticsEvent does not serialize nulls, so place is
        // omitted from data.
        this.place = null;
        this.sid = sid;
    }

    @Override
    public final String eventName() {
        return "rewardVideoPlay";
    }

    @Override
    public final void prepare() {
    }
}
