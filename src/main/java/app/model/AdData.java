package app.model;

/**
 * One floating-icon ad from the SDK's query endpoint (icon_url, landing_page_url, impression_tracker, click_tracker).
 */
public final class AdData {
    private String iconUrl;
    private String landingPageUrl;
    private String impressionTracker;
    private String clickTracker;

    public String getIconUrl() {
        return iconUrl;
    }

    public String getLandingPageUrl() {
        return landingPageUrl;
    }

    public String getImpressionTracker() {
        return impressionTracker;
    }

    public String getClickTracker() {
        return clickTracker;
    }
}
