/*
 * Shows a list of TikDownloadAudioItem entries through ListAdAdapter and uses AudioDiffUtils to
 * compare them. getItemViewHolderType maps header items to HEADER_ITEM and audio items to
 * AUDIO_ITEM. onCreateItemViewHolder turns that code back into a HeaderVideoViewHolder or a
 * DownloadAudioViewHolder, so the two methods must stay in step or creation throws. Binding either
 * fills a whole row or, when Int payloads arrive, refreshes only the progress or the state of an
 * audio row. The ad hooks return one NativeAdBuilder and an AdRequestConfig whose unit id is read
 * from RemoteConfigHolder.
 */
package com.example.tiktok.screen.download.audio.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ads.RemoteConfigHolder
import nativead.AdRequestConfig
import nativead.NativeAdBuilder
import com.android.library.adintegrated.ui.recyclerview.ListAdAdapter
import com.example.tiktok.databinding.DownloadAudioHeaderBinding
import com.example.tiktok.databinding.DownloadAudioItemBinding
import com.example.tiktok.screen.download.audio.AudioViewModel
import com.example.tiktok.screen.download.audio.adapter.viewholder.DownloadAudioViewHolder
import com.example.tiktok.screen.download.audio.adapter.viewholder.HeaderVideoViewHolder
import com.example.tiktok.screen.download.audio.data.TikDownloadAudioItem
import com.videodownloaderfortiktok.snaptik.R
import model.DownloadInfo

/**
 * context is used only to size the ad builder, while viewModel and listener are passed unchanged
 * into every audio holder.
 */
class AudioAdapter(
    private val context : Context,
    private val viewModel : AudioViewModel,
    private val listener: OnAudioListener
) : ListAdAdapter<TikDownloadAudioItem, RecyclerView.ViewHolder>(AudioDiffUtils()) {

    override fun getRecycleAdItem(list: List<TikDownloadAudioItem>): List<NativeAdBuilder> {
        // The last argument is 2 plus the screen height divided by (174f * context.resources.displayMetrics.density),
        // truncated. For example, a 2340 px tall screen where that call gives 522 yields 2 + 4.48
        // = 6.48, passed as 6.
        val configValue = NativeAdBuilder(
            context,
            R.layout.native_download_view_holder,
            R.layout.native_audio_item,
            (2 + context.resources.displayMetrics.heightPixels.toFloat() / (174f * context.resources.displayMetrics.density)).toInt()
        )
        configValue.adType = 2
        return listOf(configValue)
    }

    /**
     * viewType has to be one of the two codes returned by getItemViewHolderType, and any other
     * value throws IllegalArgumentException. Rows are inflated with attachToRoot false because the
     * RecyclerView attaches them itself.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            AUDIO_ITEM -> {
                // Every audio holder shares the same listener and viewModel, so clicks from any
                // row reach the same callbacks.
                DownloadAudioViewHolder(
                    DownloadAudioItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    ),
                    listener,
                    viewModel
                )
            }

            HEADER_ITEM -> {
                HeaderVideoViewHolder(
                    DownloadAudioHeaderBinding.inflate(
                        LayoutInflater.from(parent.context), parent, false
                    )
                )
            }

            else -> throw IllegalArgumentException("Not Support ViewHolder")
        }
    }

    override fun getItemViewHolderType(position: Int): Int {
        return when (getItem(position)) {
            is TikDownloadAudioItem.HeaderItem -> HEADER_ITEM
            is TikDownloadAudioItem.AudioItem -> AUDIO_ITEM
            else -> throw IllegalArgumentException("Not Support ViewType")
        }
    }

    /**
     * The unit id is looked up in RemoteConfigHolder on every call, so it is never cached here.
     */
    override fun getRecycleAdConfig(): AdRequestConfig {
        return AdRequestConfig(
            RemoteConfigHolder.getConfigValue("dralabex_v3_native_audio_list_ad_unit"),
            45
        )
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The casts depend on the holder type matching the item at position, which the view type
        // mapping ensures. A mismatch would throw ClassCastException before the else branch is
        // reached.
        when (holder) {
            is DownloadAudioViewHolder -> holder.bindView(getItem(position) as TikDownloadAudioItem.AudioItem)
            is HeaderVideoViewHolder -> holder.bindView(getItem(position) as TikDownloadAudioItem.HeaderItem)
            else -> throw IllegalArgumentException("Not Support Bind ViewHolder")
        }
    }

    override fun onBindItemViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload this falls back to a full bind. Otherwise every payload is applied in order.
        getItem(position).also { item ->
            if (payloads.isEmpty()) {
                onBindItemViewHolder(holder, position)
            } else {
                // A payload that is not an Int becomes null through as? and falls to else. For
                // example, a String payload throws IllegalArgumentException.
                payloads.forEach { payload -> when (payload as? Int) {
                    5 -> {
                        // accepted payload without a view update
                    }

                    // Payload 3 refreshes only the progress bar and the percent or size text.
                    // Payload 4 also re-applies the status views, the left button and the root
                    // click. Header holders ignore both.
                    3 -> {
                        if (holder is DownloadAudioViewHolder) {
                            holder.updateProgress(getItem(position) as TikDownloadAudioItem.AudioItem)
                        }
                    }

                    4 -> {
                        if (holder is DownloadAudioViewHolder) {
                            holder.updateState(getItem(position) as TikDownloadAudioItem.AudioItem)
                        }
                    }

                    else -> throw IllegalArgumentException("Not Support PlayLoad")
                } }
            }
        }
    }

    /**
     * Both callbacks may be null, and the holder invokes them with ?.invoke, so a missing callback
     * turns its click into a no-op.
     */
    data class OnAudioListener(
        val playAudioListener: ((DownloadInfo) -> Unit)? = null,
        val showMoreListener: ((DownloadInfo) -> Unit)? = null,
    )

    companion object {
        private const val HEADER_ITEM = 13
        private const val AUDIO_ITEM = 14
    }
}
