/*
 * Attached by MidPopup2Shower to the popup's close icon: on click it takes the o_2 ad's title and
 * button text, each null when absent, and passes both to the activity's static c method.
 */
package app.rewardvideo;

import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

public final class VideoAdClickListener implements View.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final com.fenreria.sdk.o_2 adObject;

    public VideoAdClickListener(SspRewardVideoShowActivity activity, com.fenreria.sdk.o_2 adObject) {
        this.activity = activity;
        this.adObject = adObject;
    }

    @Override
    public final void onClick(View v) {
        String button = null;
        // u() and p() are each called twice, once for the null check and once for the value.
        String title = this.adObject.u() != null ? this.adObject.u().a() : null;
        if (this.adObject.p() != null) {
            button = this.adObject.p().a();
        }
        SspRewardVideoShowActivity.c(this.activity, title, button);
    }
}
