/*
 * Shows a section heading in the search results list, picking the audio or videos title from the
 * header item's flag.
 */
package com.example.tiktok.screen.search.result.holder;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.SearchHeaderItemBinding;
import com.videodownloaderfortiktok.snaptik.R;

import com.example.tiktok.screen.search.result.data.TiktokSearchItem;

public final class SearchHeaderViewHolder extends RecyclerView.ViewHolder{

    public static final Companion Companion = new Companion();
    private final SearchHeaderItemBinding binding;

    public SearchHeaderViewHolder(SearchHeaderItemBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public SearchHeaderItemBinding getBinding() {
        return binding;
    }

    /**
     * The title is looked up through the item view's context on every bind, so a recycled holder
     * always replaces the previous section's heading.
     */
    public final void bind(TiktokSearchItem.HeaderItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        binding.title.setText(
                this.itemView.getContext().getString(item.isAudio ? R.string.audio : R.string.videos));
    }

    public static final class Companion {}
}
