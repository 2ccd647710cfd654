/*
 * Shared weak activity reference, so holding it never keeps the activity alive.
 */
package ads;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
    public static final ActivityHolder instance = new ActivityHolder();
    public WeakReference<Activity> activityRef;
}
