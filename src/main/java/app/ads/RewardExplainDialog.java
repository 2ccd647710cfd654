package app.ads;

import android.app.AlertDialog;
import android.content.Context;

import com.videodownloaderfortiktok.snaptik.R;

/** Tells the user why a rewarded action did not happen; OK closes it. */
public final class RewardExplainDialog extends AlertDialog {
    public RewardExplainDialog(Context context, String title, String message) {
        super(context);
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, context.getString(R.string.ok), (OnClickListener) null);
    }
}
