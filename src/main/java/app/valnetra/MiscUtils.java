/*
 * Static helpers that resize or clamp android Rects in place, build an anti-aliased Paint from a
 * font resource, map a sort key string to a SortOrder, pull a lowercased extension from a URL or
 * path, and request rewarded video advert data over HTTP. The request method turns StatsParams
 * entries into a JSON body. It runs the call on the RxJava io scheduler and delivers the parsed
 * result or the error to a Callback2 on the Android main thread. No method keeps state between
 * calls.
 */
package app.valnetra;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.fenreria.sdk.AdvertData;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.videodownloaderfortiktok.snaptik.R;

import app.offline.StatsParams;
import app.offline.DisposableHolder;
import app.offline.ErrorConsumer;
import app.offline.HttpClient;
import app.offline.HttpStringRequest;
import app.offline.JsonParser;
import app.offline.ResponseHandler;
import app.offline.ResponseParser;
import app.offline.Callback2;
import app.sort.SortOrder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class MiscUtils {
    /**
     * Widens the rect by i pixels and keeps its height and center. For rect (0,0,10,10) with i =
     * 4, width is 14 and centerX is 5, so left = 5 - 7 = -2 and right = 12. With an odd width the
     * extra pixel goes to the right, because halfWidth rounds toward zero.
     */
    public static final void inflateRectBy(Rect rect, int i) {
        int height = rect.height() + 0;
        int width = rect.width() + i;
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        int halfWidth = width / 2;
        int left = centerX - halfWidth;
        rect.left = left;
        int right = left + width;
        rect.right = right;
        int halfHeight = height / 2;
        int top = centerY - halfHeight;
        rect.top = top;
        int bottom = top + height;
        rect.bottom = bottom;
    }

    /**
     * Adds width*f to the width and height*f2 to the height, truncating each product to int, then
     * recenters. A 10x10 rect at the origin with f = 0.5 gets width 15, so left = 5 - 7 = -2 and
     * right = 13. Negative factors shrink the rect.
     */
    public static final void scaleRect(Rect rect, float f, float f2) {
        int width = ((int) (((float) rect.width()) * f)) + rect.width();
        int height = ((int) (((float) rect.height()) * f2)) + rect.height();
        int centerX = rect.centerX();
        int centerY = rect.centerY();
        int halfWidth = width / 2;
        int left = centerX - halfWidth;
        rect.left = left;
        int right = left + width;
        rect.right = right;
        int halfHeight = height / 2;
        int top = centerY - halfHeight;
        rect.top = top;
        int bottom = top + height;
        rect.bottom = bottom;
    }

    /**
     * Paint flag 1 is ANTI_ALIAS_FLAG. Text size 21 is in raw pixels, not scaled for screen
     * density.
     */
    public static final Paint createLogoPaint(Context context) {
        Paint paint = new Paint(1);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.logo));
        paint.setTextSize(21.0f);
        return paint;
    }

    /**
     * Matches exactly and with case: "time" gives TIME and "title" gives TITLE. Anything else,
     * including null or "Time", falls through to DURATION.
     */
    public static final SortOrder toSortField(String str) {
        SortOrder sortOrder = SortOrder.TIME;
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "time")) {
            return sortOrder;
        }
        SortOrder sortOrder2 = SortOrder.TITLE;
        if (kotlin.jvm.internal.Intrinsics.areEqual(str, "title")) {
            return sortOrder2;
        }
        return SortOrder.DURATION;
    }

    /**
     * Pulls each edge inward so the rect stays one pixel inside a width x height area. A left or
     * top of 1 or less becomes 1, and a right of width - 1 or more becomes width - 1; bottom works
     * the same way with height. For width 100, a right of 120 becomes 99.
     */
    public static final void clampRectToBounds(Rect rect, int width, int height) {
        int left = rect.left;
        int minimum = 1;
        if (minimum >= left) {
            left = 1;
        }
        rect.left = left;
        int top = rect.top;
        if (1 >= top) {
            top = 1;
        }
        rect.top = top;
        int maxRight = width - 1;
        int right = rect.right;
        if (maxRight <= right) {
            right = maxRight;
        }
        rect.right = right;
        int maxBottom = height - 1;
        int bottom = rect.bottom;
        if (maxBottom <= bottom) {
            bottom = maxBottom;
        }
        rect.bottom = bottom;
    }

    /**
     * Returns at once while the HTTP call runs on the io scheduler. Success and failure both reach
     * callback through the same ResponseParser on the main thread. The returned holder wraps the
     * observer, which is the Disposable of this subscription.
     */
    public static DisposableHolder requestRewardedVideo(String wid, Callback2 callback) {
        JsonElement element;
        StatsParams statsParams = new StatsParams("https://apia.fenreria.global/advert/rewarded_video");
        statsParams.params.put("source", "self");
        // wid is optional. A non-numeric value such as "abc" throws NumberFormatException, which
        // is swallowed, so the request goes out without wid.
        if (!TextUtils.isEmpty(wid)) {
            try {
                statsParams.put("wid", Integer.parseInt(wid));
            } catch (Exception unused) {
            }
        }
        String url = statsParams.url;
        JsonObject payload = new JsonObject();
        // Only String, Character, Boolean, Number and JsonElement values reach the body. Entries of any
        // other type are dropped.
        for (Map.Entry entry : (Set<Map.Entry>) statsParams.params.entrySet()) {
            if (entry.getValue() instanceof String) {
                payload.addProperty((String) entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Character) {
                String key = (String) entry.getKey();
                Character ch = (Character) entry.getValue();
                if (ch == null) {
                    element = JsonNull.INSTANCE;
                } else {
                    element = new JsonPrimitive(ch);
                }
                payload.add(key, element);
            } else if (entry.getValue() instanceof Boolean) {
                String key = (String) entry.getKey();
                Boolean bool = (Boolean) entry.getValue();
                payload.add(key, bool == null ? JsonNull.INSTANCE : new JsonPrimitive(bool));
            } else if (entry.getValue() instanceof Number) {
                payload.addProperty((String) entry.getKey(), (Number) entry.getValue());
            } else if (entry.getValue() instanceof JsonElement) {
                payload.add((String) entry.getKey(), (JsonElement) entry.getValue());
            }
        }
        String body = payload.toString();
        // The parser reads an AdvertData from the response JSON at the path data.
        String[] path = {"data"};
        JsonParser parser = new JsonParser<>(AdvertData.class, path);
        ResponseParser responseParser = new ResponseParser<>(parser, callback);
        HttpStringRequest request = new HttpStringRequest(url, body);
        // Single.create runs the request when subscribed. subscribeOn moves that work to the io
        // pool, and the observeOn below moves results to the main thread.
        Single<HttpClient.Response<String>> single = Single.create(request).subscribeOn(Schedulers.io());
        io.reactivex.Scheduler scheduler = AndroidSchedulers.mainThread();
        ResponseHandler responseHandler = new ResponseHandler(responseParser);
        ErrorConsumer switchConsumer = new ErrorConsumer(responseParser);
        // Successes go to ResponseHandler and errors to ErrorConsumer. Both wrap the same
        // responseParser, so either outcome reaches the callback through one object.
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(responseHandler, switchConsumer);
        Objects.requireNonNull(observer, "subscriber is null");
        single.observeOn(scheduler).subscribe(observer);
        return new DisposableHolder(observer);
    }

    /**
     * If str parses as a URL, only its path is examined, so a dot in a query or fragment is
     * ignored. Otherwise the raw string is used.
     */
    public static String getUrlExtension(String str) {
        try {
            str = new URL(str).getPath();
        } catch (MalformedURLException unused) {
        }
        // There is no extension when there is no dot or the last dot comes before the last slash,
        // as in "dir.x/file". With neither a dot nor a slash, both indices are -1 and "" is
        // returned. "/v/Clip.MP4" has no protocol, so it is used as is and gives ".mp4".
        if (str.lastIndexOf(".") <= str.lastIndexOf("/")) {
            return "";
        }
        return str.substring(str.lastIndexOf(".")).toLowerCase();
    }
}
