/*
 * A dialog that shows a title from a string resource with cancel and ok buttons, both wired
 * through shared listeners of kind 0. Cancel only dismisses the dialog; ok first runs onConfirm,
 * which a caller assigns before the click.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import androidx.databinding.DataBindingUtil;

import com.example.tiktok.databinding.ConfirmDialogBinding;
import com.videodownloaderfortiktok.snaptik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConfirmDialog extends Dialog {
    public ConfirmDialogBinding binding;
    /**
     * Read by ConfirmClickListener kind 0 when ok is tapped; if it is null, tapping ok just closes
     * the dialog.
     */
    public Function0<Unit> onConfirm;
    /**
     * String resource id, resolved to text in onCreate.
     */
    public final int titleRes;

    public ConfirmDialog(Context context, int i) {
        super(context);
        this.titleRes = i;
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before setContentView.
        requestWindowFeature(1);
        ConfirmDialogBinding confirmDialogBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.confirm_dialog, null, false);
        this.binding = confirmDialogBinding;
        setContentView(confirmDialogBinding.getRoot());
        Window window = getWindow();
        // Returning here also skips the title and button setup below.
        if (window == null) {
            return;
        }
        // Half the screen width in landscape, 90% otherwise.
        double d = 0.9d;
        if (getContext().getResources().getConfiguration().orientation == 2) {
            d = 0.5d;
        }
        double width = getContext().getResources().getDisplayMetrics().widthPixels;
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Example: a 1080 px wide portrait screen gives a 972 px dialog; height -2 wraps the
        // content, and ColorDrawable(0) makes the background transparent.
        window.setLayout((int) (width * d), -2);
        ConfirmDialogBinding confirmDialogBinding2 = this.binding;
        confirmDialogBinding2.titleTxt.setText(getContext().getString(this.titleRes));
        confirmDialogBinding2.cancel.setOnClickListener(new DialogClickListener(this, 0));
        confirmDialogBinding2.ok.setOnClickListener(new ConfirmClickListener(this, 0));
    }
}
