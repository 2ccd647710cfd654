/*
 * A click listener for the same three holder types, chosen by kind. With 0 the click goes to the
 * download video holder's pause and resume handler, and with 1 the home state holder catches a
 * link. Any other value dismisses the settings popup and opens the Play Store from its activity.
 */
package app.click;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import app.ui.common.AndroidUtils;

import com.example.tiktok.screen.download.video.adapter.viewholder.DownloadVideoViewHolder;
import com.example.tiktok.screen.home.adapter.holder.StateItemViewHolder;

import settings.SettingsPopup;

public final class VideoHolderClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * Must be the type that kind's branch casts to: DownloadVideoViewHolder for 0,
     * StateItemViewHolder for 1, SettingsPopup otherwise.
     */
    public final Object holder;

    public VideoHolderClickListener(Object holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadVideoViewHolder.onPauseResumeClick((DownloadVideoViewHolder) this.holder, view);
                return;
            case 1:
                ((StateItemViewHolder) this.holder).catchLink();
                return;
            default:
                SettingsPopup popup = (SettingsPopup) this.holder;
                int i = SettingsPopup.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(popup, "this$0");
                popup.dismiss();
                AndroidUtils.openPlayStore(popup.activity);
                return;
        }
    }
}
