package app.review;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;

import app.util.AppHelpersKt;
import appupdate.AppUpdateComponent;
import appupdate.AppUpdateContext;
import appupdate.AppUpdateManager;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.google.android.play.core.review.c_2;

import completion.TaskCompletionSource;

import java.lang.ref.WeakReference;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.offline.SignedRequestCallback;

import reviewclient.RequestReviewTask;
import reviewclient.ReviewService;

import tasks.ExecutorListener;
import tasks.PlayTask;
import tasks.TaskExecutor;
import tasks.TaskExecutors;

/**
 * Holds the activity weakly so this helper does not keep it alive. The constructor starts an
 * app-update info query, and the launcher requests and launches an in-app review.
 */
public final class InAppReviewHelper {
    public static final ReviewLauncher launcher = new ReviewLauncher();

    public static InAppReviewHelper instance;

    public final WeakReference<Activity> activityRef;

    /**
     * If the activity has already been collected, no update query is started.
     */
    public InAppReviewHelper(WeakReference<Activity> activityRef, DefaultConstructorMarker marker) {

        this.activityRef = activityRef;

        Activity activity = activityRef.get();

        if (activity != null) {

            // Create the shared update component once.
            AppUpdateComponent component;
            // Locking on the class makes concurrent constructors see one component and never
            // create a second one.
            synchronized (AppHelpersKt.class) {
                if (AppHelpersKt.component == null) {
                    Context applicationContext = activity.getApplicationContext();
                    // The application context is preferred so the shared component outlives no
                    // activity; the activity is used only when that context is null.
                    AppUpdateContext updateContext =
                            new AppUpdateContext(applicationContext != null ? applicationContext : activity);
                    AppHelpersKt.component = new AppUpdateComponent(updateContext);
                }
                component = AppHelpersKt.component;
            }

            AppUpdateManager appUpdateManager = component.managerProvider.get();
            Intrinsics.checkNotNullExpressionValue(appUpdateManager, "create(activity)");

            PlayTask appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
            Intrinsics.checkNotNullExpressionValue(appUpdateInfoTask, "appUpdateManager.appUpdateInfo");

            SignedRequestCallback callback = new SignedRequestCallback(this, appUpdateManager);
            // The callback is delivered on the main thread, where it can touch UI.
            appUpdateInfoTask.addListener(
                    TaskExecutors.MAIN_THREAD, callback
            );
        }
    }

    public static final class ReviewLauncher {
        public final void launchReview() {
            // instance must be assigned before launchReview is called; otherwise this throws an
            // uninitialized-property exception naming sInstance.
            InAppReviewHelper current = InAppReviewHelper.instance;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sInstance");
                throw null;
            }
            Activity activity = current.activityRef.get();

            // Nothing happens if the activity has been collected.
            if (activity != null) {

                // Reading the field makes sure the dialog activity class is initialized.
                int dialogWrapperInit = PlayCoreDialogWrapperActivity.A;
                // Sets the enabled state of the Play Core dialog wrapper activity before the
                // review is requested.
                AppHelpersKt.setComponentEnabledSetting(activity.getPackageManager(), new ComponentName(activity.getPackageName(), "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1);

                Context context = activity.getApplicationContext() != null ? activity.getApplicationContext() : activity;

                c_2 manager = new c_2(new ReviewService(context));

                // Ask the review service for a review flow.
                ReviewService service = manager.a;
                ReviewService.LOGGER.log(4, "requestInAppReview (%s)", new Object[]{service.packageName});
                TaskCompletionSource source = new TaskCompletionSource(4);
                service.connection.execute(new RequestReviewTask(service, source, source));
                PlayTask flow = (PlayTask) source.task;
                Intrinsics.checkNotNullExpressionValue(flow, "manager.requestReviewFlow()");

                ReviewFlowListener listener = new ReviewFlowListener(manager, activity);
                TaskExecutor executor = TaskExecutors.MAIN_THREAD;
                // Notifying right after adding the listener also delivers a result that arrived
                // before registration.
                flow.listeners.add(new ExecutorListener<>(executor, listener));
                flow.notifyListeners();
            }
        }
    }
}
