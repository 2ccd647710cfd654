/*
 * Routes a click by kind. Kind 0 calls SplashActivity.startMainActivity, kind 1 serves as
 * RateDialog's positive button, and any other value plays an item through AudioViewHolder.
 */
package app.listeners;

import android.view.View;

import com.example.tiktok.activities.SplashActivity;
import com.example.tiktok.screen.home.adapter.holder.AudioViewHolder;

import app.dialogs.RateDialog;
import app.review.InAppReviewHelper;
import app.util.AppHelpersKt;

// Shared click listener; kind selects which handler receives the click.
public final class SplashClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public SplashClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((SplashActivity) this.target).startMainActivity();
                return;
            case 1:
                RateDialog rateDialog = (RateDialog) this.target;
                int i = RateDialog.defaultValue;
                // Runs in a fixed order: markRated, then the review flow from the shared launcher,
                // then dismissing the dialog.
                AppHelpersKt.markRated();
                InAppReviewHelper.launcher.launchReview();
                rateDialog.dismiss();
                return;
            default:
                AudioViewHolder.handlePlayAudioItem((AudioViewHolder) this.target, view);
                return;
        }
    }
}
