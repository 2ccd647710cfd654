/*
 * Binds the link-input header of the home screen and keeps its text field in step with
 * BaseCatcherViewModel. Typing pushes each new text into the view model, and updateText pulls the
 * view model's text back when the two differ. Pressing Done, tapping the download button or
 * pasting non-empty clipboard text calls catchLink. catchLink hides the keyboard, then either
 * starts a catch with the view model's text or shows a toast when that text is empty. updateState
 * disables the inputs and swaps in a spinning progress view while a catch runs.
 */
package com.example.tiktok.screen.home.adapter.holder;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.HomeHeaderItemBinding;
import com.example.tiktok.screen.BaseCatcherViewModel;
import com.videodownloaderfortiktok.snaptik.R;

import kotlin.Unit;

import app.download.model.ListItem;

public final class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    private final HomeHeaderItemBinding binding;
    private final BaseCatcherViewModel baseViewModel;
    /**
     * Built in the constructor and only started or cancelled by setVisibilityView.
     */
    private ObjectAnimator rotateAnimator;
    /**
     * The watcher currently attached to linkEdt, kept so the next bind can remove it before adding
     * a new one.
     */
    private TextWatcher linkWatcher;

    public static final class Companion {
        private Companion() {
        }
    }

    private final void initEditText() {
        final HomeHeaderItemBinding binding = this.binding;
        // 6 is IME_ACTION_DONE
        binding.linkEdt.setImeOptions(6);
        TextView linkEdt = binding.linkEdt;
        Intrinsics.checkNotNullExpressionValue(linkEdt, "linkEdt");
        // Removing the previous watcher first keeps a single watcher on the field however many
        // times build runs.
        linkEdt.removeTextChangedListener(this.linkWatcher);
        this.linkWatcher = new TextWatcher() {
            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                // Sends the whole field text after every edit, so catchLink can read the text from
                // the view model rather than the field.
                HeaderViewHolder.this.baseViewModel.updateInputText(String.valueOf(binding.linkEdt.getText()));
            }
        };
        linkEdt.addTextChangedListener(this.linkWatcher);
        binding.linkEdt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override // android.widget.TextView.OnEditorActionListener
            public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action starts a catch. Returning false for other actions leaves
                // them unconsumed; returning true consumes Done.
                if (actionId != 6) {
                    return false;
                }
                HeaderViewHolder.this.catchLink();
                return true;
            }
        });
    }

    private final void catchLink() {
        // Focus is cleared and the keyboard hidden before the empty check, so both happen even
        // when only a toast follows.
        this.binding.linkEdt.clearFocus();
        Context context = this.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        View downloadBtn = this.binding.downloadBtn;
        Intrinsics.checkNotNullExpressionValue(downloadBtn, "binding.downloadBtn");
        app.ui.common.AndroidUtils.hideKeyboard(context, downloadBtn);
        String inputText = this.baseViewModel.getInputText();
        if (inputText.length() == 0) {
            // A duration of 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.binding.getRoot().getContext(), this.binding.getRoot().getContext().getString(R.string.please_do_not_leave_the_link_blank), 0).show();
        } else {
            this.baseViewModel.catch_(inputText);
        }
    }

    /**
     * Skips the write when the field already holds the view model's text; otherwise setText would
     * fire linkWatcher and push the same text straight back.
     */
    public final void updateText() {
        if (Intrinsics.areEqual(this.baseViewModel.getInputText(), String.valueOf(this.binding.linkEdt.getText()))) {
            return;
        }
        this.binding.linkEdt.setText(this.baseViewModel.getInputText());
        this.binding.linkEdt.clearFocus();
    }

    private final void onClick() {
        HomeHeaderItemBinding binding = this.binding;
        binding.pasteBtn.setOnClickListener(this);
        binding.downloadBtn.setOnClickListener(this);
    }

    /**
     * Passes opposite flags to downloadIv and progress so the two swap visibility, then starts the
     * spin when visible is true and cancels it when false. Returns null only if rotateAnimator is
     * null.
     */
    private final Unit setVisibilityView(boolean visible) {
        HomeHeaderItemBinding binding = this.binding;
        AppCompatImageView downloadIv = binding.downloadIv;
        Intrinsics.checkNotNullExpressionValue(downloadIv, "downloadIv");
        app.ui.common.ViewBindingAdapters.bindInvisibleIf(downloadIv, visible);
        AppCompatImageView progress = binding.progress;
        Intrinsics.checkNotNullExpressionValue(progress, "progress");
        app.ui.common.ViewBindingAdapters.bindInvisibleIf(progress, !visible);
        if (visible) {
            ObjectAnimator objectAnimator = this.rotateAnimator;
            if (objectAnimator == null) {
                return null;
            }
            objectAnimator.start();
        } else {
            ObjectAnimator objectAnimator2 = this.rotateAnimator;
            if (objectAnimator2 == null) {
                return null;
            }
            objectAnimator2.cancel();
        }
        return Unit.INSTANCE;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        if (Intrinsics.areEqual(v, this.binding.pasteBtn)) {
            Context context = this.binding.getRoot().getContext();
            Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
            CharSequence clipboardText = app.ui.common.AndroidUtils.getClipboardText(context);
            if (clipboardText == null || clipboardText.length() == 0) {
                return;
            }
            // Setting the text first lets linkWatcher copy it into the view model, because
            // catchLink reads the view model's text, not the field. This relies on initEditText
            // having installed the watcher.
            this.binding.linkEdt.setText(clipboardText);
            catchLink();
            return;
        }
        if (Intrinsics.areEqual(v, this.binding.downloadBtn)) {
            catchLink();
        }
    }

    /**
     * setVisibilityView(false) cancels any spin left from an earlier bind before updateState
     * applies the current isLoading. The watcher is installed before updateText, so text written
     * there reaches the view model.
     */
    public final void build(ListItem.HeaderListItem header) {
        Intrinsics.checkNotNullParameter(header, "header");
        initEditText();
        setVisibilityView(false);
        updateState(header.isLoading);
        updateText();
        onClick();
    }

    public HeaderViewHolder(HomeHeaderItemBinding binding, BaseCatcherViewModel baseViewModel) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(baseViewModel, "baseViewModel");
        this.binding = binding;
        this.baseViewModel = baseViewModel;
        // Rotates binding.progress from 0 to 360 degrees every 600 ms. The repeat count of -1
        // repeats it without end, and repeat mode 1 restarts each cycle from 0. With the linear
        // interpolator this gives a steady spin until cancel is called.
        ObjectAnimator objectAnimatorOfFloat = ObjectAnimator.ofFloat(binding.progress, "rotation", 0.0f, 360.0f);
        objectAnimatorOfFloat.setDuration(600L);
        objectAnimatorOfFloat.setRepeatCount(-1);
        objectAnimatorOfFloat.setRepeatMode(1);
        objectAnimatorOfFloat.setInterpolator(new LinearInterpolator());
        this.rotateAnimator = objectAnimatorOfFloat;
    }

    /**
     * The paste button, download button and text field are all disabled while isCatching is true,
     * so the header offers no way to start another catch.
     */
    public final void updateState(boolean isCatching) {
        final HomeHeaderItemBinding binding = this.binding;
        setVisibilityView(isCatching);
        binding.pasteBtn.setEnabled(!isCatching);
        binding.downloadBtn.setEnabled(!isCatching);
        binding.linkEdt.setEnabled(!isCatching);
    }
}
