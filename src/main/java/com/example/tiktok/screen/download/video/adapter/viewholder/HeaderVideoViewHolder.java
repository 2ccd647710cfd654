/*
 * Binds the section header of the downloads list. The title shows the downloading string when the
 * item's downloading flag is set, and the downloaded string otherwise.
 */
package com.example.tiktok.screen.download.video.adapter.viewholder;

import kotlin.jvm.internal.Intrinsics;

import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.DownloadVideoHeaderBinding;
import com.videodownloaderfortiktok.snaptik.R;

import app.list.ListItem;

public final class HeaderVideoViewHolder extends RecyclerView.ViewHolder {
    public static final Companion Companion = new Companion();
    private final DownloadVideoHeaderBinding itemBinding;

    public static final class Companion {
        private Companion() {
        }
    }

    public HeaderVideoViewHolder(DownloadVideoHeaderBinding itemBinding) {
        super(itemBinding.getRoot());
        Intrinsics.checkNotNullParameter(itemBinding, "itemBinding");
        this.itemBinding = itemBinding;
    }

    public final void bindView(ListItem.HeaderItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The string is resolved through the item view's context, so it comes from that context's
        // resources.
        this.itemBinding.title.setText(this.itemView.getContext().getString(item.downloading ? R.string.downloading : R.string.downloaded));
    }
}
