/*
 * Analytics event for a reward video show, serialized by Gson under the short names in the
 * annotations, with the outcome nested as its own object.
 */
package app.offline;

import com.google.gson.annotations.SerializedName;

public final class RewardShowEvent extends AnalyticsEvent {
    @SerializedName("wid")
    private String widgetId;
    @SerializedName("result")
    private Result result;

    public RewardShowEvent(String widgetId, Result result) {
        this.widgetId = widgetId;
        this.result = result;
    }

    @Override
    public final String eventName() {
        return "rewardVideoShow";
    }

    /**
     * Nothing to prepare; all fields are set in the constructor.
     */
    @Override
    public final void prepare() {
    }

    public static final class Result {
        @SerializedName("success")
        private boolean success;
        @SerializedName("error")
        private int errorCode;
        @SerializedName("msg")
        private String message;
        @SerializedName("duration")
        private float duration;

        /**
         * No-argument constructor that Gson can use when deserializing.
         */
        public Result() {
        }

        public Result(boolean success, int errorCode, String message, long duration) {
            this.success = success;
            this.errorCode = errorCode;
            this.message = message;
            // Duration arrives in milliseconds and is stored as seconds; e.g. 2500 becomes 2.5.
            this.duration = (float) ((double) duration / 1000.0D);
        }
    }
}
