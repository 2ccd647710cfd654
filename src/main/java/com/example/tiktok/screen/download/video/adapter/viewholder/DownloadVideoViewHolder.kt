package com.example.tiktok.screen.download.video.adapter.viewholder

import android.os.Build
import android.text.format.Formatter
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.util2.AdUnitParser
import dialog.ConfirmDialogHelper
import download.DownloadInfo
import download.DownloadStatus
import app.download.model.DownloadState
import com.example.tiktok.screen.download.video.data.TikDownloadVideoItem
import navigation.AppNavigator
import app.sharepopup.SharePopupWindow
import app.ui.binding.BindingAdapters
import app.ui.common.AndroidUtils
import ui.hideForStatuses
import ui.loadThumbnailOrFile
import ui.setVisibilityByStatus
import util.setDrawableStart
import com.example.tiktok.databinding.DownloadVideoItemBinding
import com.example.tiktok.screen.download.video.VideoViewModel
import com.example.tiktok.screen.download.video.adapter.VideoAdapter
import com.videodownloaderfortiktok.snaptik.R
import fenreria.sdk.SdkUtils
import java.util.Locale

class DownloadVideoViewHolder(
    private val binding: DownloadVideoItemBinding,
    private val listener: VideoAdapter.OnVideoClickedListener,
    private val model: VideoViewModel
) : RecyclerView.ViewHolder(binding.root) {

    companion object

    /**
     * This is set only through updateProgress. The click listeners registered once in init read it
     * at click time, so they act on the item last bound and do nothing before the first bind.
     */
    private var videoInfoItem: DownloadInfo? = null

    init {
        initOnClick()
    }

    private fun updateStateProgress(item: DownloadInfo) {
        val state = AdUnitParser.getState(item)
        val downloadProgress = item.progress
        // The bar is determinate only while downloading or paused with progress above zero. For
        // example, PAUSED at 0 stays indeterminate.
        val indeterminate =
            (state != DownloadState.DOWNLOADING && state != DownloadState.PAUSED) || downloadProgress <= 0
        binding.progressBar.isIndeterminate = indeterminate
    }

    private fun updateStatusView(itemVideo: DownloadInfo) = with(binding) {
        val state = itemVideo.status
        updateStateProgress(itemVideo)
        binding.status.text =
            AndroidUtils.downloadStateText(state, binding.root.context)
        downloadStatus.hideForStatuses(state, DownloadStatus.COMPLETED)
        downloadFail.setVisibilityByStatus(state, arrayOf(DownloadStatus.ERROR), false)
        progressBar.hideForStatuses(state, DownloadStatus.ERROR)
        status.hideForStatuses(state, DownloadStatus.ERROR)
        percent.setVisibilityByStatus(state, arrayOf(DownloadStatus.PROGRESS, DownloadStatus.PAUSED), false)
        buttonLeft.hideForStatuses(state, DownloadStatus.COMPLETED)
        buttonLeftText.hideForStatuses(state, DownloadStatus.COMPLETED)
        buttonRightText.hideForStatuses(state, DownloadStatus.COMPLETED)
        buttonRight.hideForStatuses(state, DownloadStatus.COMPLETED)
        horizontalDivider.hideForStatuses(state, DownloadStatus.COMPLETED)
        verticalDivider.hideForStatuses(state, DownloadStatus.COMPLETED)
        more.setVisibilityByStatus(state, visibleStatuses = arrayOf(DownloadStatus.COMPLETED), useGone = true)
    }

    /**
     * This throws ClassCastException if the view's context is not a ComponentActivity, such as a
     * wrapped context.
     */
    private fun getActivity() = binding.root.context as ComponentActivity

    fun bindView(itemVideo: TikDownloadVideoItem.VideoItem) {
        val videoData = itemVideo.videoInfo
        with(binding) {
            cover.loadThumbnailOrFile(videoData.thumbnailUrl, videoData.localPath)
            title.text = videoData.title
            author.text =
                String.format(
                    Locale.ENGLISH,
                    binding.root.resources.getString(R.string.user_name_format),
                    videoData.authorName
                )
            BindingAdapters.setDuration(durationVideoTxt, videoData.duration)
            BindingAdapters.setNoWatermark(type, SdkUtils.hasNoWatermark(videoData))
        }
        updateState(itemVideo)
        updateRootClick()
    }

    fun updateProgress(item: TikDownloadVideoItem.VideoItem) {
        setVideoInfoItem(item.videoInfo)
        // Without progress, the percent field shows the file size instead.
        if (AppNavigator.hasProgress(item.videoInfo)) {
            binding.progressBar.progress = AppNavigator.getProgress(item.videoInfo)
            // Locale.ENGLISH keeps the percentage digits the same on every device locale.
            binding.percent.text = String.format(
                Locale.ENGLISH, binding.root.context.getString(R.string.format_present),
                AppNavigator.getProgress(item.videoInfo)
            )
        } else {
            binding.percent.text = Formatter.formatShortFileSize(
                binding.percent.context,
                item.videoInfo.fileSize
            )
        }
    }

    fun updateState(item: TikDownloadVideoItem.VideoItem) {
        updateStatusView(item.videoInfo)
        updateProgress(item)
        updateButton(item.videoInfo.status)
        // This must follow updateProgress, which sets the videoInfoItem that updateRootClick
        // reads.
        updateRootClick()
    }


    private fun initOnClick() {
        with(binding) {
            buttonLeft.setOnClickListener {
                videoInfoItem?.let {
                    onPauseResumeClick(it)
                }
            }

            buttonRight.setOnClickListener {
                ConfirmDialogHelper.show(
                        binding.root.context, 1
                ) {
                    // The item is read when the dialog is confirmed, not when the button was
                    // tapped.
                    videoInfoItem?.let {
                        model.delete(getActivity(), it)
                    }
                }
            }

            playImg.setOnClickListener {
                videoInfoItem?.let {
                    onPlayClick(it)
                }
            }
            more.setOnClickListener {
                videoInfoItem?.let {
                    onMoreClick(it, more)
                }
            }
        }
    }

    private fun onPlayClick(it: DownloadInfo) {
        listener.onPlayClicked?.invoke(it)
    }

    private fun onMoreClick(it: DownloadInfo, view: View) {
        val setting = SharePopupWindow(getActivity(), it)
        // The popup needs an explicit size, and measuring with UNSPECIFIED gives the content's
        // natural width and height.
        setting.binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        setting.width = setting.binding.root.measuredWidth
        setting.height = setting.binding.root.measuredHeight
        // overlapAnchor exists only from API 23. Older versions show the popup below the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setting.overlapAnchor = true
        }
        setting.showAsDropDown(view)
    }

    private fun onPauseResumeClick(it: DownloadInfo) {
        model.pauseOrResume(it)
    }

    private fun onItemClick(it: DownloadInfo) {
        listener.onPlayClicked?.invoke(it)
    }

    private fun setVideoInfoItem(videoInfoItem: DownloadInfo?) {
        this.videoInfoItem = videoInfoItem
    }

    private fun updateButton(status: DownloadStatus) {
        // the first two statuses offer pause, the next two offer resume
        when (status.ordinal) {
            0, 1 -> {
                binding.buttonLeftText.setTextColor(
                    ContextCompat.getColor(binding.root.context, R.color.item_video_text_pause_color)
                )
                binding.buttonLeftText.setDrawableStart(R.drawable.video_item_pause_icon)
                binding.buttonLeftText.text = itemView.context.getString(R.string.pause)
            }
            2, 3 -> {
                binding.buttonLeftText.setTextColor(
                    ContextCompat.getColor(binding.root.context,
                        R.color.item_video_text_resume_color)
                )
                binding.buttonLeftText.setDrawableStart(R.drawable.video_item_resume_icon)
                binding.buttonLeftText.text = itemView.context.getString(R.string.resume)
            }
            else -> {}
        }
    }

    private fun updateRootClick() {
        // Taps and long presses open the item only once it is completed. Otherwise both listeners
        // are cleared, so a recycled holder keeps none from an earlier item.
        val hasClick = videoInfoItem?.let { AppNavigator.isCompleted(it) } ?: false
        if (hasClick) {
            binding.root.setOnClickListener {
                videoInfoItem?.let {
                    onItemClick(it)
                }
            }
            binding.root.setOnLongClickListener {
                videoInfoItem?.let {
                    listener.onMoreClicked?.invoke(it)
                }
                // Returning true consumes the long press, so no click follows it.
                return@setOnLongClickListener true
            }
        } else {
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)
        }
    }
}
