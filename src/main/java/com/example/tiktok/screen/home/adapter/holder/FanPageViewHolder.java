/*
 * Binds the fan page row of the home list. Its one visit button, wired in the constructor, opens
 * the page through a helper in AndroidUtils using the row's context.
 */
package com.example.tiktok.screen.home.adapter.holder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.HomeFanpageItemBinding;

public final class FanPageViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    private final HomeFanpageItemBinding binding;

    public static final class Companion {
        private Companion() {
        }
    }

    public FanPageViewHolder(HomeFanpageItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
        // The holder has no bind step, so the listener is set once here and stays in place when
        // the holder is recycled.
        binding.visitBtn.setOnClickListener(view -> visitFanPage(this, view));
    }

    public static final void visitFanPage(FanPageViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The context comes from the root view, so the holder stores no context of its own.
        Context context = this$0.binding.getRoot().getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.root.context");
        app.ui.common.AndroidUtils.openFacebookPage(context);
    }
}
