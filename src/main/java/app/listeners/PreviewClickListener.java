/*
 * Routes a click by kind. Kind 0 runs ImagePreviewActivity's delete handler, kind 1 runs
 * VideoViewHolder's cover handler, and any other value runs a VideoDownloadStatusLayout finish
 * handler; each receives the clicked view.
 */
package app.listeners;

import android.view.View;

import com.example.tiktok.activities.ImagePreviewActivity;
import com.example.tiktok.screen.home.adapter.holder.VideoViewHolder;
import com.example.tiktok.ui.home.VideoDownloadStatusLayout;

// Shared click listener; kind selects which handler receives the click.
public final class PreviewClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PreviewClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because the default branch catches every kind above 1, a wrong kind fails only as a
        // ClassCastException on the target cast.
        switch (this.kind) {
            case 0:
                ImagePreviewActivity.handleDeleteClick((ImagePreviewActivity) this.target, view);
                return;
            case 1:
                VideoViewHolder.handleCoverClick((VideoViewHolder) this.target, view);
                return;
            default:
                VideoDownloadStatusLayout.onFinishLambda21((VideoDownloadStatusLayout) this.target, view);
                return;
        }
    }
}
