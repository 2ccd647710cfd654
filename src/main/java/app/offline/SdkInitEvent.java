package app.offline;

import serialization.JsonName;

public final class SdkInitEvent extends JsEvent
{
    @JsonName("success")
    private boolean success;

    @JsonName("status")
    private int status;

    @JsonName("msg")
    private String message;

    @JsonName("response")
    private String response;

    public SdkInitEvent(boolean success, int status, String message, String response)
    {
        this.success = success;
        this.status = status;
        this.message = message;
        this.response = response;
    }

    /**
     * This event does nothing on dispatch.
     */
    @Override
    public void dispatch() {}

    @Override
    public String getEventName()
    {
        return "sdkInitialization";
    }
}
