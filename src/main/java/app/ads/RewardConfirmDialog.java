/*
 * An OK/Cancel alert built from string resources. The buttons get their real click listeners only
 * after the dialog shows, and each listener receives this dialog and the flag 1.
 */
package app.ads;

import android.app.Activity;
import android.app.AlertDialog;

import com.videodownloaderfortiktok.snaptik.R;

import app.listeners.AdCloseClickListener;
import app.listeners.DialogActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks whether to watch a sponsored video for the action; onResult gets the answer. */
public final class RewardConfirmDialog extends AlertDialog {
    public static final int DEFAULT_FLAG = 0;
    public final Function1<Boolean, Unit> onResult;

    public RewardConfirmDialog(Activity activity, Function1<Boolean, Unit> onResult) {
        super(activity);
        this.onResult = onResult;
        setMessage(activity.getString(R.string.please_watch_full_sponsor_video_to_set_wallpaper));
        // The buttons start with null listeners, so a click before show wires them does nothing of
        // this class's own.
        setButton(BUTTON_POSITIVE, activity.getString(R.string.ok), (OnClickListener) null);
        setButton(BUTTON_NEGATIVE, activity.getString(R.string.cancel), (OnClickListener) null);
    }

    @Override
    public void show() {
        super.show();
        // getButton works only after super.show(). Setting the Button's own listener replaces the
        // dialog's default click handling, so dismissing is up to these listeners.
        getButton(BUTTON_POSITIVE).setOnClickListener(new AdCloseClickListener(this, 1));
        getButton(BUTTON_NEGATIVE).setOnClickListener(new DialogActionClickListener(this, 1));
    }
}
