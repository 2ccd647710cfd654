package app.review;

import android.app.Activity;

import app.ui.common.AndroidUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * A review flow that ends within a second showed no dialog (quota used up), so the Play Store page
 * is opened instead.
 */
public final class ReviewLaunchFlowCompleteListener implements OnCompleteListener<Void> {
    public final long startTimeMillis;
    public final Activity activity;

    public ReviewLaunchFlowCompleteListener(long startTimeMillis, Activity activity) {
        this.startTimeMillis = startTimeMillis;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (System.currentTimeMillis() - this.startTimeMillis < 1000L) {
            AndroidUtils.openPlayStore(this.activity);
        }
    }
}
