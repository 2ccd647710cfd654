package com.example.tiktok.screen.download.audio.adapter;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.DiffUtil;

import audiolist.AudioListItem;

import downloader.DownloadInfo;

import navigation.AppNavigator;

/**
 * Diff rules for the audio list, shared by every adapter that uses this callback.
 */
public final class AudioDiffUtils extends DiffUtil.ItemCallback<AudioListItem> {
    public boolean areItemsTheSame(AudioListItem oldItem, AudioListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Two download items match by info.id, so an entry whose fields change updates in place;
        // other items, such as headers, match only when equal.
        return (oldItem instanceof AudioListItem.DownloadItem) && (newItem instanceof AudioListItem.DownloadItem) ? Intrinsics.areEqual(((AudioListItem.DownloadItem)oldItem).info.id, ((AudioListItem.DownloadItem)newItem).info.id) : Intrinsics.areEqual(oldItem, newItem);
    }

    public boolean areContentsTheSame(AudioListItem oldItem, AudioListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    public Object getChangePayload(AudioListItem oldItem, AudioListItem newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if ((oldItem instanceof AudioListItem.DownloadItem) && (newItem instanceof AudioListItem.DownloadItem)) {
            DownloadInfo oldInfo = ((AudioListItem.DownloadItem)oldItem).info;
            DownloadInfo newInfo = ((AudioListItem.DownloadItem)newItem).info;
            // Payload 4 when the type changed, else 3 when the status changed, else 5; a type
            // change wins when both differ. Binders must read these same codes.
            return oldInfo.type != newInfo.type ? 4 : (AppNavigator.getStatus(oldInfo) != AppNavigator.getStatus(newInfo) ? 3 : 5);
        } else {
            // Null payload for non-download pairs, which makes RecyclerView rebind the whole row.
            return null;
        }
    }

}
