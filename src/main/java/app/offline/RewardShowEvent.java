package app.offline;

public final class RewardShowEvent extends JsEvent {
    @yd.b_2("wid")
    private String widgetId;
    @yd.b_2("result")
    private Result result;

    public RewardShowEvent(String widgetId, Result result) {
        this.widgetId = widgetId;
        this.result = result;
    }

    @Override
    public final String getType() {
        // Event type name sent with this event.
        return "rewardVideoShow";
    }

    @Override
    public final void onShown() {
    }

    public static final class Result {
        @yd.b_2("success")
        private boolean success;
        @yd.b_2("error")
        private int errorCode;
        @yd.b_2("msg")
        private String message;
        @yd.b_2("duration")
        private float duration;

        public Result() {
        }

        /**
         * The duration arrives in milliseconds and is stored in seconds. For example, 2500 becomes
         * 2.5.
         */
        public Result(boolean success, int errorCode, String message, long duration) {
            this.success = success;
            this.errorCode = errorCode;
            this.message = message;
            this.duration = (float) ((double) duration / 1000.0D);
        }
    }
}
