/*
 * Lets DiffUtil compare two DownloadInfo lists for the player pager: sizes come from the lists,
 * items are matched by id, and matched items count as unchanged, so only inserts, removals and
 * moves are reported.
 */
package com.example.tiktok.screen.player.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import model.DownloadInfo;

import java.util.List;

public final class PagerDiffUtil extends DiffUtil.Callback {
    private final List<DownloadInfo> oldList;
    private final List<DownloadInfo> newList;

    @Override
    public boolean areItemsTheSame(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldList.get(oldPosition).id, newList.get(newPosition).id);
    }

    public PagerDiffUtil(List<DownloadInfo> oldList, List<DownloadInfo> newList) {
        super();
        Intrinsics.checkNotNullParameter(oldList, "oldList");
        Intrinsics.checkNotNullParameter(newList, "newList");
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public boolean areContentsTheSame(int oldPosition, int newPosition) {
        // Always true, so an item whose id stays the same gets no change callback even if its
        // other fields differ.
        return true;
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }
}
