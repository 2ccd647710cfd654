/*
 * Wraps one untyped target whose meaning depends on which constructor built the instance, and each
 * method casts it to the type it expects. Calling a method on an instance built for another role
 * therefore fails with ClassCastException. The static helpers log Firebase Analytics events
 * through the shared instance, whose target must be a WeakReference to a Context. setValue and
 * setError complete a kb.p_2 target at most once, under its lock.
 */
package fenreria.sdk;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

import device.DeviceInfo;

import ads.ci2;

import java.lang.ref.WeakReference;

import t9.m3_2;
import t9.o6_2;
import t9.t6_2;

public final class AnalyticsLogger implements t6_2, gb.b0_2 {
    /**
     * Must be assigned an instance built with the Context constructor before logEvent or the error
     * helpers are called, otherwise they throw.
     */
    public static AnalyticsLogger instance;
    public Object target;

    /**
     * Only kind 4 creates a target; any other kind leaves target null.
     */
    public AnalyticsLogger(int kind) {
        if (kind != 4) {
            return;
        }
        this.target = new kb.p_2<>();
    }

    public AnalyticsLogger(Object obj) {
        this.target = obj;
    }

    public static void logEvent(String event, Bundle params) {
        // When the Context has already been collected, the event is dropped without any error.
        Context context = (Context) ((WeakReference) instance.target).get();
        if (context == null) {
            return;
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, params);
    }

    public static void logRegisterError(String error) {
        Bundle bundle = new Bundle();
        String str = DeviceInfo.androidId;
        bundle.putString("device", Build.MODEL);
        // Keeps only the first 99 characters; a 150-character message is sent as characters 0
        // through 98.
        if (error.length() > 99) {
            error = error.substring(0, 99);
        }
        bundle.putString("error", error);
        logEvent("tiktok_api_register_error", bundle);
    }

    public static void logVideoInfoError(String error) {
        Bundle bundle = new Bundle();
        if (error.length() > 99) {
            error = error.substring(0, 99);
        }
        bundle.putString("error", error);
        logEvent("tiktok_api_get_video_info_error", bundle);
    }

    @Override
    public void b(String packageName, Bundle bundle) {
        // A null or empty package name drops the event, logging through the target's logger only
        // when that logger is non-null.
        if (TextUtils.isEmpty(packageName)) {
            m3_2 logger = ((o6_2) this.target).K;
            if (logger != null) {
                logger.o().E.b("AppId not known when logging event", "_err");
            }
            return;
        }
        ((o6_2) this.target).n().r(new ci2(this, packageName, bundle));
    }

    @Override
    public Object a() {
        gb.y_2 provider = gb.a0_2.c((gb.b0_2) this.target);
        return new bb.z_2(provider);
    }

    /**
     * The first of setValue or setError wins; later calls see the completion flag and return
     * without changing the stored result.
     */
    public void setError(Exception e) {
        kb.p_2 task = (kb.p_2) this.target;
        synchronized (task.a) {
            if (task.c) {
                return;
            }
            task.c = true;
            task.e = e;
        }
        // The notification runs after the lock is released, so the callback can run without
        // holding task.a.
        task.b.b(task);
    }

    /**
     * The Context is held weakly, so logging never keeps an activity alive.
     */
    public AnalyticsLogger(Context context) {
        this.target = new WeakReference(context);
    }

    public void setValue(Object obj) {
        kb.p_2 task = (kb.p_2) this.target;
        synchronized (task.a) {
            if (task.c) {
                return;
            }
            task.c = true;
            task.d = obj;
        }
        task.b.b(task);
    }
}
