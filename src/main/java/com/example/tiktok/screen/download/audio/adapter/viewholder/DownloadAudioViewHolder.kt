/*
 * Displays one audio download row and sends its clicks either to AudioViewModel or to
 * AudioAdapter.OnAudioListener. bindView fills the fixed fields and then calls updateState, which
 * runs updateProgress, updateStatusView, updateButton and updateRootClick in that order. The
 * adapter may also call updateProgress or updateState alone for partial refreshes. The only
 * mutable state is audioInfoItem: updateProgress stores the current DownloadInfo there, and every
 * click handler reads it at click time and does nothing while it is null. Button listeners are set
 * once in init, but the root click and long-click are reset on every state update.
 */
package com.example.tiktok.screen.download.audio.adapter.viewholder

import android.text.format.Formatter
import android.view.View
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.example.tiktok.databinding.DownloadAudioItemBinding
import com.example.tiktok.screen.download.audio.AudioViewModel
import com.example.tiktok.screen.download.audio.adapter.AudioAdapter
import com.example.tiktok.screen.download.audio.data.TikDownloadAudioItem
import com.videodownloaderfortiktok.snaptik.R
import model.DownloadInfo
import model.DownloadStatus
import model.DownloadStatus.COMPLETED
import model.DownloadStatus.ERROR
import model.DownloadStatus.PAUSED
import model.DownloadStatus.PROGRESS
import app.ui.binding.BindingAdapters
import app.ui.common.AndroidUtils
import app.ui.common.ViewBindingAdapters
import dialog.ConfirmDialogHelper
import java.util.Locale

/**
 * model receives pause/resume and delete requests, and listener receives play and show-more
 * requests.
 */
