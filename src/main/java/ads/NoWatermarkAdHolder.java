/*
 * Singleton slot, reached through the instance field or getInstance, holding a weakly referenced
 * activity and an adcontroller AdManager.
 */
package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.adcontroller.AdManager;

public final class NoWatermarkAdHolder {
    public static final NoWatermarkAdHolder instance = new NoWatermarkAdHolder();
    public WeakReference<Activity> activityRef;
    public AdManager adManager;

    public static NoWatermarkAdHolder getInstance() {
        return instance;
    }
}
