/*
 * Event for a finished rewarded video, sent under the name rewardVideoFinish. It carries cri, play
 * seconds, place and sid, and its source is fixed to "ssp"; prepare has nothing to do.
 */
package app.offline;

public final class RewardVideoFinishEvent extends JsEvent {

    @yd.b_2("cri")
    private String cri;

    @yd.b_2("play_seconds")
    private long playSeconds;

    @yd.b_2("place")
    private String place;

    @yd.b_2("sid")
    private String sid;

    /**
     * The constructor does not take this value, so every instance reports "ssp".
     */
    @yd.b_2("source")
    private String source = "ssp";

    public RewardVideoFinishEvent(String cri, long playSeconds, String place, String sid) {
        this.cri = cri;
        this.playSeconds = playSeconds;
        this.place = place;
        this.sid = sid;
    }

    @Override
    public final String getEventName() {
        return "rewardVideoFinish";
    }

    @Override
    public final void prepare() {
    }
}
