/*
 * Shared singleton slot pairing a weakly held activity with an ads2 AdManager.
 */
package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

import ads2.AdManager;

public final class MainAdHolder {
    public static final MainAdHolder instance = new MainAdHolder();
    public WeakReference<Activity> activityRef;
    public AdManager adManager;
}
