/*
 * Reports the choice a user taps in a feedback list dialog. The clicked index picks both an option
 * identifier from the activity's u0 array and a label from the items array passed in, and the pair
 * is uploaded as one feedback event together with values read from the activity.
 */
package app.rewardvideo;

import android.content.DialogInterface;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;

import app.offline.AnalyticsEvent;
import app.offline.FeedbackMessage;
import app.offline.StatsReporter;

public final class ChoiceClickListener implements DialogInterface.OnClickListener {
    public final SspRewardVideoShowActivity activity;
    public final String[] items;

    public ChoiceClickListener(SspRewardVideoShowActivity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which must be a valid index into both u0 and items; u0 is filled by OptionsLoadCallback,
        // so it throws NullPointerException if the options never arrived.
        StatsReporter.uploadEvents(new AnalyticsEvent[]{new FeedbackMessage(this.activity.X, this.activity.c0.E, this.activity.c0.D, this.activity.u0[which].getIdentify(), this.items[which])});
    }
}
