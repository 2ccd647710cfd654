/*
 * Routes one click by kind. Kind 0 dismisses a ConfirmDialog without running its onConfirm
 * callback. Kinds 1 and 2 pass the view to static handlers on view holder classes. Any other value
 * goes to a VideoDownloadStatusLayout handler.
 */
package app.dialogs;

import android.view.View;

import com.example.tiktok.screen.home.adapter.holder.AudioViewHolder;
import com.example.tiktok.screen.search.result.holder.SearchItemVideoViewHolder;
import com.example.tiktok.ui.home.VideoDownloadStatusLayout;

// Shared click listener; kind selects which handler receives the click.
public final class DialogClickListener implements View.OnClickListener {
    /**
     * The cast in each branch needs target to match kind; a mismatch throws ClassCastException at
     * click time.
     */
    public final int kind;
    public final Object target;

    public DialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                confirmDialog.dismiss();
                return;
            case 1:
                AudioViewHolder.handleShareAudio((AudioViewHolder) this.target, view);
                return;
            case 2:
                SearchItemVideoViewHolder.onTikItemClick((SearchItemVideoViewHolder) this.target, view);
                return;
            default:
                VideoDownloadStatusLayout.onFinishLambda23((VideoDownloadStatusLayout) this.target, view);
                return;
        }
    }
}
