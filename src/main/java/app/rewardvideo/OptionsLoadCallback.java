/*
 * Receives the loaded feedback options and stores them in the activity's u0 array, which
 * ChoiceClickListener indexes by the tapped position; status reports are ignored.
 */
package app.rewardvideo;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

import app.offline.Callback2;

public final class OptionsLoadCallback implements Callback2<AdTextInfo[]> {
    public final SspRewardVideoShowActivity activity;

    public OptionsLoadCallback(SspRewardVideoShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStatus(int status, String message, String tag) {
    }

    @Override
    public final void onOptionsLoaded(AdTextInfo[] options) {
        // Replaces the whole array, so any earlier options are dropped.
        this.activity.u0 = options;
    }
}
