/*
 * Tracks which activities exist, which are started and which one was last resumed, using the
 * lifecycle callbacks it receives once registered on an Application. Each ForegroundListener is
 * told when the started list grows from empty to one entry (app in foreground) and when a stop
 * empties it again (app in background). The created and started lists hold strong references from
 * create or start until the matching destroy or stop removes them.
 */
package fenreria.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Points at the last resumed activity. A pause clears the existing reference in place, so
     * get() returns null from a pause until the next resume installs a new reference.
     */
    public WeakReference<Activity> resumedActivity = null;
    public final LinkedList createdActivities = new LinkedList();
    public final LinkedList startedActivities = new LinkedList();
    public final LinkedList listeners = new LinkedList();

    /**
     * Nothing from the context is kept, so the tracker can be built before any activity exists.
     */
    public ActivityLifecycleTracker(Context context) {
        context.getApplicationContext();
    }

    /**
     * Listeners are never removed here, and a listener added twice is called twice per event.
     */
    public void addListener(ForegroundListener l) {
        this.listeners.add(l);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        System.currentTimeMillis();
        this.createdActivities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        this.createdActivities.remove(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Clears the referent instead of nulling the field, so any code still holding this same
        // WeakReference also sees the activity gone.
        WeakReference<Activity> weakReference = this.resumedActivity;
        if (weakReference != null) {
            weakReference.clear();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.resumedActivity = new WeakReference<>(activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        System.currentTimeMillis();
        // The activity is added before the size check, so only the first start from an empty list
        // fires onForeground. Example: A starts (size 1, event fires), then B starts (size 2, no
        // event).
        this.startedActivities.add(activity);
        System.currentTimeMillis();
        // The first started activity means the app came to the foreground.
        if (this.startedActivities.size() == 1) {
            // Iterates over a copy so a listener that adds listeners during the callback does not
            // disturb iteration of the LinkedList.
            ForegroundListener[] listeners = (ForegroundListener[]) this.listeners.toArray(new ForegroundListener[0]);
            for (ForegroundListener foregroundListener : listeners) {
                foregroundListener.onForeground();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        System.currentTimeMillis();
        this.startedActivities.remove(activity);
        // Returns while any started activity remains. Example: with A and B started, stopping B
        // leaves size 1, so no background event; stopping A then leaves 0 and listeners are told.
        if (this.startedActivities.size() > 0) {
            return;
        }
        System.currentTimeMillis();
        ForegroundListener[] listeners = (ForegroundListener[]) this.listeners.toArray(new ForegroundListener[0]);
        for (ForegroundListener foregroundListener : listeners) {
            foregroundListener.onBackground();
        }
    }
}
