/*
 * A rating prompt whose three buttons hand off to shared listener classes keyed by kind. The
 * window is sized in onAttachedToWindow, once a window exists. The link string is passed on as the
 * video id of the feedback dialog that the sad button opens.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;

import com.example.tiktok.databinding.RateDialogBinding;

import buttons.ButtonClickListener;
import app.listeners.SplashClickListener;

/**
 * Three buttons: closedBtn uses ButtonClickListener kind 1, sadBtn opens SendFeedbackDialog, and
 * funBtn marks the app rated and launches the review flow.
 */
public final class RateDialog extends Dialog {
    public static final int defaultValue = 0;
    public RateDialogBinding binding;
    /**
     * Passed unchanged to SendFeedbackDialog, where it fills the video id line of the report when
     * non-empty. It must not be null, because that dialog calls length() on it.
     */
    public final String link;

    public RateDialog(Context context, String link) {
        super(context);
        this.link = link;
    }

    @Override // android.app.Dialog
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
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
        // Example: a 2400 px wide landscape screen gives a 1200 px dialog; height -2 wraps the
        // content, and the transparent background lets the layout draw its own.
        window.setLayout((int) (width * d), -2);
    }

    @Override // android.app.Dialog
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        RateDialogBinding inflate = RateDialogBinding.inflate(LayoutInflater.from(getContext()));
        this.binding = inflate;
        setContentView(inflate.getRoot());
        RateDialogBinding rateDialogBinding = this.binding;
        rateDialogBinding.closedBtn.setOnClickListener(new ButtonClickListener(this, 1));
        rateDialogBinding.sadBtn.setOnClickListener(new RateSadClickListener(this, 0));
        rateDialogBinding.funBtn.setOnClickListener(new SplashClickListener(this, 1));
    }
}
