package app.valnetra;

import app.util.s_2;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;

import androidx.core.content.res.ResourcesCompat;

import com.fenreria.sdk.AdvertData;
import com.facebook.internal.e_2;
import com.facebook.internal.v_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;
import com.videodownloaderfortiktok.snaptik.R;

import app.offline.StatsParams;
import app.offline.DisposableHolder;
import app.offline.HttpStringRequest;
import app.offline.SwitchConsumer;
import app.offline.ResponseHandler;
import app.offline.ResponseParser;
import app.offline.Callback2;
import app.offline.DataFieldParser;
import app.sort.SortOrder;

import coroutines.i_2;
import coroutines.l0_2;
import coroutines.m0_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import nh.t_2;

import o9.ja_2;

import pf.w_2;

import rg.f_2;

import rh.k_2;

import t9.t1_2;
import t9.u1_2;
import t9.v1_2;

import xd.n_2;
import xd.p_2;
import xd.q_2;
import xd.r_2;

import yf.d_2;

import zd.j_2;

public class MiscUtils implements uf.c_2, k_2, t1_2, e_2.a_2, yb.e_2, j_2 {
    public static final t_2 CLOSED_EMPTY;
    public static final MiscUtils EMPTY_INSTANCE = new MiscUtils();
    public static final MiscUtils SENTINEL_D = new MiscUtils();
    public static final MiscUtils SENTINEL_E = new MiscUtils();
    public static final t_2 REMOVED_TASK;
    public static MiscUtils sInstance;

    static {
        t_2 removedTask = new t_2("REMOVED_TASK");
        REMOVED_TASK = removedTask;
        t_2 closedEmpty = new t_2("CLOSED_EMPTY");
        CLOSED_EMPTY = closedEmpty;
    }

    /**
     * A tg.a_2 block creates its continuation directly. Other blocks are wrapped, and sg.b_2 is
     * used only when the context is the very object rg.h_2.z.
     */
    public static final rg.d_2 createCoroutine(zg.p_2 block, Object receiver, rg.d_2 completion) {
        rg.d_2 continuation;
        rg.d_2 created;
        ah.k_2.f(block, "<this>");
        ah.k_2.f(completion, "completion");
        if (block instanceof tg.a_2) {
            continuation = ((tg.a_2) block).create(receiver, completion);
        } else {
            f_2 context = completion.getContext();
            if (context == rg.h_2.z) {
                created = new sg.b_2(completion, block, receiver);
            } else {
                created = new sg.c_2(completion, context, block, receiver);
            }
            continuation = created;
        }
        return continuation;
    }

    public static final void subscribeConsumer(i_2 continuation, l0_2 handle) {
        ((ih.j_2) continuation).A(new m0_2(handle));
    }

    /**
     * Widens the rect by i around its centre and leaves the height unchanged. For example, left 0,
     * right 10 and i 3 give width 13 and centre 5, so the edges become -1 and 12.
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
     * Each side grows by a fraction of its own length, truncated toward zero, so a width of 10
     * with f 0.5 becomes 15. A negative fraction shrinks the rect.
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

    public static final Paint createLogoPaint(Context context) {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint = new Paint(1);
        paint.setTypeface(ResourcesCompat.getFont(context, R.font.logo));
        paint.setTextSize(21.0f);
        return paint;
    }

    /**
     * A reusable continuation from nh.f_2 is returned only when its y() is true. Otherwise a new
     * one is built, with mode 2 for nh.f_2 and mode 1 for anything else.
     */
    public static final ih.j_2 asCancellableContinuation(rg.d_2 delegate) {
        if (!(delegate instanceof nh.f_2)) {
            return new ih.j_2<>(delegate, 1);
        }
        ih.j_2 reusable = ((nh.f_2) delegate).i();
        if (reusable != null) {
            if (!reusable.y()) {
                reusable = null;
            }
            if (reusable != null) {
                return reusable;
            }
        }
        return new ih.j_2<>(delegate, 2);
    }

    /**
     * Any value other than "time" or "title" falls back to DURATION.
     */
    public static final SortOrder toSortField(String str) {
        SortOrder sortOrder = SortOrder.TIME;
        if (ah.k_2.a(str, "time")) {
            return sortOrder;
        }
        SortOrder sortOrder2 = SortOrder.TITLE;
        if (ah.k_2.a(str, "title")) {
            return sortOrder2;
        }
        return SortOrder.DURATION;
    }

    /**
     * Returns the argument itself when it is not a tg.c_2 or when intercepted() gives null.
     */
    public static final rg.d_2 intercepted(rg.d_2 continuation) {
        rg.d_2 intercepted;
        ah.k_2.f(continuation, "<this>");
        tg.c_2 impl = !(continuation instanceof tg.c_2) ? null : (tg.c_2) continuation;
        if (!(impl == null || (intercepted = impl.intercepted()) == null)) {
            continuation = intercepted;
        }
        return continuation;
    }

    public static boolean isLowerCaseAscii(char c) {
        return c >= 'a' && c <= 'z';
    }

    public static boolean isUpperCaseAscii(char c) {
        return c >= 'A' && c <= 'Z';
    }

