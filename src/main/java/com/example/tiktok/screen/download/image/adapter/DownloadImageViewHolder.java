/*
 * Binds one image path to a list cell. bindView loads the path into the image view and sets a
 * click handler on the clickBound view. On a tap the handler passes through dispatchClick and
 * bindView$lambda$0 and hands that same path to the listener given at construction. The holder
 * keeps no state besides its binding and listener, so what a click reports depends only on the
 * last bindView call.
 */
package com.example.tiktok.screen.download.image.adapter;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.DownloadImageItemBinding;

import app.ui.common.ViewBindingAdapters;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DownloadImageViewHolder extends RecyclerView.ViewHolder {
   public static final Companion Companion = new Companion();
   private final DownloadImageItemBinding binding;
   private final Function1<String, Unit> listener;

   /**
    * The binding's root view becomes the holder's item view. Because super runs first, a null
    * binding fails with a NullPointerException at getRoot before the explicit non-null check is
    * reached.
    */
   public DownloadImageViewHolder(DownloadImageItemBinding binding, Function1<? super String, Unit> listener) {
      super(binding.getRoot());
      Intrinsics.checkNotNullParameter(binding, "binding");
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.binding = binding;
      this.listener = (Function1<String, Unit>) listener;
   }

   private static final void bindView$lambda$0(DownloadImageViewHolder this$0, String $imagePath, View it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      Intrinsics.checkNotNullParameter($imagePath, "$imagePath");
      this$0.listener.invoke($imagePath);
   }

   public final void bindView(final String imagePath) {
      Intrinsics.checkNotNullParameter(imagePath, "imagePath");
      AppCompatImageView image = this.binding.image;
      Intrinsics.checkNotNullExpressionValue(image, "binding.image");
      ViewBindingAdapters.loadImageUrl(image, imagePath);
      // setOnClickListener replaces any earlier handler, so a recycled holder reports the path of
      // the item it now shows, never one it showed before.
      this.binding.clickBound.setOnClickListener(view -> dispatchClick(this, imagePath, view));
   }

   // Entry point used by the shared click dispatcher.
   public static void dispatchClick(DownloadImageViewHolder holder, String imagePath, View view) {
      bindView$lambda$0(holder, imagePath, view);
   }

   public static final class Companion {
   }
}
