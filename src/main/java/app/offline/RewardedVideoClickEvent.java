/*
 * A tracking event for a rewarded-video click. All of its fields are set in the constructor, so
 * prepare has nothing to do.
 */
package app.offline;

public final class RewardedVideoClickEvent extends TrackingEvent {

    @yd.b_2("place")
    private String place;

    @yd.b_2("area")
    private String area;

    @yd.b_2("source")
    private String source;

    @yd.b_2("seconds")
    private long seconds;

    @yd.b_2("cri")
    private String criteria;

    @yd.b_2("sid")
    private String sid;

    public RewardedVideoClickEvent(final int n, final long seconds, final String criteria, final String sid) {
        this.area = androidx.constraintlayout.core.widgets.analyzer.a_2.a(n);
        // The source is always ssp for this event.
        this.source = "ssp";
        this.seconds = seconds;
        this.criteria = criteria;
        this.sid = sid;
    }

    @Override
    public final String eventName() {
        return "rewardVideoClickTest";
    }

    @Override
    public final void prepare() {
    }
}
