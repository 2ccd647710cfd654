/*
 * Offers in-app updates and in-app reviews through the Play Core libraries for one Activity held
 * by a weak reference, so the helper does not keep it alive. Constructing a helper starts an
 * update check at once. launchReview on the shared ReviewLauncher works on whatever helper is
 * stored in instance, which must be set beforehand. Callbacks run on the main thread.
 */
package app.review;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import app.ui.common.AndroidUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class InAppReviewHelper {
    public static final ReviewLauncher launcher = new ReviewLauncher();

    public static InAppReviewHelper instance;

    public final WeakReference<Activity> activityRef;

    public InAppReviewHelper(WeakReference<Activity> activityRef, DefaultConstructorMarker marker) {

        this.activityRef = activityRef;

        Activity activity = activityRef.get();

        if (activity != null) {

            Context applicationContext = activity.getApplicationContext();
            // Prefers the application context so the update manager does not hold the Activity.
            // The Activity is used only if that context is null.
            AppUpdateManager appUpdateManager = AppUpdateManagerFactory.create(applicationContext != null ? applicationContext : activity);
            Intrinsics.checkNotNullExpressionValue(appUpdateManager, "create(activity)");

            Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            Intrinsics.checkNotNullExpressionValue(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");

            appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateInfo -> {
                // Starts the update flow only when availability reports 2 and update type 1 is
                // allowed under default options. The Activity is fetched again because it may have
                // been destroyed while the check ran.
                if (updateInfo.updateAvailability() == 2 && updateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
                    Activity current = this.activityRef.get();
                    if (current != null) {
                        try {
                            appUpdateManager.startUpdateFlow(updateInfo, current, AppUpdateOptions.defaultOptions(1));
                        } catch (Exception ex) {
                            // If the update flow cannot start, opening the store listing is the
                            // fallback.
                            AndroidUtils.openPlayStore(current);
                        }
                    }
                }
            });
        }
    }

    public static final class ReviewLauncher {
        public final void launchReview() {
            // Throws if no helper has been stored in instance yet.
            InAppReviewHelper current = InAppReviewHelper.instance;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sInstance");
                throw null;
            }
            Activity activity = current.activityRef.get();

            if (activity != null) {

                // Enables the library's dialog wrapper activity component before the review flow
                // is requested.
                activity.getPackageManager().setComponentEnabledSetting(new ComponentName(activity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1, 1);

                Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;

                ReviewManager manager = ReviewManagerFactory.create(context);

                // Ask the review service for a review flow.
                Task<ReviewInfo> flow = manager.requestReviewFlow();
                Intrinsics.checkNotNullExpressionValue(flow, "manager.requestReviewFlow()");

                // ReviewFlowListener launches the review once this request completes, on the main
                // thread.
                ReviewFlowListener listener = new ReviewFlowListener(manager, activity);
                flow.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
            }
        }
    }
}
