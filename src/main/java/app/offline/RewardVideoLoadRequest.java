package app.offline;

import app.json.JsonField;

/**
 * A JS event named "rewardVideoLoad" that carries the widget id and the load result under the
 * JsonField names.
 */
public final class RewardVideoLoadRequest extends JsEvent {

    @JsonField("wid")
    private String widgetId;

    @JsonField("result")
    private RewardVideoResult result;

    public RewardVideoLoadRequest(String widgetId, RewardVideoResult result) {
        this.widgetId = widgetId;
        this.result = result;
    }

    @Override
    public final String getName() {
        return "rewardVideoLoad";
    }

    @Override
    public final void onRelease() {
    }

    public static final class RewardVideoResult {
        @JsonField("success")
        private boolean success;

        @JsonField("error")
        private int error;

        @JsonField("msg")
        private String message;

        @JsonField("duration")
        private float duration;

        public RewardVideoResult() {
        }

        /**
         * For example, a duration of 1500 ms is stored as 1.5.
         */
        public RewardVideoResult(boolean success, int error, String message, long duration) {
            this.success = success;
            this.error = error;
            this.message = message;
            // milliseconds to seconds
            this.duration = (float) (duration / 1000.0);
        }
    }
}
