/*
 * Tells RecyclerView's list differ how to match and compare ListItem rows. Video rows are matched
 * by their DownloadInfo id and other rows by equality. A changed video row yields a small integer
 * payload that says what changed, so the bind can update just that part.
 */
package com.example.tiktok.screen.download.video.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import model.DownloadInfo;

import app.list.ListItem;

public final class VideoDiffUtils extends DiffUtil.ItemCallback<ListItem> {
    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areItemsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two video rows with the same id count as the same row even when their status or progress
        // differ; any other pairing is decided by equals.
        return ((oldItem instanceof ListItem.VideoItem) && (newItem instanceof ListItem.VideoItem)) ? Intrinsics.areEqual(((ListItem.VideoItem) oldItem).videoInfo.id, ((ListItem.VideoItem) newItem).videoInfo.id) : Intrinsics.areEqual(oldItem, newItem);
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public Object getChangePayload(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (!(oldItem instanceof ListItem.VideoItem) || !(newItem instanceof ListItem.VideoItem)) {
            return null;
        }
        DownloadInfo oldInfo = ((ListItem.VideoItem) oldItem).videoInfo;
        DownloadInfo newInfo = ((ListItem.VideoItem) newItem).videoInfo;
        // 2: status changed, 1: progress changed, 3: anything else
        return oldInfo.status != newInfo.status ? 2 : oldInfo.getProgress() != newInfo.getProgress() ? 1 : 3;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.ItemCallback
    public boolean areContentsTheSame(ListItem oldItem, ListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Uses whole-item equality, so any differing field, not only status or progress, marks the
        // row as changed.
        return Intrinsics.areEqual(oldItem, newItem);
    }
}
