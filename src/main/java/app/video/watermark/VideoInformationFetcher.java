/*
 * Coroutine body that runs ffprobe on the stored path or URL and parses its JSON output into a
 * MediaInformation with one StreamInformation per stream object. It returns null when ffprobe
 * exits with a non-zero code or the output is not valid JSON, logging under the mobile-ffmpeg tag
 * in both cases. create and invoke follow the usual pattern of building a fresh copy and running
 * it at once.
 */
package app.video.watermark;

import android.util.Log;

import com.arthenica.mobileffmpeg.Config;

import app.base.Unit;
import app.coroutines.base.Continuation;
import app.coroutines.impl.DebugMetadata;
import app.coroutines.impl.SuspendLambda;
import app.ffmpeg.MediaInformation;
import app.ffmpeg.StreamInformation;
import app.functions.Function2;

import coroutines.CoroutineScope;
import coroutines.ImageViewerHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@DebugMetadata(c = "com.example.tiktok.remover.TikLogoRemoverKt$getVideoInformation$2", f = "TikLogoRemover.kt", l = {}, m = "invokeSuspend")
public final class VideoInformationFetcher extends SuspendLambda implements Function2 {
    public final String url;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new VideoInformationFetcher(this.url, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((VideoInformationFetcher) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ImageViewerHelper.throwOnFailure(obj);
        String str = this.url;
        // Asks ffprobe to report errors only, skip the banner, and print the format and stream
        // sections as JSON for the given input.
        String[] strArr = {"-v", "error", "-hide_banner", "-print_format", "json", "-show_format", "-show_streams", "-i", str};
        int nativeFFprobeExecute = Config.nativeFFprobeExecute(strArr);
        int lastReturnCode = Config.a;
        if (nativeFFprobeExecute == 0) {
            // The string returned by Config.b() is what gets parsed as JSON.
            String str2 = Config.b();
            try {
                JSONObject jsonObject = new JSONObject(str2);
                JSONArray jSONArray = jsonObject.optJSONArray("streams");
                ArrayList arrayList = new ArrayList();
                // A missing streams array leaves the list empty instead of failing, and entries
                // that are not objects are skipped, so the list can be shorter than the array.
                for (int i = 0; jSONArray != null && i < jSONArray.length(); i++) {
                    JSONObject jSONObject = jSONArray.optJSONObject(i);
                    if (jSONObject != null) {
                        arrayList.add(new StreamInformation(jSONObject));
                    }
                }
                return new MediaInformation(jsonObject, arrayList);
            } catch (JSONException e) {
                Log.e("mobile-ffmpeg", "MediaInformation parsing failed.", e);
                e.printStackTrace();
                // A parse failure is logged and printed, then null goes back to the caller, the
                // same result as a failed probe.
                return null;
            }
        }
        // On a non-zero exit code, the same Config.b() string is logged as a warning before null
        // is returned.
        Log.w("mobile-ffmpeg", Config.b());
        return null;
    }

    public VideoInformationFetcher(String str, Continuation<? super VideoInformationFetcher> continuation) {
        // Arity 2 matches invoke's scope and continuation arguments.
        super(2, (Continuation) continuation);
        this.url = str;
    }
}
