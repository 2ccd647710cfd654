package com.example.tiktok.screen.search.result;

import ah.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import e4.SearchItem;

public final class SearchDiff extends DiffUtil.ItemCallback<SearchItem> {

    @Override
    public boolean areItemsTheSame(SearchItem oldItem, SearchItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // TikItems are the same row when their download ids match, so new title or cover text
        // updates that row; other kinds need full equality.
        if (oldItem instanceof SearchItem.TikItem && newItem instanceof SearchItem.TikItem) {
            return Intrinsics.areEqual(((SearchItem.TikItem) oldItem).downloadInfo.id, ((SearchItem.TikItem) newItem).downloadInfo.id);
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(SearchItem oldItem, SearchItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
