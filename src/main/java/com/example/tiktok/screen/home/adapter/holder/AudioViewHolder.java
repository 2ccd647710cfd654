/*
 * Binds one audio row of the home list and routes its buttons. build stores the item in audioItem,
 * sets the image, installs the click listeners and then applies the download state. updateState
 * and updateProgress refresh the row later without reinstalling listeners. Most click handlers
 * read audioItem at click time and do nothing while it or its DownloadInfo is null. They pass the
 * DownloadInfo to the CatchItemListener for share and play, or to BaseCatcherViewModel for
 * pause/resume and for deletion behind a confirmation dialog.
 */
package com.example.tiktok.screen.home.adapter.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.text.format.Formatter;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;


import com.example.tiktok.databinding.HomeAudioItemBinding;
import com.example.tiktok.screen.BaseCatcherViewModel;
import dialog.ConfirmDialogHelper;
import com.videodownloaderfortiktok.snaptik.R;

import extensions.CatchItemsKt;
import model.DownloadInfo;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

import app.download.model.DownloadState;
import app.download.model.ListItem;
import app.listener.CatchItemListener;
import app.download.model.MediaItem;
import app.ui.common.ViewBindingAdapters;

public final class AudioViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    private final ComponentActivity activity;
    /**
     * The row's current item, replaced by build, updateProgress and setAudioItem and read by the
     * click handlers when clicked, so a click after a rebind acts on the newer item.
     */
    private ListItem.AudioListItem audioItem;
    private final HomeAudioItemBinding binding;
    private final BaseCatcherViewModel baseViewModel;
    private final CatchItemListener listener;

    public static final class Companion {
        private Companion() {
        }
    }

    public AudioViewHolder(ComponentActivity activity, HomeAudioItemBinding binding, BaseCatcherViewModel baseViewModel, CatchItemListener listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(baseViewModel, "baseViewModel");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.activity = activity;
        this.binding = binding;
        this.baseViewModel = baseViewModel;
        this.listener = listener;
    }

    private final void initView(ListItem.AudioListItem audioCatchItem) {
        MediaItem mediaItem = audioCatchItem.dataItem;
        if (mediaItem instanceof MediaItem.AudioMediaItem) {
            Objects.requireNonNull((MediaItem.AudioMediaItem) mediaItem);
            Intrinsics.checkNotNullExpressionValue(this.binding.audioImg, "binding.audioImg");
            // An audio media item carries no info, so there is no cover URL and the image is left
            // as it is.
            ViewBindingAdapters.loadImageUrl(this.binding.audioImg, null);
        }
    }

    private final void initOnClick() {
        final HomeAudioItemBinding binding = this.binding;
        // Runs on every build. setOnClickListener replaces the previous listener on each view, so
        // rebinding a recycled holder does not stack handlers.
        binding.downloadBtn.setOnClickListener(view -> handleAudioInfo(this, view));
        binding.pauseResumeBtn.setOnClickListener(view -> handlePauseOrResume(this, view));
        binding.deleteBtn.setOnClickListener(view -> handleStopDownload(this, view));
        // setBtn and playImg both end in onPlayAudioClicked with the same DownloadInfo.
        binding.setBtn.setOnClickListener(view -> handlePlayAudioItem(this, view));
        binding.shareBtn.setOnClickListener(view -> handleShareAudio(this, view));
        binding.downloadedDeleteBtn.setOnClickListener(view -> handleDeleteAudio(this, view));
        binding.playImg.setOnClickListener(view -> handlePlayAudio(this, view));
    }

    /**
     * Also stores catchItem as audioItem, so progress updates keep the click handlers pointed at
     * the latest item. With no DownloadInfo, nothing on screen changes.
     */
    public final void updateProgress(ListItem.AudioListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        final HomeAudioItemBinding binding = this.binding;
        this.audioItem = catchItem;
        DownloadInfo downloadInfo = catchItem.downloadInfo;
        if (downloadInfo != null) {
            // A pending download gets an indeterminate bar and no text change; the return skips
            // both numeric branches.
            if (CatchItemsKt.getDownloadState(catchItem) == DownloadState.PENDING) {
                binding.downloadingProgress.setIndeterminate(true);
                return;
            }
            // With a known total, the bar takes getProgress(). The text formats percent_string
            // with that value and a literal "%" as its two arguments, for example 42 and "%".
            if (downloadInfo.total > 0) {
                binding.downloadingProgress.setProgress(downloadInfo.getProgress());
                AppCompatTextView appCompatTextView = binding.progressPercentTxt;
                Locale locale = Locale.getDefault();
                String string = this.activity.getString(R.string.percent_string);
                Intrinsics.checkNotNullExpressionValue(string, "activity.getString(R.string.percent_string)");
                Object[] objArr = {Integer.valueOf(downloadInfo.getProgress()), "%"};
                String format = String.format(locale, string, Arrays.copyOf(objArr, objArr.length));
                Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
                appCompatTextView.setText(format);
                return;
            }
            // A total of zero or less gives no percentage, so the text shows the bytes received so
            // far (offset) as a short size such as "1.2 MB", and the bar keeps its last value.
            binding.progressPercentTxt.setText(Formatter.formatShortFileSize(binding.progressPercentTxt.getContext(), downloadInfo.offset));
        }
    }

    public static final void handleShareAudio(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListItem.AudioListItem audioListItem = this$0.audioItem;
        if (audioListItem != null) {
            DownloadInfo downloadInfo = audioListItem.downloadInfo;
            if (downloadInfo != null) {
                this$0.listener.onShareDataClicked(downloadInfo);
            }
        }
    }

    public static final void handleStopDownload(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Asks for confirmation first. The item is read at the click, so the delete acts on the
        // item bound then, even if the row is rebound while the dialog is open.
        ListItem.AudioListItem audioListItem = this$0.getAudioItem();
        ConfirmDialogHelper.show(this$0.activity, R.string.do_you_want_to_stop_downloading_this_audio, () -> {
            if (audioListItem != null) {
                DownloadInfo downloadInfo = audioListItem.downloadInfo;
                if (downloadInfo != null) {
                    AudioViewHolder audioViewHolder = this$0;
                    // Stopping and deleting both go through the same view-model delete, with the
                    // activity as context.
                    audioViewHolder.baseViewModel.delete(audioViewHolder.activity, downloadInfo);
                }
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Bound to setBtn; makes the same listener call as handlePlayAudio.
     */
    public static final void handlePlayAudioItem(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListItem.AudioListItem audioListItem = this$0.audioItem;
        if (audioListItem != null) {
            DownloadInfo downloadInfo = audioListItem.downloadInfo;
            if (downloadInfo != null) {
                this$0.listener.onPlayAudioClicked(downloadInfo);
            }
        }
    }

    private static final void handleAudioInfo(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListItem.AudioListItem audioListItem = this$0.audioItem;
        MediaItem dataItem = audioListItem != null ? audioListItem.dataItem : null;
        if (dataItem instanceof MediaItem.AudioMediaItem) {
            // No action for audio media items
        }
    }

    public static final void handlePlayAudio(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListItem.AudioListItem audioListItem = this$0.audioItem;
        if (audioListItem != null) {
            DownloadInfo downloadInfo = audioListItem.downloadInfo;
            if (downloadInfo != null) {
                this$0.listener.onPlayAudioClicked(downloadInfo);
            }
        }
    }

    /**
     * Passes only the DownloadInfo and no direction; the choice between pausing and resuming is
     * left to the view model.
     */
    private static final void handlePauseOrResume(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListItem.AudioListItem audioListItem = this$0.audioItem;
        if (audioListItem != null) {
            DownloadInfo downloadInfo = audioListItem.downloadInfo;
            if (downloadInfo != null) {
                this$0.baseViewModel.pauseOrResume(downloadInfo);
            }
        }
    }

    /**
     * Follows the same flow as handleStopDownload with the delete prompt. The item is captured at
     * click time, and delete runs inside the callback given to ConfirmDialogHelper.
     */
    private static final void handleDeleteAudio(AudioViewHolder this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        ListItem.AudioListItem audioListItem = this$0.getAudioItem();
        ConfirmDialogHelper.show(this$0.activity, R.string.do_you_want_to_delete_this_audio, () -> {
            if (audioListItem != null) {
                DownloadInfo downloadInfo = audioListItem.downloadInfo;
                if (downloadInfo != null) {
                    AudioViewHolder audioViewHolder = this$0;
                    audioViewHolder.baseViewModel.delete(audioViewHolder.activity, downloadInfo);
                }
            }
            return Unit.INSTANCE;
        });
    }

    public final void build(ListItem.AudioListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        // Setting audioItem first means the listeners installed next, and the state update,
        // already see this item.
        this.audioItem = catchItem;
        initView(catchItem);
        initOnClick();
        updateState(catchItem);
    }

    public final ListItem.AudioListItem getAudioItem() {
        return this.audioItem;
    }

    public final void setAudioItem(ListItem.AudioListItem audioListItem) {
        this.audioItem = audioListItem;
    }

    /**
     * Sets the binding's state from getDownloadState, then refreshes the progress bar and text for
     * the same item.
     */
    public final void updateState(ListItem.AudioListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        this.binding.setState(CatchItemsKt.getDownloadState(catchItem));
        updateProgress(catchItem);
    }
}
