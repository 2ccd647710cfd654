/*
 * Reads media details from a page's state script. loadSigiState picks the first script whose id is
 * SIGI_STATE or sigi-persisted-data, ignoring case, or whose data starts with
 * window['SIGI_STATE'], and parses the text between its first '{' and last '}' as JSON. parseVideo
 * takes the author from the first entry of UserModule.users and the item from the first entry of
 * ItemModule, and parseMusic reads the music id from that same item. parse tracks success or the
 * caught exception and returns null on any failure.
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

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class TikV2Extractor extends BaseExtractor {
    public TikV2Extractor(CatchConfig config) {
        super(config);
    }

    @Override
    public final Pair<VideoInfo, NamedValue> parse(Document input) {
        Log.d("phi.hd", "[TikCatchVideoInfo] Start version 2");
        try {
            // The whole state object is passed on; parseVideo and parseMusic each locate the item
            // themselves, so getItemModule runs twice per parse.
            JSONObject itemJsonObject = loadSigiState(input);
            if (itemJsonObject != null) {
                VideoInfo video = parseVideo(itemJsonObject);
                NamedValue music = parseMusic(itemJsonObject);
                client.track("tik_query_v2_success", null, null);
                return new Pair<>(video, music);
            }
        } catch (Exception ex) {
            client.track("tik_query_v2_exception", ex.getMessage(), extractPath(input.location()));
        }
        return null;
    }

    public static JSONObject loadSigiState(Document doc) throws JSONException {
        String scriptContent = null;
        // Breaking out of the labelled block keeps the matching script's data; finishing the loop
        // falls through to the reset below, so data from the last non-matching script is never
        // used.
        main_extract:
        {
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

        if (scriptContent == null) {
            return null;
        }
        // A matching script with empty data also yields null rather than a parse attempt.
        if (TextUtils.isEmpty(scriptContent)) {
            return null;
        }

        // Step 5 -> Extract JSON object
        int lastIndex = scriptContent.lastIndexOf("}");
        // For data window['SIGI_STATE']={"a":{}}; the substring runs from the first '{' to the
        // last '}' inclusive, giving {"a":{}}; data with no braces makes substring throw, which
        // parse catches.
        int firstIndex = scriptContent.indexOf("{");
        scriptContent = scriptContent.substring(firstIndex, lastIndex + 1);
        return new JSONObject(scriptContent);
    }

    public static JSONObject getItemModule(JSONObject sigiStateJsonObject) throws JSONException {
        final JSONObject itemModuleJsonObject = sigiStateJsonObject.getJSONObject("ItemModule");
        // Takes whichever key the iterator yields first; an empty ItemModule makes next() throw
        // NoSuchElementException, which parse catches.
        final Iterator<String> keys = itemModuleJsonObject.keys();
        final String firstId = keys.next();
        return itemModuleJsonObject.getJSONObject(firstId);
    }

    public static VideoInfo parseVideo(JSONObject sigiStateJsonObject) throws JSONException {
        final JSONObject userModuleJsonObject = sigiStateJsonObject.getJSONObject("UserModule");
        final JSONObject usersJsonObject = userModuleJsonObject.getJSONObject("users");

        final Iterator<String> keys = usersJsonObject.keys();
        // The author comes from the first users entry as iterated, independent of the item read
        // below.
        final String firstKey = keys.next();

        final JSONObject authorJsonObject = usersJsonObject.getJSONObject(firstKey);
        final String userName = authorJsonObject.optString("uniqueId", "");
        final String avatarUrl = authorJsonObject.optString("avatarMedium", "");

        // mata info
        final JSONObject itemJsonObject = getItemModule(sigiStateJsonObject);
        final String caption = itemJsonObject.optString("desc", "");

        // Only the video object is required on the item; its fields default to an empty string or
        // 0.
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

    /**
     * Unlike the music lookup in TikV1Extractor, this can throw, because locating the item goes
     * through getItemModule; a missing music object still returns null.
     */
    public static NamedValue parseMusic(JSONObject sigiStateJsonObject) throws JSONException {
        final JSONObject itemJsonObject = getItemModule(sigiStateJsonObject);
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
