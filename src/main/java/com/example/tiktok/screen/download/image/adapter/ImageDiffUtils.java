/*
 * Tells DiffUtil how to compare image paths. Two rows count as the same item, and as having the
 * same content, exactly when their strings are equal. A changed path is therefore seen as one row
 * removed and another inserted, never as an in-place update.
 */
package com.example.tiktok.screen.download.image.adapter;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDiffUtils extends DiffUtil.ItemCallback<String> {
   @Override
   public boolean areContentsTheSame(String oldItem, String newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(newItem, oldItem);
   }

   @Override
   public boolean areItemsTheSame(String oldItem, String newItem) {
      Intrinsics.checkNotNullParameter(oldItem, "oldItem");
      Intrinsics.checkNotNullParameter(newItem, "newItem");
      return Intrinsics.areEqual(newItem, oldItem);
   }
}
