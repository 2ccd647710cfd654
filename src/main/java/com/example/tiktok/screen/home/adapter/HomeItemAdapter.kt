/*
 * Feeds the home screen list through ListAdAdapter, which also takes native ad settings and ad
 * builders from the view model. getItemViewHolderType maps each ListItem subtype to an integer
 * code. onCreateItemViewHolder turns that code into a holder with a freshly inflated binding, and
 * onBindItemViewHolder casts the item back to the subtype that holder expects. A second bind
 * overload handles partial refreshes: integer codes inside payload arrays pick narrow update
 * methods on video, audio and header holders instead of a full rebind. The activity, view model
 * and listener are passed to the holders that take them.
 */
package com.example.tiktok.screen.home.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import nativead.AdRequestConfig
import nativead.NativeAdBuilder
import com.android.library.adintegrated.ui.recyclerview.ListAdAdapter
import com.example.tiktok.databinding.HomeAudioItemBinding
import com.example.tiktok.databinding.HomeFanpageItemBinding
import com.example.tiktok.databinding.HomeHeaderItemBinding
import com.example.tiktok.databinding.HomeRateAppItemBinding
import com.example.tiktok.databinding.HomeStateItemBinding
import com.example.tiktok.databinding.HomeTutorialItemBinding
import com.example.tiktok.databinding.HomeVideoItemBinding
import com.example.tiktok.screen.BaseCatcherViewModel
import com.example.tiktok.screen.home.adapter.holder.AudioViewHolder
import com.example.tiktok.screen.home.adapter.holder.FanPageViewHolder
import com.example.tiktok.screen.home.adapter.holder.HeaderViewHolder
import com.example.tiktok.screen.home.adapter.holder.RateAppViewHolder
import com.example.tiktok.screen.home.adapter.holder.StateItemViewHolder
import com.example.tiktok.screen.home.adapter.holder.TutorialViewHolder
import com.example.tiktok.screen.home.adapter.holder.VideoViewHolder
import app.download.model.ListItem
import app.listener.CatchItemListener

/**
 * Rows are diffed with CatchItemDiffUtil, so list updates reach the payload overload below only
 * when that callback supplies payloads.
 */
