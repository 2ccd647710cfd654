/*
 * Holds an ad's title and identify text, read from the JSON keys of the same names.
 */
package app.rewardvideo;

import json.JsonField;

public final class AdTextInfo {
    @JsonField("title")
    private String title;

    @JsonField("identify")
    private String identify;

    public final String getIdentify() {
        return this.identify;
    }

    public final String getTitle() {
        return this.title;
    }
}
