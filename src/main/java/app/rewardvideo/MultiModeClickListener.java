/*
 * Serves two unrelated click cases chosen by type. Type 0 counts a close of the rewarded-video
 * dialog in the SDK's shared preferences, cancels the dialog and finishes the activity. Any other
 * type forwards the click to the rate-app view holder with its binding and list item.
 */
package app.rewardvideo;

import android.app.Dialog;
import android.view.View;

import com.fenreria.sdk.rewardedvideo.SspRewardVideoShowActivity;
import app.download.model.ListItem;
import com.example.tiktok.databinding.HomeRateAppItemBinding;
import com.example.tiktok.screen.home.adapter.holder.RateAppViewHolder;

public final class MultiModeClickListener implements View.OnClickListener {
    public final int type;
    public final Object first;
    public final Object second;

    public MultiModeClickListener(Object object, Object object2, int n) {
        this.type = n;
        this.first = object;
        this.second = object2;
    }

    @Override
      public final void onClick(View view) {
        switch (this.type) {
            case 0: {

                SspRewardVideoShowActivity activity = (SspRewardVideoShowActivity)this.first;
                Dialog dialog = (Dialog)this.second;
                int staticInit = SspRewardVideoShowActivity.x0;
                // Stores activity.e() plus one; for example e() returning 2 writes 3 under
                // rewards_close_playing_count.
                int count = activity.e() + 1;
                // Mode 0 is MODE_PRIVATE; apply() updates the in-memory value at once and writes
                // to disk in the background.
                activity.getSharedPreferences("com.fenreria.sdk_preferences", 0).edit().putInt("rewards_close_playing_count", count).apply();
                // Cancels the dialog before finishing the activity that owns it.
                dialog.cancel();
                activity.finish();
                return;
            }
            default:
                // For any other type, first must be a HomeRateAppItemBinding and second a
                // RateAppListItem, or the casts throw.
                RateAppViewHolder.onRateClick((HomeRateAppItemBinding)this.first,(ListItem.RateAppListItem)this.second, view);
                return;
        }
    }
}
