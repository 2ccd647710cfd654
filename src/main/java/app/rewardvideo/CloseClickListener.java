/*
 * Handles the close tap on the reward-video popup by cancelling and clearing m0 and n0 when set,
 * dismissing the j0 popup window and finishing the activity.
 */
package app.rewardvideo;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class CloseClickListener implements View.OnClickListener {

   public final SspRewardVideoShowActivity activity;

    public CloseClickListener(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (this.activity.m0 != null) {
            this.activity.m0.cancel();
            this.activity.m0 = null;
        }
        if (this.activity.n0 != null) {
            this.activity.n0.cancel();
            this.activity.n0 = null;
        }
        // j0 is dismissed without a null check, so this handler expects a popup to be on screen
        // when the click arrives.
        this.activity.j0.dismiss();
        this.activity.j0 = null;
        this.activity.finish();
    }
}
