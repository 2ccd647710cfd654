/*
 * Shared holder of the player's activity and interstitial manager. Running showAdRunnable on
 * handler shows the ad only if the activity is alive and not finishing and the ad is ready.
 * AppOpenManager.isShowingAd is set while the ad is up.
 */
package timer;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import app.adcontroller.AdManager;
import app.open.AppOpenManager;

/** The player's timed interstitial: showAdRunnable shows the ad when it is ready at its time. */
public final class PlayerTimer {
    public static final PlayerTimer instance = new PlayerTimer();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WeakReference<Activity> activityRef;
    public AdManager ad;

    public final Runnable showAdRunnable = new Runnable() {
        @Override
        public void run() {
            Activity activity = activityRef != null ? activityRef.get() : null;
            if (activity != null && !activity.isFinishing() && ad != null && ad.isAdReady()) {
                // The dismiss listener clears isShowingAd when the ad closes, and no action
                // follows it.
                ad.listener = new AdDismissListener(null, PlayerTimer.this);
                AppOpenManager.isShowingAd = true;
                ad.showAd(activity);
            }
        }
    };
}
