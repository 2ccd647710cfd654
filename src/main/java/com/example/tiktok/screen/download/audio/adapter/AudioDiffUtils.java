/*
 * Tells a list differ how entries in the audio list compare. AudioItem entries count as the same
 * item when their DownloadInfo ids match, and any other pair is compared with equals. Contents
 * count as unchanged only when the two items are equal. For a changed pair of AudioItems,
 * getChangePayload returns an integer that names which field moved, and the differ passes it to
 * the adapter's partial bind.
 */
package com.example.tiktok.screen.download.audio.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import com.example.tiktok.screen.download.audio.data.TikDownloadAudioItem;

import model.DownloadInfo;


public final class AudioDiffUtils extends DiffUtil.ItemCallback<TikDownloadAudioItem> {
    public boolean areItemsTheSame(TikDownloadAudioItem oldItem, TikDownloadAudioItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // A pair where only one side is an AudioItem also takes the equals branch.
        return (oldItem instanceof TikDownloadAudioItem.AudioItem) && (newItem instanceof TikDownloadAudioItem.AudioItem) ? Intrinsics.areEqual(((TikDownloadAudioItem.AudioItem)oldItem).info.id, ((TikDownloadAudioItem.AudioItem)newItem).info.id) : Intrinsics.areEqual(oldItem, newItem);
    }

    public boolean areContentsTheSame(TikDownloadAudioItem oldItem, TikDownloadAudioItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    public Object getChangePayload(TikDownloadAudioItem oldItem, TikDownloadAudioItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof TikDownloadAudioItem.AudioItem) && (newItem instanceof TikDownloadAudioItem.AudioItem)) {
            DownloadInfo oldInfo = ((TikDownloadAudioItem.AudioItem)oldItem).info;
            DownloadInfo newInfo = ((TikDownloadAudioItem.AudioItem)newItem).info;
            // Status is tested first. An old status of 1 and a new status of 2 give 4, even if
            // progress changed as well. The same status with progress going from 40 to 60 gives 3.
            // If neither field differs, the result is 5.
            return oldInfo.status != newInfo.status ? 4 : (oldInfo.getProgress() != newInfo.getProgress() ? 3 : 5);
        } else {
            // Non-AudioItem pairs get no payload, so the differ rebinds the whole row.
            return null;
        }
    }

}
