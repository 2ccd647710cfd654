/*
 * Binds the rate-the-app row of the home list, which has two buttons. The sad button opens
 * SendFeedbackDialog for the row's catchUrl. The fun button calls markRated and then launches the
 * in-app review through InAppReviewHelper.launcher.
 */
package com.example.tiktok.screen.home.adapter.holder;

import app.util.AppHelpersKt;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.HomeRateAppItemBinding;

import app.review.InAppReviewHelper;

import app.dialogs.SendFeedbackDialog;

import app.download.model.ListItem;

public final class RateAppViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    private final HomeRateAppItemBinding binding;

    public static final class Companion {
        private Companion() {
        }
    }

    public RateAppViewHolder(HomeRateAppItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public final void build(final ListItem.RateAppListItem rate) {
        Intrinsics.checkNotNullParameter(rate, "rate");
        final HomeRateAppItemBinding binding = this.binding;
        // Both listeners are replaced on every build, so the sad button always uses the rate item
        // from the latest bind, captured in its lambda.
        binding.sadBtn.setOnClickListener(view -> showRateDialog(binding, rate, view));
        binding.funBtn.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // markRated is called before launchReview, whatever the review flow then does.
                AppHelpersKt.markRated();
                InAppReviewHelper.launcher.launchReview();
            }
        });
    }

    private static final void showRateDialog(HomeRateAppItemBinding this_with, ListItem.RateAppListItem rate, View view) {
        Intrinsics.checkNotNullParameter(this_with, "$this_with");
        Intrinsics.checkNotNullParameter(rate, "$rate");
        Context context = this_with.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "root.context");
        // The dialog gets the URL along with the root view's context.
        new SendFeedbackDialog(rate.catchUrl, context).show();
    }
}
