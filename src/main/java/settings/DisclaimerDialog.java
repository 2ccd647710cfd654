/*
 * Shows the disclaimer layout in a dialog with one of two behaviours chosen by the constructor.
 * The one-argument constructor makes it mandatory: it cannot be cancelled by back or by an outside
 * touch, and both the agree and disagree buttons get labels and listeners. The four-argument
 * constructor sets up the optional form: the dialog can be dismissed freely, agree gets a listener
 * and disagree is hidden. In both forms the window is transparent and sized to a fraction of the
 * screen width.
 */
package settings;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import app.dialogs.ConfirmClickListener;

import buttons.ButtonClickListener;

import com.example.tiktok.databinding.DialogDisclaimerBinding;
import com.videodownloaderfortiktok.snaptik.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DisclaimerDialog extends Dialog {
    public static final int INITIAL_FLAG;
    public final boolean mandatory;
    public final Activity activity;
    /**
     * Set in onCreate. Every later read re-checks it for null and throws an uninitialized-property
     * exception if it is missing.
     */
    public DialogDisclaimerBinding binding;

    public DisclaimerDialog(Activity activity) {
        super(activity);
        this.activity = activity;
        this.mandatory = true;
    }

    public DisclaimerDialog(Activity activity, boolean mandatory, int mask, DefaultConstructorMarker marker) {
        super(activity);
        this.activity = activity;
        this.mandatory = false;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Feature 1 is Window.FEATURE_NO_TITLE, and Dialog requires it to be requested before
        // setContentView.
        requestWindowFeature(1);
        DialogDisclaimerBinding inflate = DialogDisclaimerBinding.inflate(LayoutInflater.from(this.activity));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(activity))");
        this.binding = inflate;
        setContentView(inflate.getRoot());
        if (this.mandatory) {
            // Back presses and touches outside the window cannot close the mandatory dialog, so
            // one of its two buttons has to be used.
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            inflate = this.binding;
            if (inflate != null) {
                ((DialogDisclaimerBinding) inflate).agreeBtn.setText(getContext().getString(R.string.agree));
                inflate = this.binding;
                if (inflate != null) {
                    ((DialogDisclaimerBinding) inflate).disagreeBtn.setText(getContext().getString(R.string.disagree));
                    inflate = this.binding;
                    if (inflate != null) {
                        ((DialogDisclaimerBinding) inflate).agreeBtn.setOnClickListener(new ConfirmClickListener(this, 3));
                        inflate = this.binding;

                        if (inflate != null) {
                            ((DialogDisclaimerBinding) inflate).disagreeBtn.setOnClickListener(new ButtonClickListener(this, 3));
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            setCancelable(true);
            setCanceledOnTouchOutside(true);
            DialogDisclaimerBinding dialogDisclaimerBinding = this.binding;
            if (dialogDisclaimerBinding != null) {
                dialogDisclaimerBinding.agreeBtn.setOnClickListener(new ButtonClickListener(this, 2));
                dialogDisclaimerBinding = this.binding;
                if (dialogDisclaimerBinding != null) {
                    // 8 is View.GONE, so the hidden button takes no space and only agree remains.
                    dialogDisclaimerBinding.disagreeBtn.setVisibility(8);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        Window window = getWindow();
        if (window != null) {
            // The width fraction is 0.9 in portrait and 0.5 in landscape (orientation 2); on a
            // display 1080 pixels wide that gives 972 or 540 pixels.
            double widthPixels = (double) getContext().getResources().getDisplayMetrics().widthPixels;
            double d2 = 0.9d;
            if (getContext().getResources().getConfiguration().orientation == 2) {
                d2 = 0.5d;
            }
            Double.isNaN(widthPixels);
            // A ColorDrawable of 0 is fully transparent, so only the layout's own background
            // shows; a height of -2 is WRAP_CONTENT.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout((int) (widthPixels * d2), -2);
        }
    }

    static {
        INITIAL_FLAG = 0;
    }
}
