/*
 * Records the outcome of SDK initialisation as an AnalyticsEvent named sdkInitialization. Gson
 * writes success, status, message and response under the SerializedName keys, and prepare does
 * nothing.
 */
package app.offline;

import com.google.gson.annotations.SerializedName;

public final class SdkInitEvent extends AnalyticsEvent
{
    @SerializedName("success")
    private boolean success;

    @SerializedName("status")
    private int status;

    @SerializedName("msg")
    private String message;

    @SerializedName("response")
    private String response;

    public SdkInitEvent(boolean success, int status, String message, String response)
    {
        this.success = success;
        this.status = status;
        this.message = message;
        this.response = response;
    }

    @Override
    public void prepare() {}

    @Override
    public String eventName()
    {
        return "sdkInitialization";
    }
}
