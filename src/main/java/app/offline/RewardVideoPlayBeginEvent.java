/*
 * Carries the start of a reward video for the JsEvent pipeline, with criteria, place and session
 * id under short JsonName keys and source always "ssp"; dispatch does nothing.
 */
package app.offline;

import serialization.JsonName;

public final class RewardVideoPlayBeginEvent extends JsEvent
{
    @JsonName("cri")
    private String criteria;

    @JsonName("place")
    private String place;

    @JsonName("sid")
    private String sessionId;

    @JsonName("source")
    private String source;

    public RewardVideoPlayBeginEvent(String criteria, String place, String sessionId)
    {
        this.source = "ssp";
        this.criteria = criteria;
        this.place = place;
        this.sessionId = sessionId;
    }

    @Override
    public void dispatch() {

    }

    @Override
    public String getEventName()
    {
        return "rewardVideoPlayBegin";
    }
}
