/*
 * Binds one search result row in the video layout and routes taps to the shared ResultListeners.
 * bind records the item in tikItem, fills the thumbnail, duration, no-watermark badge, title and
 * author, then installs handlers that all read tikItem when they fire. A row tap calls onAudio or
 * onVideo by the item's flag, the more button calls onMore, the video cover calls onVideo, and a
 * long press calls onMore.
 */
package com.example.tiktok.screen.search.result.holder;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.SearchTiktokVideoItemBinding;
import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;

import com.example.tiktok.screen.search.result.data.TiktokSearchItem;

import listener.ResultListeners;

import fenreria.sdk.SdkUtils;

import java.util.Arrays;
import java.util.Locale;

import app.ui.ClickBinder;

import app.ui.binding.BindingAdapters;

import app.ui.common.ViewBindingAdapters;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SearchItemVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public static final Companion Companion = new Companion();
    private final SearchTiktokVideoItemBinding binding;
    private final ResultListeners listener;
    /**
     * Stays null until the first bind, and the click handlers make no listener call while it is
     * null.
     */
    private TiktokSearchItem.TikItem tikItem;

    /**
     * Picks onAudio or onVideo from the item's isAudio flag, not from this layout, so the row tap
     * reaches onAudio if an audio item is bound here.
     */
    public static final void onTikItemClick(SearchItemVideoViewHolder holder, View view) {
        TiktokSearchItem.TikItem item = holder.tikItem;
        if (item != null) {
            DownloadInfo info = item.downloadInfo;
            boolean isAudio = info.isAudio;
            ResultListeners listener = holder.listener;
            (isAudio ? listener.onAudio : listener.onVideo).invoke(info);

        }

    }

    public final void bind(TiktokSearchItem.TikItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        SearchTiktokVideoItemBinding binding = this.binding;
        tikItem = item;
        // Thumbnail, duration and watermark badge are set only for non-audio items, and for an
        // audio item these views are left untouched.
        if (!item.downloadInfo.isAudio) {
            AppCompatImageView coverVideo = binding.coverVideo;
            Intrinsics.checkNotNullExpressionValue(coverVideo, "coverVideo");
            // Both the thumbnail URL and the local path are passed, so loadThumbnailOrFile decides
            // which source to show.
            ViewBindingAdapters.loadThumbnailOrFile(coverVideo, item.downloadInfo.thumbnailUrl, item.downloadInfo.path);
            AppCompatTextView durationVideoTxt = binding.durationVideoTxt;
            Intrinsics.checkNotNullExpressionValue(durationVideoTxt, "durationVideoTxt");
            BindingAdapters.setDuration(durationVideoTxt, item.downloadInfo.duration);
            AppCompatTextView type = binding.type;
            Intrinsics.checkNotNullExpressionValue(type, "type");
            // SdkUtils checks the whole DownloadInfo to decide whether the badge shows the
            // no-watermark state.
            BindingAdapters.setNoWatermark(type, SdkUtils.hasNoWatermark(item.downloadInfo));
        }

        binding.title.setText(item.downloadInfo.caption);
        TextView author = binding.author;
        // The author line is the user_name_format resource with the user name as its only
        // argument, formatted under Locale.ENGLISH so locale-sensitive conversions don't follow
        // the device language.
        Locale locale = Locale.ENGLISH;
        String format = binding.getRoot().getResources().getString(R.string.user_name_format);
        Intrinsics.checkNotNullExpressionValue(format, "root.resources.getString\u2026.string.user_name_format)");
        Object[] args = new Object[]{item.downloadInfo.userName};
        format = String.format(locale, format, Arrays.copyOf(args, args.length));
        Intrinsics.checkNotNullExpressionValue(format, "format(locale, format, *args)");
        author.setText(format);
        // These are called on every bind, and the root's click and long-click listeners are
        // replaced each time rather than added.
        initOnClick();
        initLongClick();
    }

    @Override
    public void onClick(View view) {
        SearchTiktokVideoItemBinding binding = this.binding;
        TiktokSearchItem.TikItem audioItem = tikItem;
        if (audioItem != null) {
            DownloadInfo info = audioItem.downloadInfo;
            if (info != null) {

                Integer clickedId = null;
                if (view != null) {
                    clickedId = view.getId();
                }
                Function1<DownloadInfo, Unit> action;
                // Only the more button and the video cover area act here, and onMore or onVideo
                // receives the bound DownloadInfo. Clicks from any other view, or with a null
                // view, return without a call.
                if (clickedId != null && clickedId == binding.more.getId()) {
                    action = listener.onMore;
                } else {
                    if (clickedId == null || clickedId != binding.coverBoundVideo.getId()) {
                        return;
                    }
                    action = (listener).onVideo;
                }

                action.invoke(info);
            }
        }
    }

    public SearchItemVideoViewHolder(SearchTiktokVideoItemBinding binding, ResultListeners listener) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.binding = binding;
        this.listener = listener;
    }

    private final void initLongClick() {

        binding.getRoot().setOnLongClickListener(view -> {
            TiktokSearchItem.TikItem item = this.tikItem;
            if (item != null) {
                this.listener.onMore.invoke(item.downloadInfo);
            }

            // Always returns true, so the long press is consumed and no ordinary click fires after
            // it, even when nothing is bound.
            return true;
        });
    }

    private final void initOnClick() {
        SearchTiktokVideoItemBinding binding = this.binding;
        binding.getRoot().setOnClickListener(v -> {
            SearchItemVideoViewHolder.onTikItemClick(this, v);
        });
        // Passes this holder and the two views whose ids onClick checks to ClickBinder.
        ClickBinder.bind(this, binding.more, binding.coverBoundVideo);
    }

    public final SearchTiktokVideoItemBinding getBinding() {
        return binding;
    }

    public final ResultListeners getListener() {
        return listener;
    }

    public static final class Companion {
    }
}
