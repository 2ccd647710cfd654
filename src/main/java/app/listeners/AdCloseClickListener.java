/*
 * Routes a click to one of six handlers by kind. Kind 1 dismisses a RewardConfirmDialog and
 * reports true through its onResult callback, the counterpart of DialogActionClickListener kind 1,
 * which reports false. The other kinds pass the clicked view to static handlers on an activity,
 * view holders and VideoDownloadStatusLayout.
 */
package app.listeners;

import android.view.View;

import app.ads.RewardConfirmDialog;

import com.example.tiktok.activities.ImagePreviewActivity;
import com.example.tiktok.screen.download.video.adapter.viewholder.DownloadVideoViewHolder;
import com.example.tiktok.screen.home.adapter.holder.VideoViewHolder;
import com.example.tiktok.screen.search.result.holder.SearchItemAudioViewHolder;
import com.example.tiktok.ui.home.VideoDownloadStatusLayout;

// Shared click listener; kind selects which handler receives the click.
public final class AdCloseClickListener implements View.OnClickListener {
    /**
     * Values 0 to 5 pick a fixed handler and any other value does nothing, so target's type must
     * match the branch chosen.
     */
    public final int kind;
    public final Object target;

    public AdCloseClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ImagePreviewActivity.handleShareClick((ImagePreviewActivity) this.target, view);
                return;
            case 1:
                RewardConfirmDialog rewardConfirmDialog = (RewardConfirmDialog) this.target;
                int i = RewardConfirmDialog.DEFAULT_FLAG;
                rewardConfirmDialog.dismiss();
                // The dialog is dismissed first, then onResult gets TRUE; onResult is called with
                // no null check, so it must be set before the click.
                rewardConfirmDialog.onResult.invoke(Boolean.TRUE);
                return;
            case 2:
                DownloadVideoViewHolder.onPauseResumeClick((DownloadVideoViewHolder) this.target, view);
                return;
            case 3:
                VideoViewHolder.handleDownloadClick((VideoViewHolder) this.target, view);
                return;
            case 4:
                SearchItemAudioViewHolder.onTikItemClick((SearchItemAudioViewHolder) this.target, view);
                return;
            case 5:
                VideoDownloadStatusLayout.onFinishLambda22((VideoDownloadStatusLayout) this.target, view);
                return;
        }
    }
}