    /**
     * Returns the same instance when there is no uppercase ASCII letter. Otherwise it copies once
     * and converts only from the first match onward.
     */
    public static String toLowerCaseAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isUpperCaseAscii(str.charAt(i))) {
                char[] charArray = str.toCharArray();
                for (int i2 = i; i2 < length; i2++) {
                    char c = charArray[i2];
                    if (isUpperCaseAscii(c)) {
                        // XOR with 0x20 flips the ASCII case bit, so 'A' (0x41) becomes 'a'
                        // (0x61). Letters outside ASCII are left unchanged.
                        charArray[i2] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    public static String toUpperCaseAscii(String str) {
        int length = str.length();
        for (int i = 0; i < length; i++) {
            if (isLowerCaseAscii(str.charAt(i))) {
                char[] charArray = str.toCharArray();
                for (int i2 = i; i2 < length; i2++) {
                    char c = charArray[i2];
                    if (isLowerCaseAscii(c)) {
                        charArray[i2] = (char) (c ^ ' ');
                    }
                }
                return String.valueOf(charArray);
            }
        }
        return str;
    }

    /**
     * Keeps left and top at least 1, and right and bottom at most width-1 and height-1. For
     * example, with width 100 a right of 150 becomes 99. It does not reorder edges that end up
     * crossed.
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
     * Two nulls are equal, and only obj's equals decides otherwise.
     */
    public static boolean safeEquals(Object obj, Object obj2) {
        if (obj == obj2) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        return obj.equals(obj2);
    }

    public static DisposableHolder requestRewardedVideo(String wid, Callback2 callback) {
        n_2 element;
        StatsParams statsParams = new StatsParams("https://apia.fenreria.global/advert/rewarded_video");
        statsParams.params.put("source", "self");
        // A wid that is not an integer is silently left out of the request.
        if (!TextUtils.isEmpty(wid)) {
            try {
                statsParams.put("wid", Integer.parseInt(wid));
            } catch (Exception unused) {
            }
        }
        String url = statsParams.url;
        q_2 payload = new q_2();
        // Only String, Character, Boolean, Number and n_2 values reach the body. Entries of any
        // other type are dropped.
        for (Map.Entry entry : (Set<Map.Entry>) statsParams.params.entrySet()) {
            if (entry.getValue() instanceof String) {
                payload.o((String) entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Character) {
                String key = (String) entry.getKey();
                Character ch = (Character) entry.getValue();
                if (ch == null) {
                    element = p_2.a;
                } else {
                    element = new r_2(ch);
                }
                payload.m(key, element);
            } else if (entry.getValue() instanceof Boolean) {
                String key = (String) entry.getKey();
                Boolean bool = (Boolean) entry.getValue();
                payload.m(key, bool == null ? p_2.a : new r_2(bool));
            } else if (entry.getValue() instanceof Number) {
                payload.n((String) entry.getKey(), (Number) entry.getValue());
            } else if (entry.getValue() instanceof n_2) {
                payload.m((String) entry.getKey(), (n_2) entry.getValue());
            }
        }
        String body = payload.toString();
        // reading the static field makes sure the parser class is initialised
        Object shared = DataFieldParser.SHARED;
        // The response is parsed as AdvertData from its "data" field.
        String[] path = {"data"};
        DataFieldParser parser = new DataFieldParser<>(AdvertData.class, path);
        ResponseParser responseParser = new ResponseParser<>(parser, callback);
        HttpStringRequest request = new HttpStringRequest(url, body);
        w_2 single = new dg.a_2<>(request).f(v_2.j());
        pf.r_2 scheduler = qf.a_2.a();
        ResponseHandler responseHandler = new ResponseHandler(responseParser);
        SwitchConsumer switchConsumer = new SwitchConsumer(responseParser, 0);
        d_2 observer = new d_2<>(responseHandler, switchConsumer);
        Objects.requireNonNull(observer, "subscriber is null");
        // A NullPointerException passes through unchanged. Any other failure is reported through
        // s_2.G and then rethrown wrapped in a NullPointerException.
        try {
            single.c(new dg.h_2<>(observer, scheduler));
        } catch (NullPointerException e) {
            throw e;
        } catch (Throwable e) {
            s_2.G(e);
            NullPointerException npe = new NullPointerException("subscribeActual failed");
            npe.initCause(e);
            throw npe;
        }
        return new DisposableHolder(observer);
    }

    @Override
    public Object zza_5() {
        // reading the static field makes sure its class is initialised
        u1_2 instance = v1_2.b;
        return ja_2.A.zza().zzi();
    }

    @Override
    public void accept(Object obj) {
        String[] strArr = (String[]) ((String[]) obj);
        if (strArr.length == 2) {
            String str = strArr[0];
            String str2 = strArr[1];
            Thread.currentThread().getName();
        }
    }

    @Override
    public void c(rh.q_2 url, List list) {
        ah.k_2.f(url, "url");
    }

    @Override
    public void a(rh.q_2 url) {
        ah.k_2.f(url, "url");
    }

    public static String getUrlExtension(String str) {
        try {
            str = new URL(str).getPath();
        } catch (MalformedURLException unused) {
        }
        if (str.lastIndexOf(".") == -1) {
            return "";
        }
        return str.substring(str.lastIndexOf(".")).toLowerCase();
    }

    /**
     * Does nothing when disabled or when s5.a_2.b reports h5.i_2. The flag is set before
     * h5.i_2.a() runs, and any throwable goes to s5.a_2.a.
     */
    @Override
    public void h(boolean enabled) {
        if (enabled) {
            AtomicBoolean atomicBoolean = h5.i_2.a;
            if (!s5.a_2.b(h5.i_2.class)) {
                try {
                    h5.i_2.a.set(true);
                    h5.i_2.a();
                } catch (Throwable th) {
                    s5.a_2.a(th, h5.i_2.class);
                }
            }
        }
    }

    @Override
    public Object f() {
        // Returns a new list on every call.
        return new ArrayList();
    }

    @Override
    public Object b(yb.c_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
