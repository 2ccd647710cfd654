/*
 * Tells RecyclerView's DiffUtil how to match home list items and what changed between them.
 * areItemsTheSame pairs items of the same type by a key: catch URL, download URL, state item, or
 * always true for the header. For matched items whose equality check fails, getChangePayload
 * returns an array of integer codes naming the changed parts. It falls back to 24 when none of the
 * tracked parts changed.
 */
package com.example.tiktok.screen.home.adapter

import androidx.recyclerview.widget.DiffUtil
import app.download.model.DownloadState
import app.download.model.ListItem
import app.download.model.MediaItem
import extensions.getCatchUrl
import extensions.getCover
import extensions.getDownloadState
import extensions.getNoWatermarkKey
import extensions.getNoWatermarkState
import extensions.getWatermarkKey
import extensions.getWatermarkState

class CatchItemDiffUtil : DiffUtil.ItemCallback<ListItem>() {
    override fun areItemsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean {
        // Any two headers count as the same item, so the header is updated in place rather than
        // replaced.
        if (newItem is ListItem.HeaderListItem && oldItem is ListItem.HeaderListItem)
            return true
        else if (newItem is ListItem.AudioListItem && oldItem is ListItem.AudioListItem)
            // Audio items are matched by download URL. This assumes dataItem is always
            // MediaItem.AudioMediaItem.
            return (newItem.dataItem as MediaItem.AudioMediaItem).downloadUrl == (oldItem.dataItem as MediaItem.AudioMediaItem).downloadUrl
        else if (newItem is ListItem.VideoListItem && oldItem is ListItem.VideoListItem)
            return newItem.getCatchUrl() == oldItem.getCatchUrl()
        else if (newItem is ListItem.StateListItem && oldItem is ListItem.StateListItem)
            return newItem.stateItem == oldItem.stateItem
        else if (newItem is ListItem.RateAppListItem && oldItem is ListItem.RateAppListItem)
            return newItem.catchUrl == oldItem.catchUrl
        else
            return oldItem == newItem
    }

    // Returns payload codes telling the adapter which parts of the item changed.
    override fun getChangePayload(
        oldItem: ListItem,
        newItem: ListItem
    ): Any? {
        // Audio yields one code: 18 if the download state changed, 17 if it is still downloading
        // but progress moved, and 24 otherwise. A null progress counts as 0, so going from null to
        // 0 gives 24.
        if (newItem is ListItem.AudioListItem && oldItem is ListItem.AudioListItem) {
            val newState = newItem.getDownloadState()
            if (newState != oldItem.getDownloadState())
                return arrayOf(18)
            else if (newState == DownloadState.DOWNLOADING &&
                (oldItem.downloadInfo?.progress ?: 0) != (newItem.downloadInfo?.progress ?: 0)
            )
                return arrayOf(17)
            return arrayOf(24)
        } else if (newItem is ListItem.VideoListItem && oldItem is ListItem.VideoListItem) {
            // Video codes accumulate. For example, a new no-watermark state plus a new cover gives
            // [20, 23].
            val changeList = mutableListOf<Int>()
            val noWatermarkState = newItem.getNoWatermarkState()
            noWatermarkState.let {
                if (it != oldItem.getNoWatermarkState()) {
                    changeList.add(20)
                } else if (it == DownloadState.DOWNLOADING && oldItem.getNoWatermarkKey() != newItem.getNoWatermarkKey()) {
                    changeList.add(19)
                }
            }
            newItem.getWatermarkState().let {
                if (it != oldItem.getWatermarkState())
                    changeList.add(22)
                else if (it == DownloadState.DOWNLOADING && oldItem.getWatermarkKey() != newItem.getWatermarkKey())
                    changeList.add(21)
            }
            if (newItem.getCover() != oldItem.getCover())
                changeList.add(23)
            if (changeList.isNotEmpty())
                return changeList.toTypedArray()
            return arrayOf(24)
        } else if (newItem is ListItem.HeaderListItem && oldItem is ListItem.HeaderListItem)
            return arrayOf(25)
        // Other type pairs return null, which makes the adapter rebind the whole item.
        return null
    }

    /**
     * This is plain equality. DiffUtil calls getChangePayload only for matched items where this
     * returns false.
     */
    override fun areContentsTheSame(
        oldItem: ListItem,
        newItem: ListItem
    ): Boolean = oldItem == newItem
}
