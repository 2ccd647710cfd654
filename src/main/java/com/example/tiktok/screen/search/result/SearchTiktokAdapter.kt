/*
 * Shows search results in a RecyclerView as three kinds of rows: headers, video items and audio
 * items. The integers 1001 (video), 1002 (audio) and 1003 (header) are the shared key between the
 * three overridden methods. getItemViewType picks a type from each item, onCreateViewHolder builds
 * the matching holder from it, and onBindViewHolder casts the item back to its subtype. A new row
 * kind needs a branch in all three, or an IllegalArgumentException is thrown. SearchDiff is handed
 * to ListAdapter for diffing submitted lists.
 */
package com.example.tiktok.screen.search.result

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.tiktok.databinding.SearchHeaderItemBinding
import com.example.tiktok.databinding.SearchTiktokAudioItemBinding
import com.example.tiktok.databinding.SearchTiktokVideoItemBinding
import com.example.tiktok.screen.search.result.data.TiktokSearchItem
import com.example.tiktok.screen.search.result.holder.SearchHeaderViewHolder
import com.example.tiktok.screen.search.result.holder.SearchItemAudioViewHolder
import com.example.tiktok.screen.search.result.holder.SearchItemVideoViewHolder
import listener.ResultListeners

class SearchTiktokAdapter(val listener: ResultListeners) : ListAdapter<TiktokSearchItem, RecyclerView.ViewHolder>(
    SearchDiff()
) {

    // View types: 1001 video, 1002 audio, 1003 header
    override fun getItemViewType(position: Int): Int = when (val item = getItem(position)) {
        is TiktokSearchItem.TikItem -> {
            when {
                // A TikItem whose downloadInfo has isAudio true gets the audio type, and every
                // other TikItem gets the video type.
                item.downloadInfo.isAudio -> 1002
                else -> 1001
            }
        }
        is TiktokSearchItem.HeaderItem -> {
            1003
        }
        else -> throw IllegalArgumentException("Not Support ViewType")
    }

    /**
     * viewType always comes from getItemViewType, so each constant here must match one returned
     * there.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1001 -> {
                // attachToParent is false because RecyclerView attaches the row view itself; the
                // video and audio holders get the listener, but the header holder does not.
                SearchItemVideoViewHolder(
                    SearchTiktokVideoItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }

            1002 -> {
                SearchItemAudioViewHolder(
                    SearchTiktokAudioItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener
                )
            }
            1003 -> {
                SearchHeaderViewHolder(
                    SearchHeaderItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Not Support ViewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder is chosen by its class, and the casts rely on getItemViewType having picked
        // that class from the item's subtype; both the video and audio holders receive a TikItem.
        when (holder) {
            is SearchItemVideoViewHolder -> holder.bind(getItem(position) as TiktokSearchItem.TikItem)
            is SearchItemAudioViewHolder -> holder.bind(getItem(position) as TiktokSearchItem.TikItem)
            is SearchHeaderViewHolder -> holder.bind(getItem(position) as TiktokSearchItem.HeaderItem)
            else -> throw IllegalArgumentException("Not Support ViewType")
        }
    }
}
