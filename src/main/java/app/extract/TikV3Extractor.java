/*
 * Reads media details from the same kind of state script as TikV2Extractor, found and cut out the
 * same way, but takes the item from SharingVideoModule.videoData.itemInfo.itemStruct and the
 * author from that item's own author object. parseVideo builds a VideoInfo and parseMusic a
 * NamedValue from the music id; parse tracks success or the caught exception under v3 event names
 * and returns null on any failure.
 */
package app.extract;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import app.config.CatchConfig;
import app.config3.NamedValue;
import app.config3.VideoInfo;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import org.json.JSONException;
import org.json.JSONObject;

public final class TikV3Extractor extends BaseExtractor {
    public TikV3Extractor(CatchConfig config) {
        super(config);
    }

    @Override
    public final Pair<VideoInfo, NamedValue> parse(Document input) {
        Log.d("phi.hd", "[TikCatchVideoInfo] Start version 3");
        try {
            // videoJsonObject holds the whole parsed state; parseVideo and parseMusic each call
            // getVideoItem on it.
            JSONObject videoJsonObject = loadSigiState(input);
            if (videoJsonObject != null) {
                VideoInfo video = parseVideo(videoJsonObject);
                NamedValue music = parseMusic(videoJsonObject);
                client.track("tik_query_v3_success", null, null);
                return new Pair<>(video, music);
            }
        } catch (Exception ex) {
            client.track("tik_query_v3_exception", ex.getMessage(), extractPath(input.location()));
        }
        return null;
    }

    public static JSONObject loadSigiState(Document doc) throws JSONException {
        String scriptContent = null;
        // A break keeps the matching script's data; completing the loop resets it to null, so only
        // a script passing one of the three tests is parsed.
        main_extract: {
            // Step 1 ->  ALL script contents
            Elements scripts = doc.getElementsByTag("script");
            // Step 2 -> Find SIGI_STATE
            for (int i = 0; i < scripts.size(); i++) {
                Element script = scripts.get(i);
                // Step 3 -> check id || data
                scriptContent = script.data();
                // Step 4 -> check SIGI_STATE or sigi-persisted-data
                if ("SIGI_STATE".equalsIgnoreCase(script.id())
                        || "sigi-persisted-data".equalsIgnoreCase(script.id())
                        || scriptContent.startsWith("window['SIGI_STATE']")) {
                    break main_extract;
                }
            }
            // no matching script found
            scriptContent = null;
        }

        if (scriptContent == null){
            return null;
        }
        // Empty data in a matching script returns null instead of attempting a parse.
        if (TextUtils.isEmpty(scriptContent)){
            return null;
        }

        // Step 5 -> Extract JSON object
        int lastIndex = scriptContent.lastIndexOf("}");
        // Keeps the text from the first '{' through the last '}', dropping any assignment prefix
        // and trailing semicolon: window['SIGI_STATE']={"a":1}; becomes {"a":1}.
        int firstIndex = scriptContent.indexOf("{");
        scriptContent = scriptContent.substring(firstIndex, lastIndex + 1);
        return new JSONObject(scriptContent);
    }

    /**
     * Each getJSONObject on this four-level path throws JSONException if its key is missing or not
     * an object, which parse catches and tracks.
     */
    public static JSONObject getVideoItem(JSONObject sigiStateJsonObject) throws JSONException {
        final JSONObject videoDataJsonObject = sigiStateJsonObject.getJSONObject("SharingVideoModule").getJSONObject("videoData");
        return videoDataJsonObject.getJSONObject("itemInfo").getJSONObject("itemStruct");

    }

    public static VideoInfo parseVideo(JSONObject sigiStateJsonObject) throws JSONException {
        final JSONObject itemJsonObject = getVideoItem(sigiStateJsonObject);
        // author and video are required objects; every scalar falls back to an empty string or 0
        // through the opt getters.
        final JSONObject authorJsonObject = itemJsonObject.getJSONObject("author");
        final String userName = authorJsonObject.optString("uniqueId", "");
        final String avatarUrl = authorJsonObject.optString("avatarMedium", "");

        // mata info
        final String caption = itemJsonObject.optString("desc", "");

        final JSONObject videoJsonObject = itemJsonObject.getJSONObject("video");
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

    public static NamedValue parseMusic(JSONObject sigiStateJsonObject) throws JSONException {
        // Throws when the item path is missing, but returns null when only the music object is
        // absent.
        final JSONObject itemJsonObject = getVideoItem(sigiStateJsonObject);
        // music
        final JSONObject musicJsonObject = itemJsonObject.optJSONObject("music");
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
