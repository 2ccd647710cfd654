/*
 * Carries one reward-video click for the JsEvent pipeline. The fields are written under their
 * JsonName keys, source is always "ssp", and area is the label of the chosen BannerType. dispatch
 * does nothing, and the event is named rewardVideoClick.
 */
package app.offline;

import serialization.JsonName;

public final class RewardVideoClickEvent extends JsEvent
{
    @JsonName("area")
    private String area;

    @JsonName("playtime")
    private long playTime;

    @JsonName("cri")
    private String criteria;

    @JsonName("place")
    private String place;

    @JsonName("sid")
    private String sessionId;

    @JsonName("source")
    private String source;

    public RewardVideoClickEvent(BannerType bannerType, long playTime, String criteria,
                                 String place, String sessionId)
    {
        // bannerType must not be null, since its label is read directly.
        this.area = bannerType.label;
        this.source = "ssp";
        this.playTime = playTime;
        this.criteria = criteria;
        this.place = place;
        this.sessionId = sessionId;
    }

    @Override
    public void dispatch() {}

    @Override
    public String getEventName()
    {
        return "rewardVideoClick";
    }

    /**
     * Each label is the exact string written to the area field, with its own capitalisation.
     */
    public enum BannerType
    {
        ALL("all"),
        BBANNER("Bbanner"),
        BBANNERBUTTON("bBannerButton"),
        FBBANNER("fbBanner"),
        FBBANNERBUTTON("fbBannerButton"),
        FINISHBANNER("finishBanner"),
        FINISHBANNERBUTTON("finishBannerButton");

        public String label;
        BannerType(String val)
        {
            this.label = val;
        }
    }
}
