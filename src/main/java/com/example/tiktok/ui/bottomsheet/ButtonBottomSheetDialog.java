/*
 * Shows content as a bottom sheet inside a full-window dialog. Content passed to setContentView
 * goes into an inflated sheet layout whose coordinator holds a draggable frame, an outside-tap
 * area and a cancel button. The layout and its BottomSheetBehavior are created lazily, once, by
 * the first setContentView or getBehavior call. Cancelling and the sheet state are tied both ways:
 * reaching the hidden state cancels the dialog, and with dismissWithAnimation set, cancel first
 * slides the sheet to hidden and lets that callback finish. cancelable also decides whether the
 * sheet may be swiped hidden.
 */
package com.example.tiktok.ui.bottomsheet;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.example.tiktok.databinding.DialogBottomSheetBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.videodownloaderfortiktok.snaptik.R;

public final class ButtonBottomSheetDialog extends AppCompatDialog {
    private BottomSheetBehavior<FrameLayout> behavior;
    private DialogBottomSheetBinding binding;
    private boolean cancelable = true;
    /**
     * Holds the cached answer for outside taps. It only counts once canceledOnTouchOutsideSet is
     * true, whether it came from the theme or from setCanceledOnTouchOutside.
     */
    private boolean canceledOnTouchOutside = true;
    private boolean canceledOnTouchOutsideSet;
    private boolean dismissWithAnimation;
    /**
     * Registered on the behavior when the behavior is created. After removeDefaultCallback
     * detaches it, hiding the sheet no longer cancels the dialog.
     */
    private final BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public final void onSlide(View view, float slideOffset) {
        }

