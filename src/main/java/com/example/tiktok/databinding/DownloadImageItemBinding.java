/*
 * Binds a download_image_item layout, a ConstraintLayout root holding two required children: a
 * click area and an image. inflate builds the tree and passes it to bind, which checks both IDs
 * before it creates the binding.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class DownloadImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a plain View with no narrower type, so any view class in the layout with this ID
   * passes the typed lookup.
   */
  @NonNull
  public final View clickBound;

  @NonNull
  public final AppCompatImageView image;

  private DownloadImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull View clickBound,
      @NonNull AppCompatImageView image) {
    this.rootView = rootView;
    this.clickBound = clickBound;
    this.image = image;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against the parent for its layout params but is not attached. It is
    // added only when attachToParent is true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.download_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadImageItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // click_bound is checked first, so if both views are missing the error names click_bound and
    // not image.
    missingId: {
      id = R.id.click_bound;
      View clickBound = ViewBindings.findChildViewById(rootView, id);
      if (clickBound == null) {
        break missingId;
      }

      id = androidx.transition.R.id.image;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new DownloadImageItemBinding((ConstraintLayout) rootView, clickBound, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
