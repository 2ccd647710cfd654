/*
 * Binds the rate dialog layout: a CardView root with a close image, a title text and two choices,
 * each made of a View plus an image and a text. inflate builds R.layout.rate_dialog, and bind
 * collects the eight children into final fields. bind fails fast with an exception naming the
 * first absent id, so a returned binding has every field set.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class RateDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView closedBtn;

  /**
   * funBtn and sadBtn are typed as plain Views, so only View methods, such as setting a click
   * listener, are reachable through them.
   */
  @NonNull
  public final View funBtn;

  @NonNull
  public final AppCompatImageView funImg;

  @NonNull
  public final AppCompatTextView funTxt;

  @NonNull
  public final View sadBtn;

  @NonNull
  public final AppCompatImageView sadImg;

  @NonNull
  public final AppCompatTextView sadTxt;

  @NonNull
  public final AppCompatTextView titleTxt;

  /**
   * Arguments arrive in the same order bind looks them up. Several share a type, so a swapped pair
   * would still compile but bind the wrong views.
   */
  private RateDialogBinding(@NonNull CardView rootView, @NonNull AppCompatImageView closedBtn,
      @NonNull View funBtn, @NonNull AppCompatImageView funImg, @NonNull AppCompatTextView funTxt,
      @NonNull View sadBtn, @NonNull AppCompatImageView sadImg, @NonNull AppCompatTextView sadTxt,
      @NonNull AppCompatTextView titleTxt) {
    this.rootView = rootView;
    this.closedBtn = closedBtn;
    this.funBtn = funBtn;
    this.funImg = funImg;
    this.funTxt = funTxt;
    this.sadBtn = sadBtn;
    this.sadImg = sadImg;
    this.sadTxt = sadTxt;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent without adding it. Adding happens only on the branch below, and a null parent there
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.rate_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RateDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in the listed order. With sad_img missing, the first five succeed, id is left at
    // R.id.sad_img, and control jumps to the throw below.
    missingId: {
      id = R.id.closed_btn;
      AppCompatImageView closedBtn = ViewBindings.findChildViewById(rootView, id);
      if (closedBtn == null) {
        break missingId;
      }

      id = R.id.fun_btn;
      View funBtn = ViewBindings.findChildViewById(rootView, id);
      if (funBtn == null) {
        break missingId;
      }

      id = R.id.fun_img;
      AppCompatImageView funImg = ViewBindings.findChildViewById(rootView, id);
      if (funImg == null) {
        break missingId;
      }

      id = R.id.fun_txt;
      AppCompatTextView funTxt = ViewBindings.findChildViewById(rootView, id);
      if (funTxt == null) {
        break missingId;
      }

      id = R.id.sad_btn;
      View sadBtn = ViewBindings.findChildViewById(rootView, id);
      if (sadBtn == null) {
        break missingId;
      }

      id = R.id.sad_img;
      AppCompatImageView sadImg = ViewBindings.findChildViewById(rootView, id);
      if (sadImg == null) {
        break missingId;
      }

      id = R.id.sad_txt;
      AppCompatTextView sadTxt = ViewBindings.findChildViewById(rootView, id);
      if (sadTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      AppCompatTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // Casting to CardView relies on the layout's root being one; otherwise ClassCastException is
      // thrown.
      return new RateDialogBinding((CardView) rootView, closedBtn, funBtn, funImg, funTxt, sadBtn,
          sadImg, sadTxt, titleTxt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException carrying the resource name, never as a
    // null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
