// Stand-in for mobile-ffmpeg's MediaInformation (com.arthenica:mobile-ffmpeg 4.4): ffprobe's JSON and its streams.
package com.arthenica.mobileffmpeg;

import org.json.JSONObject;

import java.util.List;

/**
 * Only getStreams and getAllProperties exist here; mobile-ffmpeg's MediaInformation also offers
 * format getters such as getDuration and getBitrate.
 */
public class MediaInformation {
    private final JSONObject jsonObject;
    private final List<StreamInformation> streams;

    public MediaInformation(JSONObject jsonObject, List<StreamInformation> streams) {
        this.jsonObject = jsonObject;
        this.streams = streams;
    }

    public List<StreamInformation> getStreams() {
        return streams;
    }

    public JSONObject getAllProperties() {
        return jsonObject;
    }
}
