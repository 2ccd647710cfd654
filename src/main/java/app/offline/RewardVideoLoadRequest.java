/*
 * An analytics event named rewardVideoLoad, whose fields Gson writes under the short keys given by
 * SerializedName; prepare does nothing.
 */
package app.offline;

import com.google.gson.annotations.SerializedName;

public final class RewardVideoLoadRequest extends AnalyticsEvent {

    @SerializedName("wid")
    private String widgetId;

    @SerializedName("result")
    private RewardVideoResult result;

    public RewardVideoLoadRequest(String widgetId, RewardVideoResult result) {
        this.widgetId = widgetId;
        this.result = result;
    }

    @Override
    public final String eventName() {
        return "rewardVideoLoad";
    }

    @Override
    public final void prepare() {
    }

    public static final class RewardVideoResult {
        @SerializedName("success")
        private boolean success;

        @SerializedName("error")
        private int error;

        @SerializedName("msg")
        private String message;

        @SerializedName("duration")
        private float duration;

        /**
         * Leaves every field at its default value: false, 0, null and 0.0.
         */
        public RewardVideoResult() {
        }

        public RewardVideoResult(boolean success, int error, String message, long duration) {
            this.success = success;
            this.error = error;
            this.message = message;
            // milliseconds to seconds
            this.duration = (float) (duration / 1000.0);
        }
    }
}
