/*
 * Handles the skip tap on the reward-video popup in the same way as the close button, with the
 * same cancel, dismiss and finish steps on m0, n0 and j0.
 */
package app.rewardvideo;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class SkipClickListener implements View.OnClickListener {

    public final SspRewardVideoShowActivity activity;

    public SkipClickListener(SspRewardVideoShowActivity sspRewardVideoShowActivity) {
        this.activity = sspRewardVideoShowActivity;
    }

    // 取消动画，关闭浮层并退出
    @Override
    public final void onClick(View view) {
        if (this.activity.m0 != null) {
            this.activity.m0.cancel();
            this.activity.m0 = null;
        }
        if (this.activity.n0 != null) {
            this.activity.n0.cancel();
            this.activity.n0 = null;
        }
        // Expects j0 to hold a showing popup; it is dismissed without a null check.
        this.activity.j0.dismiss();
        this.activity.j0 = null;
        this.activity.finish();
    }
}
