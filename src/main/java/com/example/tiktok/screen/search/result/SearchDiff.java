/*
 * Tells RecyclerView's DiffUtil how to match old and new search rows: result rows are matched by
 * download id, every other pairing by equality, and contents are always compared by equality.
 */
package com.example.tiktok.screen.search.result;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.example.tiktok.screen.search.result.data.TiktokSearchItem;

public final class SearchDiff extends DiffUtil.ItemCallback<TiktokSearchItem> {

    @Override
    public boolean areItemsTheSame(TiktokSearchItem oldItem, TiktokSearchItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // The id decides only when both sides are result rows. Two rows with the same id that are
        // otherwise unequal count as one row whose contents changed, so it is rebound rather than
        // removed and reinserted.
        if (oldItem instanceof TiktokSearchItem.TikItem && newItem instanceof TiktokSearchItem.TikItem) {
            return Intrinsics.areEqual(((TiktokSearchItem.TikItem) oldItem).downloadInfo.id, ((TiktokSearchItem.TikItem) newItem).downloadInfo.id);
        }
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areContentsTheSame(TiktokSearchItem oldItem, TiktokSearchItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
