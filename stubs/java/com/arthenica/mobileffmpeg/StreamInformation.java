// Stand-in for mobile-ffmpeg's StreamInformation (com.arthenica:mobile-ffmpeg 4.4): one stream of ffprobe's JSON.
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

public class StreamInformation {
    private final JSONObject jsonObject;

    public StreamInformation(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public Long getNumberProperty(String key) {
        return jsonObject.has(key) ? jsonObject.optLong(key) : null;
    }
}
