/*
 * Binds one fetched video row and routes its three buttons. build stores the item and fills
 * thumbnail, caption, user name and duration from the first available entry. It then shows only
 * the sub layouts and cover controls whose entry exists and binds those sub layouts. The update
 * methods later refresh a single part and replace the stored item. Click handlers read the stored
 * item when clicked: play opens a completed download, cover opens or fetches the cover image, and
 * the third button shares the input link with another app.
 */
package com.example.tiktok.screen.home.adapter.holder;

import kotlin.jvm.internal.Intrinsics;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.BindingAdapters;
import app.ui.common.ViewBindingAdapters;
import app.download.model.HomeDataInfo;
import app.download.model.ListItem;

import com.example.tiktok.databinding.HomeVideoItemBinding;
import com.example.tiktok.screen.BaseCatcherViewModel;
import com.example.tiktok.ui.home.VideoDownloadStatusLayout;
import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;
import model.DownloadStatus;

import navigation.AppNavigator;

import java.util.Arrays;

import kotlin.Pair;

import app.listener.CatchItemListener;

/**
 * Row for one fetched video with up to three optional entries: noWatermark, watermark and cover.
 * Each Pair pairs a HomeDataInfo (first) with a second: a DownloadInfo for the two video
 * entries and a String for the cover.
 */
public final class VideoViewHolder extends RecyclerView.ViewHolder {

    public static final VideoCompanion Companion = new VideoCompanion();
    /**
     * Context for the cover toast and for its string lookup.
     */
    private final ComponentActivity activity;
    private final HomeVideoItemBinding binding;
    private final BaseCatcherViewModel baseViewModel;
    /**
     * Receives cover open and cover download requests, and is handed to both sub layouts in
     * bindData.
     */
    private final CatchItemListener listener;
    /**
     * Null until build or an update method runs; the play and cover handlers read it at click time
     * and do nothing while it is null.
     */
    private ListItem.VideoListItem videoItem;

