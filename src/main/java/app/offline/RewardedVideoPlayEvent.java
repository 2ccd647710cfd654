package app.offline;

public final class RewardedVideoPlayEvent extends TrackingEvent {

    /**
     * Always reported as cached. The constructor also leaves place null.
     */
    @yd.b_2("cached")
    private boolean cached = true;

    @yd.b_2("source")
    private String source;

    @yd.b_2("place")
    private String place;

    @yd.b_2("sid")
    private String sid;

    public RewardedVideoPlayEvent(final String source, final String sid) {
        this.source = source;
        this.place = null;
        this.sid = sid;
    }

    @Override
    public final String eventName() {
        return "rewardVideoPlay";
    }

    /**
     * There are no derived fields to fill before serialization.
     */
    @Override
    public final void prepare() {
    }
}
