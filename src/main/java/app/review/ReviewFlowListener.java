package app.review;

import android.app.Activity;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.c_2;

import app.ui.common.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

import tasks.ExecutorListener;
import tasks.OnCompleteListener;
import tasks.PlayTask;
import tasks.TaskExecutor;
import tasks.TaskExecutors;

/**
 * Runs when a review-flow request finishes. On success it launches the flow on the activity; on
 * failure it opens the Play Store instead.
 */
public final class ReviewFlowListener implements OnCompleteListener {
    public final c_2 manager;

    public final Activity activity;

    @Override
    public void onComplete(PlayTask task) {
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {

            Object result = task.getResult();
            Intrinsics.checkNotNullExpressionValue(result, "task.result");
            // The task result is expected to be a ReviewInfo; any other type fails this cast.
            ReviewInfo reviewInfo = (ReviewInfo) result;
            // The time is taken before the launch and handed to the completion listener together
            // with the activity.
            long startTimeMills = System.currentTimeMillis();

            PlayTask flow = manager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(activity, reviewInfo)");

            ReviewLaunchFlowCompleteListener listener =
                    new ReviewLaunchFlowCompleteListener(startTimeMills, activity);
            TaskExecutor executor = TaskExecutors.MAIN_THREAD;
            // Register the listener on the flow and notify it if the flow is already done.
            flow.listeners.add(new ExecutorListener<>(executor, listener));
            flow.notifyListeners();
        } else {
            // A failed request falls back to the Play Store rather than showing nothing.
            AndroidUtils.openPlayStore(activity);
        }
    }

    public ReviewFlowListener(c_2 manager,
                              Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
