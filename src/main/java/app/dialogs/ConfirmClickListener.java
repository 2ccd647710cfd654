/*
 * Routes one click to one of five handlers, chosen by kind at construction, and casts target to
 * the type that branch needs. Kind 0 runs a ConfirmDialog's optional onConfirm callback and then
 * dismisses the dialog. Kind 3 dismisses a DisclaimerDialog and stores agreement in shared
 * preferences. Kinds 1 and 2, and every other value, pass the clicked view to static handlers on
 * holder and layout classes.
 */
package app.dialogs;

import android.content.SharedPreferences;
import android.view.View;

import com.example.tiktok.screen.download.audio.adapter.viewholder.DownloadAudioViewHolder;
import com.example.tiktok.screen.home.adapter.holder.AudioViewHolder;
import com.example.tiktok.ui.home.VideoDownloadStatusLayout;

import app.review.PreferenceStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import settings.DisclaimerDialog;

// Shared click listener; kind selects which handler receives the click.
public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * Values 0 to 3 pick fixed branches and any other value falls to the default branch, so target
     * must then be a VideoDownloadStatusLayout or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ConfirmClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ConfirmDialog confirmDialog = (ConfirmDialog) this.target;
                Function0<Unit> onConfirm = confirmDialog.onConfirm;
                // onConfirm may be left null, in which case ok only dismisses the dialog.
                if (onConfirm != null) {
                    onConfirm.invoke();
                }
                confirmDialog.dismiss();
                return;
            case 1:
                DownloadAudioViewHolder.initLambda7((DownloadAudioViewHolder) this.target, view);
                return;
            case 2:
                AudioViewHolder.handleStopDownload((AudioViewHolder) this.target, view);
                return;
            case 3:
                DisclaimerDialog disclaimerDialog = (DisclaimerDialog) this.target;
                int i = DisclaimerDialog.INITIAL_FLAG;
                disclaimerDialog.dismiss();
                SharedPreferences sharedPreferences = PreferenceStore.sharedPreferences;
                // apply() writes in the background; this branch only ever sets the flag to true.
                sharedPreferences.edit().putBoolean("IS_AGREE_DISCLAIMER", true).apply();
                return;
            default:
                VideoDownloadStatusLayout.onFinishLambda25((VideoDownloadStatusLayout) this.target, view);
                return;
        }
    }
}
