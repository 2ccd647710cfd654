/*
 * A ConstraintLayout that inflates a home-list row and renders one download variant of a video
 * item, either watermark or no-watermark, picked by isNoWaterMark. bindData stores the view model
 * and listener, caches that variant's item/record pair in videoInfo, then restyles the texts and
 * redraws progress and per-state controls; updateProgress and updateState are lighter refreshes
 * from the same item. Every update reads isNoWaterMark at call time, so setNoWaterMark has to come
 * before the bind or refresh it should affect. Click handlers, wired once at construction, read
 * videoInfo when tapped and forward to the listener or the view model.
 */
package com.example.tiktok.ui.home

import app.ui.binding.BindingAdapters.setNoWatermarkText
import app.ui.binding.BindingAdapters.setTextNoWatermark
import app.ui.binding.BindingAdapters.setTextProgressWithState
import app.ui.binding.BindingAdapters.showForStates
import android.content.Context
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.activity.ComponentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.example.tiktok.databinding.HomeVideoViewGroupLayoutBinding
import com.example.tiktok.screen.BaseCatcherViewModel
import com.videodownloaderfortiktok.snaptik.R
import dialog.ConfirmDialogHelper
import model.DownloadInfo
import extensions.getNoWatermarkState
import extensions.getWatermarkState
import app.listener.CatchItemListener
import app.download.model.DownloadState
import app.download.model.HomeDataInfo
import app.download.model.ListItem
import app.ui.common.AndroidUtils
import app.ui.common.ViewBindingAdapters.bindGoneIf
import java.util.Locale

class VideoDownloadStatusLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initView during construction, so it is ready before any other method runs.
     */
    private lateinit var binding: HomeVideoViewGroupLayoutBinding
    private lateinit var baseViewModel: BaseCatcherViewModel
    private lateinit var listener: CatchItemListener

    // Item data paired with its download record, for the variant currently shown
    private var videoInfo: Pair<HomeDataInfo?, DownloadInfo?>? = null

    /**
     * Picks the variant that every cache, state and text update reads, defaulting to no-watermark;
     * changing it redraws nothing until the next bind, update or updateText call.
     */
    private var isNoWaterMark: Boolean = true

    init {
        initView()
    }

    fun setNoWaterMark(isNoWaterMark: Boolean) {
        this.isNoWaterMark = isNoWaterMark
    }

    fun isNoWaterMark(): Boolean {
        return isNoWaterMark
    }

    /**
     * The cache is filled first because both progress and state rendering read videoInfo rather
     * than the item passed in.
     */
    fun bindData(
        dataItem: ListItem.VideoListItem,
        viewModel: BaseCatcherViewModel,
        onCatchItemListener: CatchItemListener
    ) {
        this.baseViewModel = viewModel
        this.listener = onCatchItemListener
        updateDataCache(dataItem)
        updateText()
        updateProgressView()
        updateStateView(dataItem)
    }

    /**
     * Touches only the cached record and the bar/percent text; visibility and labels stay as the
     * last updateState or bindData left them.
     */
    fun updateProgress(dataItem: ListItem.VideoListItem) {
        updateDataCache(dataItem)
        updateProgressView()
    }

    /**
     * The progress view runs before the state view so that updateProgressIndeterminate, called
     * inside the state pass, decides the bar's final indeterminate flag.
     */
    fun updateState(dataItem: ListItem.VideoListItem) {
        updateDataCache(dataItem)
        updateProgressView()
        updateStateView(dataItem)
    }

    private fun updateDataCache(item: ListItem.VideoListItem) {
        videoInfo = if (isNoWaterMark) item.noWatermark else item.watermark
    }

    /**
     * The bar is determinate only when the state is DOWNLOADING or PAUSED and the record's total
     * is positive; for example DOWNLOADING with total 0 stays indeterminate, PAUSED with total
     * 2048 becomes determinate, and a missing record yields -1 and so indeterminate.
     */
    private fun updateProgressIndeterminate(item: ListItem.VideoListItem) {
        val binding = binding
        val state = if (isNoWaterMark) item.getNoWatermarkState() else item.getWatermarkState()

        val fileSize = videoInfo?.second?.total ?: -1L
        val condition1 = state == DownloadState.DOWNLOADING || state == DownloadState.PAUSED
        binding.progress.setIndeterminate(!condition1 || fileSize <= 0)
    }

    private fun updateProgressView() {
        val binding = binding
        // With no download record the bar and percent text keep whatever they showed before.
        val downloadInfo = videoInfo?.second ?: return

        // A positive total shows the record's progress as both the bar value and a percent string,
        // e.g. progress 42 is passed with a literal "%" into percent_string; otherwise the label
        // shows fileSize as a short human-readable size.
        if (downloadInfo.total > 0) {
            binding.progress.progress = downloadInfo.progress
            binding.progress.setIndeterminate(false)
            binding.percent.text =
                String.format(
                    Locale.getDefault(),
                    context.getString(R.string.percent_string),
                    downloadInfo.progress,
                    "%"
                )
        } else {
            binding.percent.text = Formatter.formatShortFileSize(binding.percent.context, downloadInfo.fileSize)
        }
    }

    private fun updateStateView(item: ListItem.VideoListItem) {
        val binding = binding
        val state = if (isNoWaterMark) item.getNoWatermarkState() else item.getWatermarkState()

        // The indeterminate flag is settled here so that it holds whenever the progress bar is
        // made visible below.
        updateProgressIndeterminate(item)

        // In IDLE only the download button is shown; every other state hides it and shows the
        // downloading area instead.
        bindGoneIf(binding.downloadingLayout, state == DownloadState.IDLE)
        bindGoneIf(binding.downloadingTitle, state == DownloadState.IDLE)
        showForStates(binding.downloadBtn, state, DownloadState.IDLE)

        // The icon is swapped only for COMPLETED and ERROR; in other states it keeps its old image
        // but is hidden by the next call.
        if (state == DownloadState.COMPLETED) {
            binding.stateIcon.setImageResource(R.drawable.home_item_downloaded_icon)
        } else if (state == DownloadState.ERROR) {
            binding.stateIcon.setImageResource(R.drawable.home_item_failure_icon)
        }
        showForStates(binding.stateIcon, state, DownloadState.ERROR, DownloadState.COMPLETED)

        if (state == DownloadState.COMPLETED) {
            binding.stateTxt.setText(R.string.video_has_been_downloaded)
            binding.stateTxt.setTextColor(ContextCompat.getColor(binding.stateTxt.context, R.color.home_color_inside_title_text))
        } else if (state == DownloadState.ERROR) {
            binding.stateTxt.setText(R.string.download_fail)
            binding.stateTxt.setTextColor(ContextCompat.getColor(binding.stateTxt.context, R.color.item_catch_download_fail_color))
        }
        showForStates(binding.stateTxt, state, DownloadState.ERROR, DownloadState.COMPLETED)

        setTextProgressWithState(binding.status, state)
        showForStates(binding.status, state, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.PAUSED)
        showForStates(binding.percent, state, DownloadState.DOWNLOADING, DownloadState.PAUSED)
        showForStates(binding.progress, state, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.PAUSED)

        // Pause/resume and cancel share the same four states, so a failed download can still be
        // resumed or cancelled.
        showForStates(binding.pauseResume, state, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.PAUSED, DownloadState.ERROR)
        showForStates(binding.pauseResumeTxt, state, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.PAUSED, DownloadState.ERROR)

        // PAUSED and ERROR get the resume label, colour and icon; PENDING and DOWNLOADING get
        // pause. The tap itself always calls pauseOrResume, leaving the choice to the view model.
        if (state == DownloadState.PAUSED || state == DownloadState.ERROR) {
            binding.pauseResumeTxt.setText(R.string.resume)
            binding.pauseResumeTxt.setTextColor(ContextCompat.getColor(binding.pauseResumeTxt.context, R.color.home_color_inside_play_text))
            binding.pauseResumeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_catch_item_resume_icon, 0, 0, 0)
        } else {
            binding.pauseResumeTxt.setText(R.string.pause)
            binding.pauseResumeTxt.setTextColor(ContextCompat.getColor(binding.pauseResumeTxt.context, R.color.item_catch_pause_color))
            binding.pauseResumeTxt.setCompoundDrawablesWithIntrinsicBounds(R.drawable.home_item_pause_icon, 0, 0, 0)
        }
        // The padding is set again after each drawable change so the icon-to-text gap stays the
        // same in both looks.
        binding.pauseResumeTxt.compoundDrawablePadding = AndroidUtils.fourDpInPx(binding.pauseResumeTxt.context)

        showForStates(binding.cancel, state, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.PAUSED, DownloadState.ERROR)
        showForStates(binding.cancelTxt, state, DownloadState.PENDING, DownloadState.DOWNLOADING, DownloadState.PAUSED, DownloadState.ERROR)

        // Play, share and delete appear only after the download is COMPLETED.
        showForStates(binding.play, state, DownloadState.COMPLETED)
        showForStates(binding.playTxt, state, DownloadState.COMPLETED)
        showForStates(binding.share, state, DownloadState.COMPLETED)
        showForStates(binding.shareTxt, state, DownloadState.COMPLETED)
        showForStates(binding.delete, state, DownloadState.COMPLETED)
        showForStates(binding.deleteTxt, state, DownloadState.COMPLETED)
    }

    /**
     * Depends only on isNoWaterMark, not on item data; the ad view is shown only for the
     * no-watermark variant.
     */
    fun updateText() {
        val binding = binding

        binding.adView.visibility = if (isNoWaterMark) VISIBLE else GONE
        binding.downloadBtn.setBackgroundResource(if (isNoWaterMark) R.drawable.home_item_download_no_watermark_button_selector else R.drawable.home_item_download_watermark_button_selector)
        binding.downloadIconImg.setImageResource(if (isNoWaterMark) R.drawable.home_item_download_no_watermark_icon else R.drawable.home_item_download_watermark_icon)
        setNoWatermarkText(binding.downloadTxt, isNoWaterMark)

        setTextNoWatermark(binding.downloadTxt, isNoWaterMark)
        setTextNoWatermark(binding.title, isNoWaterMark)
        setNoWatermarkText(binding.title, isNoWaterMark)
        binding.downloadingTitle.setBackgroundResource(
            if (isNoWaterMark) R.drawable.home_item_card_type_no_watermark else R.drawable.home_item_card_type_other
        )
    }

    /**
     * The cast runs only when a delete confirmation fires, and it succeeds only if the view's
     * context is itself a ComponentActivity, not a wrapper around one.
     */
    private val activity: ComponentActivity get() = context as ComponentActivity

    /**
     * Handlers read videoInfo when tapped, so they act on the latest bind and silently do nothing
     * while no record is cached; the download button passes the item data, the others pass the
     * download record.
     */
    private fun initOnClick() = with(binding) {
        downloadBtn.setOnClickListener {
            videoInfo?.first?.let { listener.onDownloadClicked(it) }
        }
        pauseResume.setOnClickListener {
            val downloadInfo = videoInfo?.second ?: return@setOnClickListener
            baseViewModel.pauseOrResume(downloadInfo)
        }
        cancel.setOnClickListener {
            // The record is read at the click, so it acts on the item bound at that moment, even
            // if the row is rebound while the dialog is open.
            val clickedInfo = videoInfo?.second
            ConfirmDialogHelper.show(context, R.string.do_you_want_to_stop_downloading_this_video) {
                val downloadInfo = clickedInfo ?: return@show
                baseViewModel.delete(activity, downloadInfo = downloadInfo)
            }
        }
        play.setOnClickListener {
            val downloadInfo = videoInfo?.second ?: return@setOnClickListener
            listener.onPlayVideoClicked(downloadInfo)
        }
        // Same click-time capture as cancel; both confirmations end in the same view-model delete
        // call.
        delete.setOnClickListener {
            val clickedInfo = videoInfo?.second
            ConfirmDialogHelper.show(context, R.string.do_you_want_to_delete_this_video) {
                val downloadInfo = clickedInfo ?: return@show
                baseViewModel.delete(activity, downloadInfo = downloadInfo)
            }
        }
        share.setOnClickListener {
            val downloadInfo = videoInfo?.second ?: return@setOnClickListener
            listener.onShareDataClicked(downloadInfo)
        }
    }

    /**
     * Each helper triggers a real click on one button of the given layout, so it runs exactly the
     * handler wired in initOnClick.
     */
    companion object {
        @JvmStatic
        fun onFinishLambda20(layout: VideoDownloadStatusLayout, view: View) = layout.binding.downloadBtn.performClick()

        @JvmStatic
        fun onFinishLambda21(layout: VideoDownloadStatusLayout, view: View) = layout.binding.pauseResume.performClick()

        @JvmStatic
        fun onFinishLambda22(layout: VideoDownloadStatusLayout, view: View) = layout.binding.cancel.performClick()

        @JvmStatic
        fun onFinishLambda23(layout: VideoDownloadStatusLayout, view: View) = layout.binding.play.performClick()

        @JvmStatic
        fun onFinishLambda25(layout: VideoDownloadStatusLayout, view: View) = layout.binding.share.performClick()
    }

    /**
     * The binding is inflated and attached to this layout before initOnClick runs, because the
     * handlers are set on its views.
     */
    private fun initView() {
        val inflater = LayoutInflater.from(context)
        binding = HomeVideoViewGroupLayoutBinding.inflate(inflater, this, true)
        initOnClick()
    }
}