    public VideoViewHolder(ComponentActivity activity, HomeVideoItemBinding binding, BaseCatcherViewModel baseViewModel, CatchItemListener listener) {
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

    /**
     * Sends the view model's current input text as plain text to one fixed package. Any exception
     * from that send is printed and treated as the app being absent, so its store listing opens,
     * first by market: URI and then as an https page if no store app handles it.
     */
    public static final void handleShareClick(VideoViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(holder, "this$0");
        Context context = view.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "it.context");
        String inputText = holder.baseViewModel.getInputText();
        Intrinsics.checkNotNullParameter(inputText, "url");
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.setPackage("com.snapmate.tiktokdownloadernowatermark");
            intent.putExtra("android.intent.extra.TEXT", inputText);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            // The target app is missing: open its store listing instead
            try {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.snapmate.tiktokdownloadernowatermark")));
            } catch (ActivityNotFoundException e2) {
                context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.snapmate.tiktokdownloadernowatermark")));
            }
        }
    }

    /**
     * Does nothing unless the item has a cover entry whose HomeDataInfo is set. A non-null String
     * as the second value means the cover is available, so it goes to onOpenCoverImage. Otherwise
     * a short toast is shown and the cover's HomeDataInfo is passed to onDownloadClicked.
     */
    public static final void handleCoverClick(VideoViewHolder holder, View view) {
        Pair mediaEntry;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        ListItem.VideoListItem videoListItem = holder.videoItem;
        if (videoListItem != null && (mediaEntry = videoListItem.cover) != null) {
            HomeDataInfo homeDataInfo = (HomeDataInfo) mediaEntry.getFirst();
            if (homeDataInfo != null) {
                ListItem.VideoListItem videoListItem2 = holder.videoItem;
                String urlDisplay = (videoListItem2 == null || (mediaEntry = videoListItem2.cover) == null) ? null : (String) mediaEntry.getSecond();
                if (urlDisplay != null) {
                    holder.listener.onOpenCoverImage(urlDisplay);
                } else {
                    Toast.makeText(holder.activity, holder.activity.getString(R.string.cover_downloading), 0).show();
                    holder.listener.onDownloadClicked(homeDataInfo);
                }
            }
        }
    }

    /**
     * Finds the HomeDataInfo id of an entry whose DownloadInfo state is COMPLETED and hands it to
     * AppNavigator.openUrl. Example: no-watermark still in progress and watermark COMPLETED gives
     * the watermark id. If neither entry is COMPLETED, or both are absent, the click does nothing.
     */
    public static final void handleDownloadClick(VideoViewHolder holder, View view) {
        Pair<HomeDataInfo, DownloadInfo> mediaEntry;
        DownloadInfo downloadInfo;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        DownloadStatus downloadStatus = DownloadStatus.COMPLETED;
        ListItem.VideoListItem videoListItem = holder.videoItem;
        if (videoListItem != null) {
            String str = null;
            // Prefers the finished no-watermark download, then the finished watermark one
            if (videoListItem != null && (mediaEntry = videoListItem.noWatermark) != null && (downloadInfo = (DownloadInfo) mediaEntry.getSecond()) != null && downloadInfo.getState() == downloadStatus) {
                str = ((HomeDataInfo) mediaEntry.getFirst()).id;
            } else {
                Pair<HomeDataInfo, DownloadInfo> mediaEntry2 = videoListItem.watermark;
                if (mediaEntry2 != null && (downloadInfo = (DownloadInfo) mediaEntry2.getSecond()) != null && downloadInfo.getState() == downloadStatus) {
                    str = ((HomeDataInfo) mediaEntry2.getFirst()).id;
                }
            }
            if (str != null) {
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "view.context");
                AppNavigator.openUrl(context, str);
            }
        }
    }

    /**
     * Each text field falls back across noWatermark, watermark and cover in that order. It takes
     * the first non-null value for that specific field, and uses an empty string when no entry has
     * it.
     */
    private final void initView(ListItem.VideoListItem catchItem) {
        String str;
        String str2;
        String str3;
        long j;
        HomeDataInfo info;
        HomeVideoItemBinding homeVideoItemBinding = this.binding;
        AppCompatImageView appCompatImageView = homeVideoItemBinding.videoImg;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "videoImg");
        Intrinsics.checkNotNullParameter(catchItem, "<this>");
        Pair mediaEntry = catchItem.noWatermark;
        if (mediaEntry == null || (info = (HomeDataInfo) mediaEntry.getFirst()) == null || (str = info.thumbnailUrl) == null) {
            Pair mediaEntry2 = catchItem.watermark;
            if (mediaEntry2 == null || (info = (HomeDataInfo) mediaEntry2.getFirst()) == null || (str = info.thumbnailUrl) == null) {
                Pair mediaEntry3 = catchItem.cover;
                if (mediaEntry3 == null || (info = (HomeDataInfo) mediaEntry3.getFirst()) == null || (str = info.thumbnailUrl) == null) {
                    str = "";
                }
            }
        }
        ViewBindingAdapters.loadImageUrl(appCompatImageView, str);
        TextView textView = homeVideoItemBinding.title;
        Pair mediaEntry4 = catchItem.noWatermark;
        if (mediaEntry4 == null || (info = (HomeDataInfo) mediaEntry4.getFirst()) == null || (str2 = info.caption) == null) {
            Pair mediaEntry5 = catchItem.watermark;
            if (mediaEntry5 == null || (info = (HomeDataInfo) mediaEntry5.getFirst()) == null || (str2 = info.caption) == null) {
                Pair mediaEntry6 = catchItem.cover;
                if (mediaEntry6 == null || (info = (HomeDataInfo) mediaEntry6.getFirst()) == null || (str2 = info.caption) == null) {
                    str2 = "";
                }
            }
        }
        textView.setText(str2);
        TextView textView2 = homeVideoItemBinding.userName;
        Pair mediaEntry7 = catchItem.noWatermark;
        if (mediaEntry7 == null || (info = (HomeDataInfo) mediaEntry7.getFirst()) == null || (str3 = info.userName) == null) {
            Pair mediaEntry8 = catchItem.watermark;
            if (mediaEntry8 == null || (info = (HomeDataInfo) mediaEntry8.getFirst()) == null || (str3 = info.userName) == null) {
                Pair mediaEntry9 = catchItem.cover;
                if (mediaEntry9 == null || (info = (HomeDataInfo) mediaEntry9.getFirst()) == null || (str3 = info.userName) == null) {
                    str3 = "";
                }
            }
        }
        // With no user name found in any entry the label reads just "@".
        String format = String.format("@%s", Arrays.copyOf(new Object[]{str3}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        textView2.setText(format);
        AppCompatTextView appCompatTextView = homeVideoItemBinding.durationVideoTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "durationVideoTxt");
        // Unlike the text fields, duration is taken from the first entry whose HomeDataInfo
        // exists, with no check on the field itself. Example: noWatermark absent and watermark
        // duration 15 gives 15. With no usable entry, -1 is passed to setDuration.
        Pair mediaEntry10 = catchItem.noWatermark;
        if (mediaEntry10 == null || (info = (HomeDataInfo) mediaEntry10.getFirst()) == null) {
            Pair mediaEntry11 = catchItem.watermark;
            if (mediaEntry11 != null && (info = (HomeDataInfo) mediaEntry11.getFirst()) != null) {
                j = info.duration;
            } else {
                Pair mediaEntry12 = catchItem.cover;
                if (mediaEntry12 != null && (info = (HomeDataInfo) mediaEntry12.getFirst()) != null) {
                    j = info.duration;
                } else {
                    j = -1;
                }
            }
        } else {
            j = info.duration;
        }
        BindingAdapters.setDuration(appCompatTextView, j);
    }

    /**
     * Runs on every build; each setOnClickListener call replaces the earlier listener, so
     * rebinding a recycled holder does not stack handlers.
     */
    private final void initOnClick() {
        this.binding.playImg.setOnClickListener(view -> handleDownloadClick(this, view));
        this.binding.coverDownloadBtn.setOnClickListener(view -> handleCoverClick(this, view));
        this.binding.musicDownloadBtn.setOnClickListener(view -> handleShareClick(this, view));
    }

    /**
     * The item is stored first because the click handlers and updateStateCover read videoItem.
     * Visibility is set before the sub layouts are bound. Sub layouts for absent entries stay
     * unbound, but updateStatus has hidden them.
     */
    public final void build(ListItem.VideoListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        this.videoItem = catchItem;
        initView(catchItem);
        initOnClick();
        updateStatus(catchItem);
        updateDataToSubView(catchItem);
        updateStateCover(catchItem);
    }

    public final ListItem.VideoListItem getVideoItem() {
        return this.videoItem;
    }

    public final void setVideoItem(ListItem.VideoListItem videoListItem) {
        this.videoItem = videoListItem;
    }

    /**
     * Refreshes only the no-watermark sub layout's progress. The stored item is still replaced, so
     * a later play click sees the new download state.
     */
    public final void updateProgressNoWaterMark(ListItem.VideoListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        this.videoItem = catchItem;
        this.binding.noWatermarkViewGroup.updateProgress(catchItem);
    }

    /**
     * Same as the no-watermark progress refresh, but for the watermark sub layout only.
     */
    public final void updateProgressWaterMark(ListItem.VideoListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        this.videoItem = catchItem;
        this.binding.watermarkViewGroup.updateProgress(catchItem);
    }

    /**
     * Each state refresh replaces videoItem and forwards to one sub layout only, leaving the
     * header fields and cover controls as they were.
     */
    public final void updateStateNoWaterMark(ListItem.VideoListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        this.videoItem = catchItem;
        this.binding.noWatermarkViewGroup.updateState(catchItem);
    }

    public final void updateStateWaterMark(ListItem.VideoListItem catchItem) {
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        this.videoItem = catchItem;
        this.binding.watermarkViewGroup.updateState(catchItem);
    }

    /**
     * A sub layout is bound only when its entry exists. Only the watermark group gets
     * setNoWaterMark(false) before bindData; the no-watermark group gets no such call here.
     */
    private final void updateDataToSubView(ListItem.VideoListItem catchItem) {
        HomeVideoItemBinding homeVideoItemBinding = this.binding;
        Pair noWatermarkEntry = catchItem.noWatermark;
        Pair watermarkEntry = catchItem.watermark;
        if (noWatermarkEntry != null) {
            homeVideoItemBinding.noWatermarkViewGroup.bindData(catchItem, this.baseViewModel, this.listener);
        }
        if (watermarkEntry != null) {
            homeVideoItemBinding.watermarkViewGroup.setNoWaterMark(false);
            homeVideoItemBinding.watermarkViewGroup.bindData(catchItem, this.baseViewModel, this.listener);
        }
    }

    /**
     * Shows each part only when its entry exists. The cover entry alone controls three views: the
     * button, its icon and its label.
     */
    private final void updateStatus(ListItem.VideoListItem catchItem) {
        HomeVideoItemBinding homeVideoItemBinding = this.binding;
        Pair noWatermarkEntry = catchItem.noWatermark;
        Pair watermarkEntry = catchItem.watermark;
        Pair coverEntry = catchItem.cover;
        VideoDownloadStatusLayout videoDownloadStatusLayout = homeVideoItemBinding.noWatermarkViewGroup;
        Intrinsics.checkNotNullExpressionValue(videoDownloadStatusLayout, "noWatermarkViewGroup");
        ViewBindingAdapters.bindVisibleIf(videoDownloadStatusLayout, noWatermarkEntry != null);
        VideoDownloadStatusLayout videoDownloadStatusLayout2 = homeVideoItemBinding.watermarkViewGroup;
        Intrinsics.checkNotNullExpressionValue(videoDownloadStatusLayout2, "watermarkViewGroup");
        ViewBindingAdapters.bindVisibleIf(videoDownloadStatusLayout2, watermarkEntry != null);
        View view = homeVideoItemBinding.coverDownloadBtn;
        Intrinsics.checkNotNullExpressionValue(view, "coverDownloadBtn");
        ViewBindingAdapters.bindVisibleIf(view, coverEntry != null);
        AppCompatImageView appCompatImageView = homeVideoItemBinding.coverDownloadedIconImg;
        Intrinsics.checkNotNullExpressionValue(appCompatImageView, "coverDownloadedIconImg");
        ViewBindingAdapters.bindVisibleIf(appCompatImageView, coverEntry != null);
        AppCompatTextView appCompatTextView = homeVideoItemBinding.coverDownloadedTxt;
        Intrinsics.checkNotNullExpressionValue(appCompatTextView, "coverDownloadedTxt");
        ViewBindingAdapters.bindVisibleIf(appCompatTextView, coverEntry != null);
    }

    /**
     * Chooses the cover icon and label by whether the cover's second value is non-null. This is
     * the same test handleCoverClick uses to pick between opening and downloading. With no cover
     * entry nothing changes here; when called from build, updateStatus has already hidden those
     * views.
     */
    public final void updateStateCover(ListItem.VideoListItem catchItem) {
        Pair mediaEntry;
        Intrinsics.checkNotNullParameter(catchItem, "catchItem");
        HomeVideoItemBinding homeVideoItemBinding = this.binding;
        this.videoItem = catchItem;
        // Read back right after the assignment, so it is non-null; only a missing cover entry
        // skips the block.
        ListItem.VideoListItem videoListItem = this.videoItem;
        if (videoListItem != null && (mediaEntry = videoListItem.cover) != null) {
            AppCompatImageView appCompatImageView = homeVideoItemBinding.coverDownloadedIconImg;
            Intrinsics.checkNotNullExpressionValue(appCompatImageView, "coverDownloadedIconImg");
            appCompatImageView.setImageResource(mediaEntry.getSecond() != null ? R.drawable.home_item_downloaded_icon : R.drawable.home_item_download_watermark_icon);
            TextView textView = homeVideoItemBinding.coverDownloadedTxt;
            Intrinsics.checkNotNullExpressionValue(textView, "coverDownloadedTxt");
            textView.setText(mediaEntry.getSecond() != null ? R.string.cover_downloaded : R.string.cover);
        }
    }

    public static final class VideoCompanion {}
}
