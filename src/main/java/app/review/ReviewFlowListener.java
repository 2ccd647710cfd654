/*
 * Handles the result of a review-flow request. A successful request launches the review flow on
 * the stored Activity, and a failed one opens the Play Store listing instead. The launch start
 * time and the Activity go to ReviewLaunchFlowCompleteListener, which runs on the main thread when
 * the launched flow completes.
 */
package app.review;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

import app.ui.common.AndroidUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ReviewFlowListener implements OnCompleteListener<ReviewInfo> {
    public final ReviewManager manager;

    public final Activity activity;

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        Intrinsics.checkNotNullParameter(manager, "$manager");
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(task, "task");
        if (task.isSuccessful()) {

            ReviewInfo reviewInfo = task.getResult();
            Intrinsics.checkNotNullExpressionValue(reviewInfo, "task.result");
            // Taken just before launchReviewFlow, so the value passed on marks the launch moment.
            long startTimeMills = System.currentTimeMillis();

            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            Intrinsics.checkNotNullExpressionValue(flow, "manager.launchReviewFlow(activity, reviewInfo)");

            ReviewLaunchFlowCompleteListener listener =
                    new ReviewLaunchFlowCompleteListener(startTimeMills, activity);
            flow.addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
        } else {
            // Without a ReviewInfo there is no in-app flow to show, so the store listing is opened
            // instead.
            AndroidUtils.openPlayStore(activity);
        }
    }

    public ReviewFlowListener(ReviewManager manager,
                              Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }
}
