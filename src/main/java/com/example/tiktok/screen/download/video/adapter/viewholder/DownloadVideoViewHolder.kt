/*
 * Shows one download in the list and turns taps on it into calls on VideoViewModel, the adapter's
 * listener or a share popup. The adapter calls bindView for a full bind, or updateProgress and
 * updateState for partial ones. Every path runs through updateProgress, which stores the
 * DownloadInfo that the click handlers read. Click listeners are installed once in init and look
 * up that stored item when tapped, so they act on the download bound at the time of the tap. The
 * visibility of buttons, progress and status views follows the download state, and the row itself
 * is clickable only for finished downloads.
 */
package com.example.tiktok.screen.download.video.adapter.viewholder

import android.os.Build
import android.text.format.Formatter
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import dialog.ConfirmDialogHelper
import model.DownloadInfo
import model.DownloadStatus
import app.list.ListItem as TikDownloadVideoItem
import app.sharepopup.SharePopupWindow
import app.ui.binding.BindingAdapters
import app.ui.common.AndroidUtils
import app.ui.common.ViewBindingAdapters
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

    /**
     * These static entry points forward to the instance handlers. They do nothing until
     * updateProgress has stored a DownloadInfo.
     */
    companion object {
        @JvmStatic
        fun onItemClick(holder: DownloadVideoViewHolder, view: View) {
            holder.videoInfoItem?.let { holder.onItemClick(it) }
        }

        @JvmStatic
        fun onPauseResumeClick(holder: DownloadVideoViewHolder, view: View) {
            holder.videoInfoItem?.let { holder.onPauseResumeClick(it) }
        }
    }

    /**
     * This stays null until the first updateProgress. It is replaced on every bind or payload
     * update and read by every click handler.
     */
    private var videoInfoItem: DownloadInfo? = null

    /**
     * Listeners are set once per holder. They keep no item of their own and read videoInfoItem
     * when clicked.
     */
    init {
        initOnClick()
    }

    private fun updateStateProgress(item: DownloadInfo) {
        val state = item.state
        val downloadProgress = item.progress
        // The bar is determinate only while the state is PROGRESS or PAUSED and progress is above
        // zero. Example: PAUSED at 0 stays indeterminate, while PROGRESS at 40 shows a filled bar.
        val indeterminate =
            (state != DownloadStatus.PROGRESS && state != DownloadStatus.PAUSED) || downloadProgress <= 0
        binding.progressBar.isIndeterminate = indeterminate
    }

    private fun updateStatusView(itemVideo: DownloadInfo) = with(binding) {
        val state = itemVideo.state
        updateStateProgress(itemVideo)
        binding.status.text =
            AndroidUtils.downloadStateText(state, binding.root.context)
        // Each view's visibility comes from the state alone. The action buttons, dividers and
        // download status react to COMPLETED, the progress bar, status text and fail view to
        // ERROR, the percent text to PROGRESS and PAUSED, and the more button to COMPLETED.
        ViewBindingAdapters.hideForStatuses(downloadStatus, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.setVisibilityByStatus(downloadFail, state, arrayOf(DownloadStatus.ERROR), false)
        ViewBindingAdapters.hideForStatuses(progressBar, state, DownloadStatus.ERROR)
        ViewBindingAdapters.hideForStatuses(status, state, DownloadStatus.ERROR)
        ViewBindingAdapters.setVisibilityByStatus(percent, state, arrayOf(DownloadStatus.PROGRESS, DownloadStatus.PAUSED), false)
        ViewBindingAdapters.hideForStatuses(buttonLeft, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.hideForStatuses(buttonLeftText, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.hideForStatuses(buttonRightText, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.hideForStatuses(buttonRight, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.hideForStatuses(horizontalDivider, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.hideForStatuses(verticalDivider, state, DownloadStatus.COMPLETED)
        ViewBindingAdapters.setVisibilityByStatus(more, state, arrayOf(DownloadStatus.COMPLETED), true)
    }

    /**
     * This assumes the holder's views were inflated with a ComponentActivity context; any other
     * context makes the cast throw ClassCastException.
     */
    private fun getActivity() = binding.root.context as ComponentActivity

    /**
     * Only the fields that do not change during a download (cover, title, author, duration,
     * watermark tag) are set here. updateState then fills in everything that does change.
     */
    fun bindView(itemVideo: TikDownloadVideoItem.VideoItem) {
        val videoData = itemVideo.videoInfo
        with(binding) {
            ViewBindingAdapters.loadThumbnailOrFile(cover, videoData.thumbnailUrl, videoData.path)
            title.text = videoData.caption
            author.text =
                String.format(
                    Locale.ENGLISH,
                    binding.root.resources.getString(R.string.user_name_format),
                    videoData.userName
                )
            BindingAdapters.setDuration(durationVideoTxt, videoData.duration)
            BindingAdapters.setNoWatermark(type, SdkUtils.hasNoWatermark(videoData))
        }
        updateState(itemVideo)
        updateRootClick()
    }

    fun updateProgress(item: TikDownloadVideoItem.VideoItem) {
        // The item is stored first, so a progress-only payload also refreshes what the click
        // handlers act on.
        setVideoInfoItem(item.videoInfo)
        // This checks the numeric status field, not the state enum used elsewhere. For 2 or 3 the
        // percent text shows the progress value; otherwise it shows the file size in short form,
        // such as 12 MB.
        if (item.videoInfo.status == 3 || item.videoInfo.status == 2) {
            binding.progressBar.progress = item.videoInfo.progress
            binding.percent.text = String.format(
                Locale.ENGLISH, binding.root.context.getString(R.string.format_present),
                item.videoInfo.progress
            )
        } else {
            binding.percent.text = Formatter.formatShortFileSize(
                binding.percent.context,
                item.videoInfo.fileSize
            )
        }
    }

    /**
     * The order matters: updateProgress stores the item before updateRootClick reads it to decide
     * whether the row is clickable.
     */
    fun updateState(item: TikDownloadVideoItem.VideoItem) {
        updateStatusView(item.videoInfo)
        updateProgress(item)
        updateButton(item.videoInfo.state)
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
                val itemToDelete = videoInfoItem
                // getActivity runs inside the confirm callback, so the context cast happens only
                // once the user confirms.
                ConfirmDialogHelper.show(
                        binding.root.context, R.string.do_you_want_to_delete_this_video
                ) {
                    // The item is read when the button was tapped, not when the dialog is
                    // confirmed.
                    itemToDelete?.let {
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

    /**
     * The popup's content is measured with unspecified specs, so the window is sized to its
     * content before it is shown as a drop-down from the more button.
     */
    private fun onMoreClick(it: DownloadInfo, view: View) {
        val setting = SharePopupWindow(getActivity(), it)
        setting.binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        setting.width = setting.binding.root.measuredWidth
        setting.height = setting.binding.root.measuredHeight
        // PopupWindow.overlapAnchor exists only from API 23, so on older devices the drop-down is
        // shown without overlapping the anchor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setting.overlapAnchor = true
        }
        setting.showAsDropDown(view)
    }

    private fun onPauseResumeClick(it: DownloadInfo) {
        model.pauseOrResume(it)
    }

    /**
     * A tap on a finished row does the same as the play button.
     */
    private fun onItemClick(it: DownloadInfo) {
        listener.onPlayClicked?.invoke(it)
    }

    @JvmName("assignVideoInfoItem")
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
                binding.buttonLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_item_pause_icon, 0, 0, 0)
                binding.buttonLeftText.text = itemView.context.getString(R.string.pause)
            }
            2, 3 -> {
                binding.buttonLeftText.setTextColor(
                    ContextCompat.getColor(binding.root.context,
                        R.color.item_video_text_resume_color)
                )
                binding.buttonLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.video_item_resume_icon, 0, 0, 0)
                binding.buttonLeftText.text = itemView.context.getString(R.string.resume)
            }
            else -> {}
        }
    }

    private fun updateRootClick() {
        // Only a finished download gets a row click (play) and a long click (more). Otherwise both
        // listeners are cleared, so a recycled holder does not keep them.
        val hasClick = videoInfoItem?.let { it.isFinished() } ?: false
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
                // The long click is consumed even when onMoreClicked is null.
                return@setOnLongClickListener true
            }
        } else {
            binding.root.setOnClickListener(null)
            binding.root.setOnLongClickListener(null)
        }
    }
}
