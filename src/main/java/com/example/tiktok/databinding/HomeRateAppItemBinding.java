/*
 * Inflates the home_rate_app_item layout and keeps typed references to its nine child views, so
 * callers reach them without repeated lookups. Both inflate overloads lead to bind. bind looks up
 * every required child by id in a fixed order. It either builds the holder through the private
 * constructor or throws on the first id it cannot find. The root is cast to LinearLayoutCompat, so
 * bind expects a view whose root is that type.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class HomeRateAppItemBinding implements ViewBinding {
  /**
   * The root is returned by getRoot. It is stored separately from the child fields because it is
   * the view a caller adds to the hierarchy.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View bottomGradient;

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

  @NonNull
  public final View topGradient;

  private HomeRateAppItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View bottomGradient, @NonNull View funBtn, @NonNull AppCompatImageView funImg,
      @NonNull AppCompatTextView funTxt, @NonNull View sadBtn, @NonNull AppCompatImageView sadImg,
      @NonNull AppCompatTextView sadTxt, @NonNull AppCompatTextView titleTxt,
      @NonNull View topGradient) {
    this.rootView = rootView;
    this.bottomGradient = bottomGradient;
    this.funBtn = funBtn;
    this.funImg = funImg;
    this.funTxt = funTxt;
    this.sadBtn = sadBtn;
    this.sadImg = sadImg;
    this.sadTxt = sadTxt;
    this.titleTxt = titleTxt;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRateAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout params of the layout's root are not resolved against any
    // container, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRateAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false and then attaches by hand, so bind receives the layout's own
    // root. If inflate attached the view itself, it would return the parent instead.
    View root = inflater.inflate(R.layout.home_rate_app_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRateAppItemBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the error message can name the missing view.
    int id;
    // Any failed lookup breaks out of this block while id still holds the missing view's id. The
    // method returns from inside the block only when all nine lookups succeed.
    missingId: {
      id = R.id.bottom_gradient;
      // findChildViewById searches below rootView, so each id must belong to a descendant of the
      // inflated root.
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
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

      id = R.id.top_gradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a LinearLayoutCompat, even when
      // every child was found.
      return new HomeRateAppItemBinding((LinearLayoutCompat) rootView, bottomGradient, funBtn,
          funImg, funTxt, sadBtn, sadImg, sadTxt, titleTxt, topGradient);
    }
    // The numeric id is turned into its resource name, which includes the entry name such as
    // fun_btn, so the exception names the absent view rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
