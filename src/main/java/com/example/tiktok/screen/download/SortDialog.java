/*
 * Bottom sheet that shows three sort buttons, marks the one matching the stored sort setting, and
 * reports a tapped button to the caller as a SortOrder before closing. The binding is created in
 * onCreate. initViews, initOnClick and onClick all read it and throw if it is still unset.
 */
package com.example.tiktok.screen.download;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import app.review.DownloadSettings;
import app.sort.SortOrder;
import app.ui.ClickBinder;

import com.example.tiktok.databinding.SortDialogBinding;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.videodownloaderfortiktok.snaptik.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SortDialog extends BottomSheetDialog implements View.OnClickListener {
    /**
     * Receives the chosen order. It is called at most once per click, and only for one of the
     * three sort buttons.
     */
    private final Function1<SortOrder, Unit> listener;
    private SortDialogBinding binding;


    public SortDialog(Context context, Function1<? super SortOrder, Unit> listener) {
        super(context, R.style.ShareBottomSheetDialogTheme);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = (Function1<SortOrder, Unit>) listener;
    }

    public final Function1<SortOrder, Unit> getListener() {
        return listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = this.getWindow();
        if (window != null) {
            int width =
                    this.getContext().getResources()
                            .getDisplayMetrics().widthPixels;
            // Gives the window a transparent background and the full display width; the -1 height
            // is the platform's MATCH_PARENT value.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(width, -1);
        }
    }

    @Override
    public void onClick(View view) {
            // A null view yields a null id, which matches no button.
            Integer clickedId = view != null ? view.getId() : null;
            if (this.binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            int buttonId = this.binding.sortTitleBtn.getId();
            // Tries title, then time, then duration. The first button whose id equals the clicked
            // id fixes the order, and each later check runs only while order is still null.
            SortOrder order = clickedId != null && clickedId == buttonId ?
                    SortOrder.TITLE : null;
            if (order == null) {
                if (this.binding != null) {
                    buttonId = this.binding.sortTimeBtn.getId();
                } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
                }
                order = clickedId != null && clickedId == buttonId ? SortOrder.TIME : null;
                if (order == null) {
                    if (this.binding != null) {
                        buttonId = this.binding.sortDurationBtn.getId();
                    } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                    }
                    order = clickedId != null && clickedId == buttonId ? SortOrder.DURATION : null;
                }
            }
            // Clicks on any other view leave the dialog open and the listener uncalled.
            if (order != null) {
                this.listener.invoke(order);
                this.dismiss();
            }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SortDialogBinding binding = SortDialogBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        // Must be assigned before initViews and initOnClick, which both throw on an unset binding.
        this.binding = binding;
        this.setContentView(binding.getRoot());
        this.initViews();
        this.initOnClick();
    }

    private final void initViews() {
        SortDialogBinding binding = this.binding;
        if (binding != null) {
            // Each button is checked only if the stored setting equals its lowercase name exactly,
            // so an unset or unknown value leaves all three unchecked.
            binding.sortTitleBtn.setChecked(this.isSortType(DownloadSettings.getSortBy(), "title"));
            binding.sortTimeBtn.setChecked(this.isSortType(DownloadSettings.getSortBy(), "time"));
            binding.sortDurationBtn.setChecked(this.isSortType(DownloadSettings.getSortBy(), "duration"));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    private final boolean isSortType(String sortBy, String type) {
        return Intrinsics.areEqual(sortBy, type);
    }

    private final void initOnClick() {
        SortDialogBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // This dialog is passed as the View.OnClickListener, alongside the three buttons whose ids
        // onClick maps to orders.
        ClickBinder.bind(this, binding.sortTitleBtn, binding.sortTimeBtn, binding.sortDurationBtn);
    }


}
