/*
 * Shows a load-state row whose retry buttons all resubmit the link currently typed in the shared
 * view model. build binds the state to the layout and attaches the listeners, and catchLink
 * forwards the input text to catch_.
 */
package com.example.tiktok.screen.home.adapter.holder;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.HomeStateItemBinding;
import com.example.tiktok.screen.BaseCatcherViewModel;

import app.download.model.ListItem;

public final class StateItemViewHolder extends RecyclerView.ViewHolder {

    public static final StateItemCompanion Companion = new StateItemCompanion();
    private final HomeStateItemBinding viewBinding;
    private final BaseCatcherViewModel baseViewModel;

    public StateItemViewHolder(HomeStateItemBinding viewBinding, BaseCatcherViewModel baseViewModel) {
        super(viewBinding.getRoot());
        Intrinsics.checkNotNullParameter(viewBinding, "viewBinding");
        Intrinsics.checkNotNullParameter(baseViewModel, "baseViewModel");
        this.viewBinding = viewBinding;
        this.baseViewModel = baseViewModel;
    }

    /**
     * Binding again on a recycled holder replaces the earlier listeners, because
     * setOnClickListener keeps only one listener per view, so repeated binds never stack retries.
     */
    public final void build(ListItem.StateListItem stateItem) {
        Intrinsics.checkNotNullParameter(stateItem, "stateItem");
        this.viewBinding.setState(stateItem.stateItem);
        // Every retry button re-submits the current input link
        this.viewBinding.nodataBtn.setOnClickListener(view -> catchLink());
        this.viewBinding.errorLinkBtn.setOnClickListener(view -> catchLink());
        this.viewBinding.networkBtn.setOnClickListener(view -> catchLink());
    }

    /**
     * The input text is read at click time, not at bind time, so a link edited after binding is
     * the one passed to catch_.
     */
    public final void catchLink() {
        this.baseViewModel.catch_(this.baseViewModel.getInputText());
    }

    public static final class StateItemCompanion {}
}
