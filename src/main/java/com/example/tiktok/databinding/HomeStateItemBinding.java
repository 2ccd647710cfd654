/*
 * Abstract data-binding holder for the home_state_item layout. It exposes the layout's fifteen
 * views as final fields, plus a bindable LoadStatus that the concrete subclass uses to decide
 * which views are shown. Every static inflate and bind overload resolves to the data binding
 * library's inflateInternal or bind with this layout id. When the caller passes no binding
 * component, the default component is supplied. The subclass implements setState and the rebinding
 * logic, so instances are obtained through these factories rather than constructed directly.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tiktok.ui.TiktokLoadingView;
import com.videodownloaderfortiktok.snaptik.R;

import app.download.model.LoadStatus;

public abstract class HomeStateItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final AppCompatTextView errorLinkBtn;

  @NonNull
  public final AppCompatImageView errorLinkImg;

  @NonNull
  public final AppCompatTextView errorLinkTxt;

  @NonNull
  public final TiktokLoadingView loadingPg;

  @NonNull
  public final AppCompatTextView loadingSubText;

  @NonNull
  public final AppCompatTextView loadingText;

  @NonNull
  public final AppCompatTextView networkBtn;

  @NonNull
  public final AppCompatImageView networkErrorImg;

  @NonNull
  public final AppCompatTextView networkErrorTxt;

  @NonNull
  public final AppCompatTextView nodataBtn;

  @NonNull
  public final AppCompatImageView nodataImg;

  @NonNull
  public final AppCompatTextView nodataTxt;

  @NonNull
  public final ConstraintLayout parentCl;

  @NonNull
  public final View topGradient;

  @Bindable
  public LoadStatus mState;

  /**
   * Stores the views that the subclass located in the inflated root. The first three arguments go
   * unchanged to ViewDataBinding.
   */
  public HomeStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomGradient, AppCompatTextView errorLinkBtn, AppCompatImageView errorLinkImg,
      AppCompatTextView errorLinkTxt, TiktokLoadingView loadingPg, AppCompatTextView loadingSubText,
      AppCompatTextView loadingText, AppCompatTextView networkBtn,
      AppCompatImageView networkErrorImg, AppCompatTextView networkErrorTxt,
      AppCompatTextView nodataBtn, AppCompatImageView nodataImg, AppCompatTextView nodataTxt,
      ConstraintLayout parentCl, View topGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradient = bottomGradient;
    this.errorLinkBtn = errorLinkBtn;
    this.errorLinkImg = errorLinkImg;
    this.errorLinkTxt = errorLinkTxt;
    this.loadingPg = loadingPg;
    this.loadingSubText = loadingSubText;
    this.loadingText = loadingText;
    this.networkBtn = networkBtn;
    this.networkErrorImg = networkErrorImg;
    this.networkErrorTxt = networkErrorTxt;
    this.nodataBtn = nodataBtn;
    this.nodataImg = nodataImg;
    this.nodataTxt = nodataTxt;
    this.parentCl = parentCl;
    this.topGradient = topGradient;
  }

  /**
   * The concrete binding stores the value and schedules a rebind, so views change on the next
   * binding pass rather than inside this call.
   */
  public abstract void setState(@Nullable LoadStatus state);

  @Nullable
  public LoadStatus getState() {
    return mState;
  }

  @NonNull
  public static HomeStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload that takes a component, passing the library's
    // default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so all inflation that involves a parent goes through
    // the single deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates. The type argument only fixes
    // the declared return type.
    return ViewDataBinding.<HomeStateItemBinding>inflateInternal(inflater, R.layout.home_state_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the overload above, but with no parent and no attaching, so the returned view is
    // detached.
    return ViewDataBinding.<HomeStateItemBinding>inflateInternal(inflater, R.layout.home_state_item, null, false, component);
  }

  public static HomeStateItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeStateItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view must come from the home_state_item layout.
    return (HomeStateItemBinding)bind(component, view, R.layout.home_state_item);
  }
}
