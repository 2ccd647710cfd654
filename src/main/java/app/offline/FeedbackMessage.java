/*
 * Request for the "feedback" action that carries five strings, each tagged with the short key
 * given in its yd.b_2 annotation.
 */
package app.offline;

public final class FeedbackMessage extends ApiRequest {
    @yd.b_2("wid")
    private String widgetId;
    @yd.b_2("cri")
    private String criterionId;
    @yd.b_2("sid")
    private String sessionId;
    @yd.b_2("identify")
    private String identifyValue;
    @yd.b_2("title")
    private String titleText;

    public FeedbackMessage(String widgetId, String criterionId, String sessionId, String identifyValue, String titleText) {
        this.widgetId = widgetId;
        this.criterionId = criterionId;
        this.sessionId = sessionId;
        this.identifyValue = identifyValue;
        this.titleText = titleText;
    }

    @Override // app.offline.ApiRequest
    public final void prepare() {
    }

    @Override // app.offline.ApiRequest
    public final String getAction() {
        return "feedback";
    }
}