class DownloadAudioViewHolder(
    private val binding: DownloadAudioItemBinding,
    private val listener: AudioAdapter.OnAudioListener,
    private val model: AudioViewModel,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * This only registers listeners, and they read audioInfoItem when clicked. That is why it does
     * not matter that the audioInfoItem initializer below runs after this block.
     */
    init {
        initClick()
    }

    private var audioInfoItem: DownloadInfo? = null

    /**
     * This sets the status text and the progress bar mode, then hands each status-dependent view,
     * together with the statuses that govern it, to ViewBindingAdapters, which decides visibility.
     */
    private fun updateStatusView(status: DownloadStatus) {
        with(binding) {
            this.status.text = AndroidUtils.downloadStateText(status, root.context)
            // Only PENDING shows an indeterminate bar; every other status shows the stored
            // progress value.
            progressBar.isIndeterminate = status == DownloadStatus.PENDING
            ViewBindingAdapters.hideForStatuses(downloadStatus, status, COMPLETED)
            ViewBindingAdapters.setVisibilityByStatus(downloadFail, status, arrayOf(ERROR), false)
            ViewBindingAdapters.hideForStatuses(progressBar, status, ERROR)
            ViewBindingAdapters.hideForStatuses(this.status, status, ERROR)
            ViewBindingAdapters.setVisibilityByStatus(percent, status, arrayOf(PROGRESS, PAUSED), false)
            ViewBindingAdapters.hideForStatuses(buttonLeft, status, COMPLETED)
            ViewBindingAdapters.hideForStatuses(buttonLeftText, status, COMPLETED)
            ViewBindingAdapters.hideForStatuses(buttonRightText, status, COMPLETED)
            ViewBindingAdapters.hideForStatuses(buttonRight, status, COMPLETED)
            ViewBindingAdapters.hideForStatuses(horizontalDivider, status, COMPLETED)
            ViewBindingAdapters.hideForStatuses(verticalDivider, status, COMPLETED)
            ViewBindingAdapters.setVisibilityByStatus(more, status, arrayOf(COMPLETED), true)
        }
    }

    /**
     * This fills the fields that do not change during a download, then calls updateState, which
     * also stores item.info into audioInfoItem for the click handlers.
     */
    fun bindView(item: TikDownloadAudioItem.AudioItem) {
        with(binding) {
            item.info.apply {
                ViewBindingAdapters.loadImageUrl(binding.cover, this.thumbnailUrl)
                binding.title.text = this.caption
                // Formatting with Locale.ENGLISH keeps the author text the same whatever the
                // device locale is.
                binding.author.text = String.format(
                    Locale.ENGLISH,
                    root.resources.getString(R.string.user_name_format),
                    this.userName
                )
                BindingAdapters.setDuration(binding.duration, this.duration)
            }
            updateState(item)
            updateRootClick()
        }
    }

    fun updateProgress(item: TikDownloadAudioItem.AudioItem) {
        with(binding) {
            // The item is stored first so that click handlers act on the latest info, even when
            // only a progress payload arrived.
            setAudioInfoItem(item.info)
            // In the else branch the progress bar is left alone, so it keeps whatever value it
            // last had.
            if (item.info.status == 3 || item.info.status == 2) {
                progressBar.progress = item.info.progress
                percent.text =
                    String.format(
                        Locale.ENGLISH,
                        root.context.getString(R.string.format_percent),
                        item.info.progress
                    )
            } else {
                percent.text = Formatter.formatShortFileSize(percent.context, item.info.fileSize)
            }
        }
    }

    /**
     * updateProgress has to run first, because it sets audioInfoItem, and updateRootClick reads
     * audioInfoItem to check isFinished.
     */
    fun updateState(item: TikDownloadAudioItem.AudioItem) {
        updateProgress(item)
        updateStatusView(item.info.state)
        updateButton(item.info.state)
        updateRootClick()
    }

    private fun invokeShowMoreListener(view: View) {
        audioInfoItem?.apply {
            listener.showMoreListener?.invoke(this)
        }
    }

    private fun invokePlayAudioListener(view: View) {
        audioInfoItem?.apply {
            listener.playAudioListener?.invoke(this)
        }
    }

    /**
     * A tap on the root plays the same info as a tap on audioIcon.
     */
    private fun invokeRootPlayAudioListener(view: View) {
        audioInfoItem?.apply {
            listener.playAudioListener?.invoke(this)
        }
    }

    /**
     * The current info is passed to the model, which decides whether to pause or resume.
     */
    private fun pauseOrResumeAudio(view: View) {
        audioInfoItem?.apply {
            model.pauseOrResume(this)
        }
    }

    private fun initClick() {
        binding.apply {
            buttonLeft.setOnClickListener { pauseOrResumeAudio(it) }

            // audioInfoItem is read when the button is pressed, so a rebind while the dialog is
            // open does not change which item is deleted. If it is null, nothing happens.
            buttonRight.setOnClickListener {
                val pressedItem = audioInfoItem
                ConfirmDialogHelper.show(
                    root.context,
                    R.string.do_you_want_to_delete_this_audio
                ) {
                    pressedItem?.let { it1 ->
                        model.delete(
                            activity,
                            it1
                        )
                    }
                }
            }
            audioIcon.setOnClickListener { invokePlayAudioListener(it) }
            more.setOnClickListener { invokeShowMoreListener(it) }
        }
    }

    @JvmName("assignAudioInfoItem")
    private fun setAudioInfoItem(audioInfoItem: DownloadInfo?) {
        this.audioInfoItem = audioInfoItem
    }

    /**
     * Only PROGRESS/PENDING and PAUSED/ERROR restyle the left button. Any other status leaves the
     * text, color and icon from this holder's previous bind.
     */
    private fun updateButton(status: DownloadStatus) {
        binding.apply {
            when (status) {
                DownloadStatus.PROGRESS, DownloadStatus.PENDING -> {
                    buttonLeftText.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.item_audio_text_pause_color
                        )
                    )
                    // The icon is set on the start side, so it follows the layout direction in RTL
                    // locales.
                    buttonLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_item_pause_icon, 0, 0, 0)
                    buttonLeftText.text = itemView.context.getString(R.string.pause)
                }

                DownloadStatus.PAUSED, DownloadStatus.ERROR -> {
                    buttonLeftText.setTextColor(
                        ContextCompat.getColor(
                            root.context,
                            R.color.item_audio_text_resume_color
                        )
                    )
                    buttonLeftText.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.audio_item_resume_icon, 0, 0, 0)
                    buttonLeftText.text = itemView.context.getString(R.string.resume)
                }

                else -> {}
            }
        }
    }

    /**
     * When audioInfoItem is null or not finished, both listeners are cleared, so a recycled holder
     * does not keep handlers from an earlier finished row.
     */
    private fun updateRootClick() {
        binding.apply {
            if (audioInfoItem?.isFinished() == true) {
                root.setOnClickListener { invokeRootPlayAudioListener(it) }
                root.setOnLongClickListener {
                    audioInfoItem?.apply {
                        listener.showMoreListener?.invoke(this)
                    }
                    // Returning true consumes the long-press, so no ordinary click follows it.
                    true
                }
            } else {
                root.setOnClickListener(null)
                root.setOnLongClickListener(null)
            }
        }
    }

    /**
     * The cast assumes the row's context is a ComponentActivity. Any other context type throws
     * ClassCastException when a delete is confirmed.
     */
    private val activity: ComponentActivity get() = binding.root.context as ComponentActivity

    companion object {
        @JvmStatic
        fun initLambda7(holder: DownloadAudioViewHolder, view: View) {
            holder.binding.buttonRight.callOnClick()
        }
    }
}
