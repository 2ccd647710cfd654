/*
 * A single click listener whose kind field picks one of three actions. With 0 the click goes to
 * the download video holder's item handler, and with 1 the home state holder catches a link. Any
 * other value dismisses the settings popup and shows a disclaimer dialog on the popup's activity.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import androidx.activity.ComponentActivity;

import com.example.tiktok.screen.download.video.adapter.viewholder.DownloadVideoViewHolder;
import com.example.tiktok.screen.home.adapter.holder.StateItemViewHolder;

import settings.DisclaimerDialog;
import settings.SettingsPopup;

public final class VideoHolderActionListener implements View.OnClickListener {
    public final int kind;
    /**
     * The holder's type must match the branch that kind selects, or onClick fails with a
     * ClassCastException.
     */
    public final Object holder;

    public VideoHolderActionListener(Object holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadVideoViewHolder.onItemClick((DownloadVideoViewHolder) this.holder, view);
                return;
            case 1:
                ((StateItemViewHolder) this.holder).catchLink();
                return;
            default:
                SettingsPopup popup = (SettingsPopup) this.holder;
                int i = SettingsPopup.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                // The activity is read from the popup after dismiss, so the dialog opens on the
                // same activity the popup belonged to.
                ComponentActivity activity = popup.activity;
                Intrinsics.checkNotNullParameter(activity, "<this>");
                new DisclaimerDialog(activity, false, 2, null).show();
                return;
        }
    }
}
