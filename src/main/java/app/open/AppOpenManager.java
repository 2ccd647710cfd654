/*
 * Shows an app-open ad when the user comes back to a configured activity. The constructor
 * registers lifecycle callbacks and starts a first load. onActivityPaused records the class of a
 * matching paused activity, and onActivityResumed shows the held ad only when the resumed activity
 * fits that record and the configured classes. AppOpenCallback writes back into appOpenAd and
 * isShowingAd.
 */
package app.open;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.AdCallback;

import loader.AppOpenAdLoader;

import openad.AppOpenAd;

import app.util2.AdUnitParser;

public final class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    /**
     * Static, so it is shared by every manager instance; AppOpenCallback sets and clears it.
     */
    public static boolean isShowingAd;

    public final AdConfig config;

    public AppOpenAd appOpenAd;

    public AppOpenAdLoader loader;

    public AppOpenManager(Application application, AdConfig config) {
        this.config = config;
        application.registerActivityLifecycleCallbacks(this);
        loader = new AppOpenAdLoader(application);
        loader.adUnit = AdUnitParser.parse(config.adUnitId);

        loadAd();
    }

    public final void loadAd() {
        // Không tải quảng cáo nếu đã có
        if (appOpenAd != null) {
            return;
        }

        // Stores the loaded ad or clears it on failure; it is reassigned on each load before the
        // request is released.
        loader.listener = new AdCallback() {

            @Override
            public void onAdLoaded(AppOpenAd ad) {
                Log.d("Ads", "onAppOpenAdLoaded = " + ad.getClass().getName());
                appOpenAd = ad;
            }

            @Override
            public void onAdFailedToLoad() {
                Log.d("Ads", "onAppOpenAdFailedToLoad");
                appOpenAd = null;
            }
        };

        loader.request.release();
    }

    /**
     * Static one-shot flag: the next resume of a configured activity consumes it, clears the pause
     * record and shows nothing.
     */
    public static boolean skipNextResume = false;

    /**
     * isAssignableFrom runs from the activity's class, so it matches when a configured class
     * equals the activity's class or is a subclass of it. For example, a configured class C that
     * extends B matches a resumed B.
     */
    public final boolean matchesActivityClass(Activity activity) {
        for (Class<?> clazz: config.activityClasses) {
            if(activity.getClass().isAssignableFrom(clazz)) return true;
        }
        return false;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        if (matchesActivityClass(activity) && skipNextResume) {
            skipNextResume = false;
            lastPausedActivityClass = null;
            return;
        }

        // A resume counts as a return only if its class is assignable from the class recorded at
        // pause. The record is cleared at the end either way, so each recorded pause allows at
        // most one show.
        if(lastPausedActivityClass != null
                && activity.getClass().isAssignableFrom(lastPausedActivityClass)) {

            // A pause recorded through a prefix alone still needs the resumed activity to match a
            // configured class before anything is shown.
            if(matchesActivityClass(activity)) {
                if (!isShowingAd) {
                    if (appOpenAd != null && appOpenAd.isReady()) {
                        // Hiển thị AdOpenAd
                        appOpenAd.show(activity, new AppOpenCallback(this));
                    } else { // Xử lý nếu AoA bị lỗi
                        loadAd();
                    }
                } else {
                    // While an ad is on screen, no second one is shown; loadAd returns early if an
                    // ad is still held.
                    loadAd();
                }
            }
        }

        lastPausedActivityClass = null;
    }

    @Override public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {}

    @Override public void onActivityStarted(@NonNull Activity activity) {}

    public Class<?> lastPausedActivityClass;

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        // Records the class when it matches a configured class or when its fully qualified name
        // starts with any prefix. For example, prefix "com.example." matches
        // "com.example.ui.Main". Non-matching pauses leave an earlier record in place.
        if(matchesActivityClass(activity)
                || config.packagePrefixes.stream().anyMatch(value ->
                                activity.getClass().getName().startsWith(value))) {
            lastPausedActivityClass = activity.getClass();
        }
    }
    @Override public void onActivityDestroyed(@NonNull Activity activity) {}
    @Override public void onActivityStopped(@NonNull Activity activity) {}
    @Override public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {}
}
