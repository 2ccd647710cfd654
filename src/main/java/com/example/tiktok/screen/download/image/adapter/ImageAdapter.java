/*
 * Backs the grid of downloaded images, where each list element is an image path String.
 * ImageDiffUtils tells the list which rows changed, and each row is drawn by a
 * DownloadImageViewHolder that forwards taps to the listener passed in here. As a ListAdAdapter it
 * also answers two ad hooks from its base class. getRecycleAdConfig returns the ad unit read from
 * remote config together with the value 45. getRecycleAdItem returns a single NativeAdBuilder
 * whose item count comes from how many cells fit on one screen.
 */
package com.example.tiktok.screen.download.image.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.ads.RemoteConfigHolder;

import nativead.AdRequestConfig;
import nativead.NativeAdBuilder;

import com.android.library.adintegrated.ui.recyclerview.ListAdAdapter;
import com.example.tiktok.databinding.DownloadImageItemBinding;
import com.videodownloaderfortiktok.snaptik.R;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ImageAdapter extends ListAdAdapter<String, DownloadImageViewHolder> {
   private final Context context;
   private final Function1<String, Unit> listener;

   public ImageAdapter(Context context, Function1<? super String, Unit> listener) {
      super(new ImageDiffUtils());
      Intrinsics.checkNotNullParameter(context, "context");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.context = context;
      this.listener = (Function1<String, Unit>) listener;
   }

   @Override
   public AdRequestConfig getRecycleAdConfig() {
      // The ad unit key is read through RemoteConfigHolder on every call rather than kept in a
      // field.
      return new AdRequestConfig(RemoteConfigHolder.getConfigValue("dralabex_v3_native_image_list_ad_unit"), 45);
   }

   @Override
   public List<NativeAdBuilder> getRecycleAdItem(List<String> currentList) {
      // Estimates how many image cells fill one screen to size the ad item.
      Context context = this.context;
      Intrinsics.checkNotNullParameter(context, "<this>");
      // The cell is 180 dp converted to pixels. For example, with density 2.75, a width of 1080 px
      // and a height of 2400 px: the cell is 495 px, 1080 / 495 gives 2 columns, and the cell
      // width is recomputed as 1080 / 2 = 540. That gives 2400 / 540 ≈ 4.44 rows, and the count is
      // (2 + 4.44) × 2 ≈ 12.9, which truncates to 12. The screen must fit at least one 180 dp cell
      // across; otherwise column is 0 and the division two lines below throws ArithmeticException.
      int cellWidth = (int) (180.0F * context.getResources().getDisplayMetrics().density);
      double columns = (double)(context.getResources().getDisplayMetrics().widthPixels / cellWidth);
      Double.isNaN(columns);
      Double.isNaN(columns);
      int column = (int)(columns + 0.5D);
      cellWidth = context.getResources().getDisplayMetrics().widthPixels / column;
      float rows = (float)context.getResources().getDisplayMetrics().heightPixels / (float)cellWidth;
      float itemCount = (2.0F + rows) * (float)column;
      // The float count is truncated toward zero. It is passed along with the holder and item
      // layouts, and adType is set to 1 before the builder is wrapped in a one-element list.
      NativeAdBuilder builder = new NativeAdBuilder(context, R.layout.native_image_view_holder, R.layout.native_image_item, (int)itemCount);
      builder.adType = 1;
      return CollectionsKt.listOf(builder);
   }

   @Override
   public void onBindItemViewHolder(DownloadImageViewHolder holder, int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      // getItem reads the row at this position from the list last submitted to the adapter.
      Object item = this.getItem(position);
      Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
      holder.bindView((String)item);
   }

   @Override
   public DownloadImageViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      DownloadImageViewHolder.Companion companion = DownloadImageViewHolder.Companion;
      Function1<String, Unit> listener = this.listener;
      Objects.requireNonNull(companion);
      Intrinsics.checkNotNullParameter(listener, "listener");
      // attachToParent is false because RecyclerView adds the item view to itself. Every holder
      // shares the adapter's single listener.
      DownloadImageItemBinding binding = DownloadImageItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
      Intrinsics.checkNotNullExpressionValue(binding, "inflate(\n               \u2026, false\n                )");
      return new DownloadImageViewHolder(binding, listener);
   }
}
