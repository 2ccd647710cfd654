/*
 * Routes a click to one of five handlers by kind. Kind 1 dismisses a RewardConfirmDialog and
 * passes false to its onResult callback, pairing with AdCloseClickListener kind 1, which passes
 * true. Kind 0 runs ImagePreviewActivity's back handler, and the others pass the view to static
 * handlers on view holders and VideoDownloadStatusLayout.
 */
package app.listeners;

import android.view.View;

import app.ads.RewardConfirmDialog;

import com.example.tiktok.activities.ImagePreviewActivity;
import com.example.tiktok.screen.download.video.adapter.viewholder.DownloadVideoViewHolder;
import com.example.tiktok.screen.home.adapter.holder.VideoViewHolder;
import com.example.tiktok.ui.home.VideoDownloadStatusLayout;

// Shared click listener; kind selects which handler receives the click.
public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * Values 0 to 4 pick a fixed handler and any other value does nothing, so target's type must
     * match that branch.
     */
    public final int kind;
    public final Object target;

    public DialogActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ImagePreviewActivity.handleBackClick((ImagePreviewActivity) this.target, view);
                return;
            case 1:
                RewardConfirmDialog rewardConfirmDialog = (RewardConfirmDialog) this.target;
                int i = RewardConfirmDialog.DEFAULT_FLAG;
                rewardConfirmDialog.dismiss();
                // onResult is called with no null check, so it must be assigned before this click;
                // the dialog is dismissed before it runs.
                rewardConfirmDialog.onResult.invoke(Boolean.FALSE);
                return;
            case 2:
                DownloadVideoViewHolder.onItemClick((DownloadVideoViewHolder) this.target, view);
                return;
            case 3:
                VideoViewHolder.handleShareClick((VideoViewHolder) this.target, view);
                return;
            case 4:
                VideoDownloadStatusLayout.onFinishLambda20((VideoDownloadStatusLayout) this.target, view);
                return;
        }
    }
}
