/*
 * Feeds a list of header and video items into an adapter base class that also mixes native ads
 * into the list. The item's subtype picks a view type, and the view type picks which holder is
 * inflated. Binding then casts the item back to the subtype that view type implied, so these three
 * methods must stay in step. Ad placement and the ad unit are supplied to the base class by
 * getRecycleAdItem and getRecycleAdConfig. Partial updates arrive as Int payloads and refresh only
 * the progress or state of a video row.
 */
package com.example.tiktok.screen.download.video.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.RemoteConfigHolder
import nativead.AdRequestConfig
import nativead.NativeAdBuilder
import com.android.library.adintegrated.ui.recyclerview.ListAdAdapter
import com.example.tiktok.databinding.DownloadVideoHeaderBinding
import com.example.tiktok.databinding.DownloadVideoItemBinding
import com.example.tiktok.screen.download.video.VideoViewModel
import com.example.tiktok.screen.download.video.adapter.viewholder.DownloadVideoViewHolder
import com.example.tiktok.screen.download.video.adapter.viewholder.HeaderVideoViewHolder
import app.list.ListItem as TikDownloadVideoItem
import com.videodownloaderfortiktok.snaptik.R
import model.DownloadInfo

class VideoAdapter(
    private val context: Context,
    private val viewModel: VideoViewModel,
    private val listener: OnVideoClickedListener
) : ListAdAdapter<TikDownloadVideoItem, RecyclerView.ViewHolder>(
    VideoDiffUtils()
) {
    /**
     * getItemViewHolderType returns these two numbers and onCreateItemViewHolder matches them
     * again; changing one without the other makes holder creation throw.
     */
    companion object {
        private const val DOWNLOAD_VIDEO_HEADER_TYPE = 11
        private const val DOWNLOAD_VIDEO_ITEM_TYPE = 12
    }

    /**
     * Both callbacks are optional. The view holder calls them with ?.invoke, so a null callback
     * turns its click into no action.
     */
    data class OnVideoClickedListener(
        val onPlayClicked: ((DownloadInfo) -> Unit)? = null,
        val onMoreClicked: ((DownloadInfo) -> Unit)? = null,
    )


    override fun getRecycleAdItem(list: List<TikDownloadVideoItem>): List<NativeAdBuilder> {
        /**
         * The interval handed to NativeAdBuilder is the number of 174dp rows that fit in the
         * screen height, plus two. Example: at density 2.75 a row is 478 px after truncation, and
         * a 2200 px tall screen gives 2200 / 478 + 2 ≈ 6.6, passed on as 6.
         */
        val itemHeight = (174f * context.resources.displayMetrics.density).toInt().toFloat()
        val interval = context.resources.displayMetrics.heightPixels / itemHeight + 2
        return listOf(
                NativeAdBuilder(
                        context,
                        R.layout.native_download_view_holder,
                        R.layout.native_video_item,
                        interval.toInt()
                ).apply {
                    count = 2
                }
        )
    }

    /**
     * Any view type other than the two constants throws IllegalArgumentException here.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DOWNLOAD_VIDEO_HEADER_TYPE -> {
                val binding = DownloadVideoHeaderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                HeaderVideoViewHolder(binding)
            }
            DOWNLOAD_VIDEO_ITEM_TYPE -> {
                val binding =
                    DownloadVideoItemBinding.inflate(LayoutInflater.from(parent.context),
                        parent,
                        false)
                DownloadVideoViewHolder(binding, listener, viewModel)
            }

            else -> throw IllegalArgumentException("Not Support ViewHolder")
        }
    }

    /**
     * A list item that is neither a HeaderItem nor a VideoItem throws here, before any holder is
     * created for it.
     */
    override fun getItemViewHolderType(position: Int): Int {
        return when (getItem(position)) {
            is TikDownloadVideoItem.HeaderItem -> {
                DOWNLOAD_VIDEO_HEADER_TYPE
            }
            is TikDownloadVideoItem.VideoItem -> {
                DOWNLOAD_VIDEO_ITEM_TYPE
            }
            else -> throw IllegalArgumentException("Not Support ViewType")
        }
    }

    override fun getRecycleAdConfig(): AdRequestConfig? {
        return AdRequestConfig(
                RemoteConfigHolder.getConfigValue("dralabex_v3_native_video_list_ad_unit"),
                45
        )
    }

    /**
     * The casts rely on getItemViewHolderType. A DownloadVideoViewHolder is created only for
     * positions holding a VideoItem, and a HeaderVideoViewHolder only for a HeaderItem.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DownloadVideoViewHolder -> {
                holder.bindView(getItem(position) as TikDownloadVideoItem.VideoItem)
            }
            is HeaderVideoViewHolder -> {
                holder.bindView(getItem(position) as TikDownloadVideoItem.HeaderItem)
            }
            else -> throw IllegalArgumentException("Not Support Bind ViewHolder")
        }
    }

    /**
     * An empty payload list means a full rebind. Payloads 1 and 2 are ignored for a header holder,
     * since only DownloadVideoViewHolder has progress and state views.
     */
    override fun onBindItemViewHolder(
            holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>
    ) {
        if (payloads.isEmpty()) {
            onBindItemViewHolder(holder, position)
        } else {
            // Every payload of a batch is applied in order. A non-Int payload becomes null and
            // falls through to the throw below.
            payloads.forEach { payload -> when (payload as? Int) {
                // progress changed
                1 -> {
                    if (holder is DownloadVideoViewHolder) {
                        holder.updateProgress(getItem(position) as TikDownloadVideoItem.VideoItem)
                    }
                }
                // state changed
                2 -> {
                    if (holder is DownloadVideoViewHolder) {
                        holder.updateState(getItem(position) as TikDownloadVideoItem.VideoItem)
                    }
                }
                // accepted, nothing to update
                3 -> {}
                else -> {
                    throw IllegalArgumentException("Not Support PlayLoad")
                }
            } }
        }
    }
}
