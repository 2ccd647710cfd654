/*
 * Bundles several interface implementations in one class, each method answering through a
 * different interface. isAvailable runs a single string through c_2.f and reports whether the
 * resulting label differs from "none". h, when passed true, starts a one-time setup and a
 * repeating 500 ms task. d turns a binder into an in-app review service handle. The remaining
 * methods return a value from va_2, create a TreeMap or forward an event. Errors in isAvailable
 * and h go to s5.a_2.a and are not thrown.
 */
package review;

import ah.Intrinsics;

import android.os.IBinder;
import android.os.IInterface;

import b5.f_2;
import b5.r_2;
import b5.y_2;

import com.facebook.internal.e_2;

import gb.k_2;
import gb.r0_2;

import ads.nm0;
import ads.ro0;
import ads.zf0;

import java.util.HashSet;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import k5.c_2;

import o9.va_2;

import q5.b_2;

import t9.t1_2;
import t9.u1_2;
import t9.v1_2;

import zd.j_2;

public final class AdsBridge implements ro0, k_2, e_2.a_2, t1_2, j_2 {

    public static boolean sampled;
    public static boolean enabled;
    public static final AdsBridge instance = new AdsBridge();
    public static final zf0 lock = new zf0(0);
    public static final AdsBridge defaultInstance = new AdsBridge();
    public static final AdsBridge sharedInstance = new AdsBridge();
    public static final AdsBridge mainInstance = new AdsBridge();
    public static final AdsBridge globalInstance = new AdsBridge();

    /**
     * Returns false whenever s5.a_2.b(this) is true or anything throws. Otherwise it returns true
     * only if c_2.f yields a label other than "none", with a null result or null first label
     * counting as "none".
     */
    public boolean isAvailable(String str) {
        if (s5.a_2.b(this)) {
            return false;
        }
        boolean disabled;
        Throwable th;
        try {
            disabled = s5.a_2.b(this);
        } catch (Throwable th1) {
            th = th1;
            s5.a_2.a(th, this);
            return false;
        }
        String str2 = null;
        if (!disabled) {
            try {
                // Input is one row of 30 floats, each set to 0.0f, paired with the single string.
                float[] fArr = new float[30];
                for (int i = 0; i < 30; i++) {
                    fArr[i] = 0.0f;
                }
                String[] g = c_2.f(1, new float[][]{fArr}, new String[]{str});
                if (g != null) {
                    str2 = g[0];
                    if (str2 == null) {
                        str2 = "none";
                    }
                } else {
                    str2 = "none";
                }
            } catch (Throwable th1) {
                try {
                    s5.a_2.a(th1, this);
                    return false;
                } catch (Throwable th2) {
                    th = th2;
                    s5.a_2.a(th, this);
                    return false;
                }
            }
        }
        try {
            return !Intrinsics.areEqual("none", str2);
        } catch (Throwable th1) {
            th = th1;
        }
        s5.a_2.a(th, this);
        return false;
    }

    /**
     * Does nothing for false. For true, getAndSet inside the b_2 class lock lets the body run only
     * once, even across repeated or concurrent calls.
     */
    @Override
    public void h(boolean z) {
        if (z) {
            AtomicBoolean atomicBoolean = b_2.a;
            synchronized (b_2.class) {
                if (!s5.a_2.b(b_2.class)) {
                    try {
                        if (!b_2.a.getAndSet(true)) {
                            HashSet<r_2> hashSet = f_2.a;
                            if (y_2.c()) {
                                b_2.a();
                            }
                            int i = q5.a_2.a_5;
                            if (!s5.a_2.b(q5.a_2.class)) {
                                try {
                                    // Runs q5.a_2.d at once, then every 500 ms.
                                    q5.a_2.b.scheduleAtFixedRate(q5.a_2.d, 0L, 500, TimeUnit.MILLISECONDS);
                                } catch (Throwable th) {
                                    s5.a_2.a(th, q5.a_2.class);
                                }
                            }
                        }
                    } catch (Throwable th2) {
                        s5.a_2.a(th2, b_2.class);
                    }
                }
            }
        }
    }

    @Override
    public Object zza_5() {
        u1_2 config = v1_2.b;
        va_2 va_2Var = va_2.A;
        return va_2Var.zza().zzb();
    }

    /**
     * Binder conversion: null gives null, a same-process object for the descriptor is returned
     * directly, and any other binder is wrapped in an r0_2 proxy.
     */
    @Override
    public Object d(IBinder iBinder) {
        int i = gb.a_2.A;
        gb.b_2 service;
        if (iBinder == null) {
            service = null;
        } else {
            IInterface localInterface = iBinder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService");
            service = localInterface instanceof gb.b_2 ? (gb.b_2) localInterface : new r0_2(iBinder);
        }
        return service;
    }

    @Override
    public Object f() {
        return new TreeMap();
    }

    /**
     * Throws ClassCastException if the event is not an nm0.
     */
    @Override
    public void zza(Object event) {
        ((nm0) event).zzj();
    }
}
