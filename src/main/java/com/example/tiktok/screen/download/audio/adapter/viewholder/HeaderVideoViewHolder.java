/*
 * Holds the header row of the download audio list. bindView sets the header's title to the
 * downloading or the downloaded string resource, chosen by the item's downloading flag. The row
 * view is the root of the binding given to the constructor.
 */
package com.example.tiktok.screen.download.audio.adapter.viewholder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.screen.download.audio.data.TikDownloadAudioItem;

import com.example.tiktok.databinding.DownloadAudioHeaderBinding;
import com.videodownloaderfortiktok.snaptik.R;

public final class HeaderVideoViewHolder extends RecyclerView.ViewHolder {
    private final DownloadAudioHeaderBinding binding;
    public static final HeaderVideoViewHolder.Companion Companion = new HeaderVideoViewHolder.Companion();

    public final void bindView(TikDownloadAudioItem.HeaderItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The string is resolved through the root view's context on every bind, not cached.
        if (item.downloading) {
            this.binding.title.setText(this.binding.getRoot().getContext().getString(R.string.downloading));
        } else {
            this.binding.title.setText(this.binding.getRoot().getContext().getString(R.string.downloaded));
        }

    }

    public HeaderVideoViewHolder(DownloadAudioHeaderBinding binding) {
        // Java requires super to run first, so getRoot is called before the null check. A null
        // binding therefore fails with NullPointerException here, not with the named-parameter
        // message.
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public static final class Companion {
    }
}
