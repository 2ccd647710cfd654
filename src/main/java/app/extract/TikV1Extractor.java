/*
 * Reads the media description embedded as JSON in a page. loadNextData finds the JSON text and
 * walks props, pageProps and itemInfo down to itemStruct; parseVideo copies caption, author and
 * video fields from that object into a VideoInfo, and parseMusic wraps the music id in a
 * NamedValue. parse runs these in order, reports success or the caught exception through
 * client.track, and returns null when no JSON is found or anything throws.
 */
package app.extract;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.config.CatchConfig;
import app.config3.NamedValue;
import app.config3.VideoInfo;

import org.jsoup.nodes.Document;

import org.json.JSONException;
import org.json.JSONObject;

public final class TikV1Extractor extends BaseExtractor {
    public TikV1Extractor(CatchConfig config) {
        super(config);
    }

    @Override
    public final Pair<VideoInfo, NamedValue> parse(Document input) {
        Log.d("phi.hd", "[TikCatchVideoInfo] Start version 1");
        // Every exception from loading or parsing lands in this catch, so callers see only a Pair
        // or null; the no-JSON case returns null without tracking anything.
        try {
            JSONObject videoJsonObject = loadNextData(input);
            if (videoJsonObject != null) {
                VideoInfo video = parseVideo(videoJsonObject);
                NamedValue music = parseMusic(videoJsonObject);
                client.track("tik_query_v1_success", null, null);
                return new Pair<>(video, music);
            }
        } catch (Exception ex) {
            client.track("tik_query_v1_exception", ex.getMessage(), extractPath(input.location()));
        }
        return null;
    }

    public static JSONObject loadNextData(Document input) throws JSONException {
        // Step 1 ->  ID
        String json = input.select("#__NEXT_DATA__").html();
        // Step 2 -> type
        if (TextUtils.isEmpty(json)) {
            // Fallback used when the element with id __NEXT_DATA__ yields empty text;
            // Elements.html() joins the inner HTML of every matching script with newlines.
            json = input.select("script[type=\"application/json\"]").html();
        }

        if (!TextUtils.isEmpty(json)) {
            final JSONObject rootJsonObject = new JSONObject(json);
            // getJSONObject throws JSONException when a key on this path is missing or not an
            // object, and parse catches it.
            final JSONObject propJsonObject = rootJsonObject.getJSONObject("props");
            final JSONObject pagePropsJsonObject = propJsonObject.getJSONObject("pageProps");
            final JSONObject itemInfoJsonObject = pagePropsJsonObject.getJSONObject("itemInfo");
            return itemInfoJsonObject.getJSONObject("itemStruct");
        }
        return null;
    }

    public static VideoInfo parseVideo(JSONObject jsonObject) throws JSONException {
        // The opt getters fall back to an empty string or 0, so only the author and video objects
        // are required here.
        final String caption = jsonObject.optString("desc", "");

        final JSONObject authorJsonObject = jsonObject.getJSONObject("author");
        final String userName = authorJsonObject.optString("uniqueId", "");
        final String avatarUrl = authorJsonObject.optString("avatarMedium", "");

        final JSONObject videoJsonObject = jsonObject.getJSONObject("video");
        // video
        final String id = videoJsonObject.optString("id", "");
        final String thumbnailUrl = videoJsonObject.optString("cover", "");
        final int duration = videoJsonObject.optInt("duration", 0);
        final String url = videoJsonObject.optString("playAddr", "");

        final VideoInfo video = new VideoInfo(id);
        video.caption = caption;
        video.userName = userName;
        video.avatarUrl = avatarUrl;
        video.thumbnailUrl = thumbnailUrl;
        video.duration = duration;
        video.url = url;
        return video;
    }

    /**
     * Returns null without throwing when there is no music object; only the music id reaches the
     * NamedValue.
     */
    public static NamedValue parseMusic(JSONObject jsonObject) { // music
        final JSONObject musicJsonObject = jsonObject.optJSONObject("music");
        if (musicJsonObject != null) {
            final String id = musicJsonObject.optString("id", "");
            final String authorName = musicJsonObject.optString("authorName", "");
            final String title = musicJsonObject.optString("title", "");
            final String thumbnailUrl = musicJsonObject.optString("coverMedium", "");
            final int duration = musicJsonObject.optInt("duration", 0);
            final String url = musicJsonObject.optString("playUrl", "");

            return new NamedValue(id);
        }
        return null;
    }
}
