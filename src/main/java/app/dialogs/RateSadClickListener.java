/*
 * Routes a click by kind. Kind 0 replaces a RateDialog with a SendFeedbackDialog; any other value
 * plays audio through an AudioViewHolder handler.
 */
package app.dialogs;

import android.content.Context;
import android.view.View;

import com.example.tiktok.screen.home.adapter.holder.AudioViewHolder;

// Shared click listener; kind selects which handler receives the click.
public final class RateSadClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public RateSadClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RateDialog rateDialog = (RateDialog) this.target;
                Context context = rateDialog.getContext();
                String str = rateDialog.link;
                // The feedback dialog is built from the rate dialog's context and link and shown
                // before the rate dialog is dismissed.
                new SendFeedbackDialog(str, context).show();
                rateDialog.dismiss();
                return;
            default:
                AudioViewHolder.handlePlayAudio((AudioViewHolder) this.target, view);
                return;
        }
    }
}