class HomeItemAdapter(
    private val activity: ComponentActivity,
    private val baseViewModel: BaseCatcherViewModel,
    private val listener: CatchItemListener,
) : ListAdAdapter<ListItem, RecyclerView.ViewHolder>(CatchItemDiffUtil()) {

    /**
     * Each cast relies on the type code mapping: a VideoViewHolder is only created for code 14,
     * which only VideoListItem gets, and so on. If an item changes subtype without a new view
     * type, the cast throws ClassCastException. TutorialViewHolder builds without the item, and
     * holders with no branch here, such as FanPageViewHolder, get no data on bind.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is TutorialViewHolder -> {
                holder.build()
            }
            is AudioViewHolder -> {
                holder.build(item as ListItem.AudioListItem)
            }
            is VideoViewHolder -> {
                holder.build(item as ListItem.VideoListItem)
            }
            is HeaderViewHolder -> {
                holder.build(item as ListItem.HeaderListItem)
            }
            is StateItemViewHolder -> {
                holder.build(item as ListItem.StateListItem)
            }
            is RateAppViewHolder -> {
                holder.build(item as ListItem.RateAppListItem)
            }
        }
    }


    /**
     * Codes must match getItemViewHolderType. For example, EmptyListItem gives 12, which builds a
     * TutorialViewHolder, and LoadingListItem gives 16, which builds a FanPageViewHolder. Code 13
     * has no case of its own and falls to else, the rate row. Video and audio bindings inflate
     * from the activity, and the rest inflate from parent.context.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int) = when (viewType) {
        14 -> VideoViewHolder(
            activity,
            HomeVideoItemBinding.inflate(LayoutInflater.from(activity), parent, false),
            baseViewModel,
            listener
        )
        15 -> AudioViewHolder(
            activity,
            HomeAudioItemBinding.inflate(LayoutInflater.from(activity), parent, false),
            baseViewModel,
            listener
        )
        10 -> HeaderViewHolder(
            HomeHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            baseViewModel
        )
        11 -> StateItemViewHolder(
            HomeStateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            baseViewModel
        )
        12 -> TutorialViewHolder(
            HomeTutorialItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        )

        16 -> FanPageViewHolder(
            HomeFanpageItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        else -> RateAppViewHolder(
            HomeRateAppItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * Codes 10 to 16 only choose a holder in onCreateItemViewHolder, while 17 to 25 are payload
     * codes. Keeping the two ranges apart avoids confusing a view type with an update code.
     */
    override fun getItemViewHolderType(position: Int): Int {
        val item = getItem(position)
        // Any other ListItem subtype gets 13, the rate row, like unknown codes in
        // onCreateItemViewHolder.
        return when (item) {
            is ListItem.AudioListItem -> 15
            is ListItem.VideoListItem -> 14
            is ListItem.HeaderListItem -> 10
            is ListItem.StateListItem -> 11
            is ListItem.EmptyListItem -> 12
            is ListItem.RateAppListItem -> 13
            is ListItem.LoadingListItem -> 16
            else -> 13
        }
    }

    /**
     * Delegates to baseViewModel, so ad settings live with the screen's view model rather than the
     * adapter.
     */
    override fun getRecycleAdConfig(): AdRequestConfig {
        return baseViewModel.getRecycleAdConfig()
    }

    /**
     * Passes the activity with the current items, letting the view model build ad builders from
     * the list contents.
     */
    override fun getRecycleAdItem(listItems: List<ListItem>): List<NativeAdBuilder> {
        return baseViewModel.getRecycleAdItem(activity, listItems)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        // No payload means a full rebind through the two-argument overload.
        if (payloads.isEmpty()) {
            onBindItemViewHolder(holder, position)
        } else {
            // Payloads that are not arrays are skipped, so such an update leaves the row unchanged
            // rather than falling back to a full bind.
            for (pl in payloads) {
                if (pl is Array<*>) {
                    // Each payload array holds integer codes for partial updates
                    for (payload in pl) {
                        // Elements that are not Int become null, match no branch, and are ignored.
                        // Codes run in array order. For example, arrayOf(19, 20) on a video row
                        // calls updateProgressNoWaterMark, then updateStateNoWaterMark.
                        when (payload as? Int) {
                            21 -> {
                                // The holder type check drops codes aimed at another row type. A
                                // 21 reaching an audio holder therefore does nothing, and the item
                                // cast only runs once the holder matches.
                                if (holder is VideoViewHolder) {
                                    holder.updateProgressWaterMark(getItem(position) as ListItem.VideoListItem)
                                }
                            }
                            19 -> {
                                if (holder is VideoViewHolder) {
                                    holder.updateProgressNoWaterMark(getItem(position) as ListItem.VideoListItem)
                                }
                            }
                            20 -> {
                                if (holder is VideoViewHolder) {
                                    holder.updateStateNoWaterMark(getItem(position) as ListItem.VideoListItem)
                                }
                            }
                            22 -> {
                                if (holder is VideoViewHolder) {
                                    holder.updateStateWaterMark(getItem(position) as ListItem.VideoListItem)
                                }
                            }
                            23 -> {
                                if (holder is VideoViewHolder) {
                                    holder.updateStateCover(getItem(position) as ListItem.VideoListItem)
                                }
                            }
                            17 -> {
                                // Codes 17 and 18 are the audio counterparts: 17 refreshes
                                // progress and 18 refreshes state.
                                if (holder is AudioViewHolder) {
                                    holder.updateProgress(getItem(position) as ListItem.AudioListItem)
                                }
                            }
                            // For a header row, the loading flag is applied before the text
                            // refresh. A holder that is not a HeaderViewHolder skips both calls
                            // through the safe cast.
                            25 -> {
                                (holder as? HeaderViewHolder)?.let { headerHolder ->
                                    (getItem(position) as ListItem.HeaderListItem).let {
                                        headerHolder.updateState(it.isLoading)
                                        headerHolder.updateText()
                                    }
                                }
                            }
                            18 -> {
                                if (holder is AudioViewHolder) {
                                    holder.updateState(getItem(position) as ListItem.AudioListItem)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