        @Override
        public final void onStateChanged(View view, int newState) {
            // 5 = hidden
            if (newState == 5) {
                // When cancel started the hide animation, this second call finds the state already
                // hidden and so reaches super.cancel.
                ButtonBottomSheetDialog.this.cancel();
            }
        }
    };

    public static final void onCancelButtonClick(ButtonBottomSheetDialog buttonBottomSheetDialog, View view) {
        buttonBottomSheetDialog.cancel();
    }

    public static final void onTouchOutsideClick(ButtonBottomSheetDialog buttonBottomSheetDialog, View view) {
        // All three checks must pass. A dialog that is not cancelable, one already dismissed, or a
        // theme or setting that turns off outside closing leaves the tap ignored.
        if (buttonBottomSheetDialog.cancelable && buttonBottomSheetDialog.isShowing() && buttonBottomSheetDialog.shouldWindowCloseOnTouchOutside()) {
            buttonBottomSheetDialog.cancel();
        }
    }

    // Consumes touches so they don't reach the outside area behind the sheet
    private static final boolean consumeTouch(View view, MotionEvent motionEvent) {
        return true;
    }

    public ButtonBottomSheetDialog(Context context) {
        this(context, R.style.BottomSheetDialog);
    }

    private final DialogBottomSheetBinding ensureContainerAndBehavior() {
        // Runs once. Later calls reuse the same binding and behavior, so the callback is never
        // registered twice.
        if (this.binding == null) {
            DialogBottomSheetBinding inflate = DialogBottomSheetBinding.inflate(LayoutInflater.from(getContext()));
            BottomSheetBehavior<FrameLayout> from = BottomSheetBehavior.from(inflate.designBottomSheet);
            from.addBottomSheetCallback(this.bottomSheetCallback);
            // Applies any setCancelable value given before the layout existed.
            from.setHideable(this.cancelable);
            this.behavior = from;
            inflate.cancelButton.setOnClickListener(clicked -> onCancelButtonClick(this, clicked));
            this.binding = inflate;
        }
        DialogBottomSheetBinding dialogBottomSheetBinding = this.binding;
        return dialogBottomSheetBinding;
    }

    private final boolean shouldWindowCloseOnTouchOutside() {
        if (!this.canceledOnTouchOutsideSet) {
            // The theme is read on first use only. The flag stops repeated lookups and keeps an
            // explicit setCanceledOnTouchOutside value from being overwritten. The result defaults
            // to true when the theme leaves the attribute undefined.
            TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            this.canceledOnTouchOutside = obtainStyledAttributes.getBoolean(0, true);
            obtainStyledAttributes.recycle();
            this.canceledOnTouchOutsideSet = true;
        }
        return this.canceledOnTouchOutside;
    }

    private final View wrapInBottomSheet(int i, View view, ViewGroup.LayoutParams layoutParams) {
        DialogBottomSheetBinding ensureContainerAndBehavior = ensureContainerAndBehavior();
        CoordinatorLayout coordinatorLayout = ensureContainerAndBehavior.coordinator;
        // A layout id is inflated only when no view is given. The coordinator is passed as parent
        // so layout params resolve, but the view is not attached to it here.
        if (!(i == 0 || view != null)) {
            view = getLayoutInflater().inflate(i, coordinatorLayout, false);
        }
        FrameLayout frameLayout = ensureContainerAndBehavior.designBottomSheet;
        // Clears earlier content so each setContentView replaces the old content rather than
        // stacking on it.
        frameLayout.removeAllViews();
        if (layoutParams == null) {
            frameLayout.addView(view);
        } else {
            frameLayout.addView(view, layoutParams);
        }
        ensureContainerAndBehavior.touchOutside.setOnClickListener(clicked -> onTouchOutsideClick(this, clicked));
        // Without this, taps landing on the sheet would fall through to the outside-tap area
        // behind it and cancel the dialog.
        frameLayout.setOnTouchListener((touched, event) -> consumeTouch(touched, event));
        // The whole wrapper, not the caller's view, becomes the dialog's content.
        View root = ensureContainerAndBehavior.getRoot();
        return root;
    }

    @Override
    public void cancel() {
        BottomSheetBehavior<FrameLayout> behavior2 = getBehavior();
        // Without animation, or once the sheet is already hidden, the dialog cancels at once.
        // Otherwise this only starts hiding, and the state callback cancels when the sheet reaches
        // hidden.
        if (!this.dismissWithAnimation || behavior2.getState() == 5) {
            super.cancel();
        } else {
            behavior2.setState(5);
        }
    }

    public final BottomSheetBehavior<FrameLayout> getBehavior() {
        if (this.behavior == null) {
            // Building the layout here means getBehavior never returns null, even before
            // setContentView.
            ensureContainerAndBehavior();
        }
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
        return bottomSheetBehavior;
    }

    public final boolean getDismissWithAnimation() {
        return this.dismissWithAnimation;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Window window = getWindow();
        if (window != null) {
            if (Build.VERSION.SDK_INT >= 21) {
                window.addFlags(Integer.MIN_VALUE);
                window.addFlags(67108864);
                window.addFlags(134217728);
            }
            window.setLayout(-1, -1);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
        // A sheet left hidden by an earlier animated cancel would stay offscreen when shown again.
        // Resetting it to collapsed brings it back into view.
        if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == 5) {
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior2 = this.behavior;
            if (bottomSheetBehavior2 != null) {
                // 4 = collapsed
                bottomSheetBehavior2.setState(4);
            }
        }
    }

    public final void removeDefaultCallback() {
        BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.removeBottomSheetCallback(this.bottomSheetCallback);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
        // Hideable follows cancelable, so a sheet that is not cancelable cannot be dragged away.
        // If the behavior does not exist yet, ensureContainerAndBehavior applies the value later.
        if (this.cancelable != cancelable) {
            this.cancelable = cancelable;
            BottomSheetBehavior<FrameLayout> bottomSheetBehavior = this.behavior;
            if (bottomSheetBehavior != null) {
                bottomSheetBehavior.setHideable(cancelable);
            }
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
        // Turning outside cancelling on also makes the dialog cancelable, because
        // onTouchOutsideClick checks cancelable first. Turning it off leaves cancelable as it is.
        if (canceledOnTouchOutside && !this.cancelable) {
            this.cancelable = true;
        }
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.canceledOnTouchOutsideSet = true;
    }

    @Override
    public void setContentView(@LayoutRes int i) {
        super.setContentView(wrapInBottomSheet(i, (View) null, (ViewGroup.LayoutParams) null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInBottomSheet(0, view, (ViewGroup.LayoutParams) null));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(wrapInBottomSheet(0, view, layoutParams));
    }

    public final void setDismissWithAnimation(boolean dismissWithAnimation) {
        this.dismissWithAnimation = dismissWithAnimation;
    }

    public ButtonBottomSheetDialog(Context context, int i) {
        super(context, i);
        supportRequestWindowFeature(1);
    }
}
