/*
 * Singleton slot of the same shape, read through getInstance: a weakly held activity that it does
 * not keep alive, and an adcontroller AdManager.
 */
package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.adcontroller.AdManager;

public final class OtherDownloadAdHolder {
    public static final OtherDownloadAdHolder instance = new OtherDownloadAdHolder();
    public WeakReference<Activity> activityRef;
    public AdManager adManager;

    public static OtherDownloadAdHolder getInstance() {
        return instance;
    }
}
