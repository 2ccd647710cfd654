/*
 * Abstract data-binding holder for home_tutorial_item. It exposes the layout's twelve views as
 * final fields and declares no bindable variables. Every static inflate and bind overload resolves
 * to the data binding library's inflateInternal or bind with this layout id. When none is passed,
 * the default binding component is supplied. The concrete subclass fills the fields from the
 * inflated root.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class HomeTutorialItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout expandCt;

  @NonNull
  public final AppCompatImageView expandIv;

  @NonNull
  public final AppCompatTextView headerTutorialTv;

  @NonNull
  public final AppCompatTextView number1Tv;

  @NonNull
  public final AppCompatTextView number2Tv;

  @NonNull
  public final AppCompatTextView number3Tv;

  @NonNull
  public final AppCompatTextView number4Tv;

  @NonNull
  public final AppCompatImageView numberDoneTv;

  @NonNull
  public final AppCompatTextView openTiktok;

  @NonNull
  public final ConstraintLayout parentCt;

  @NonNull
  public final View viewBottomGradient;

  @NonNull
  public final View viewTopGradient;

  /**
   * Stores the views that the subclass located. _bindingComponent, _root and _localFieldCount go
   * unchanged to ViewDataBinding.
   */
  public HomeTutorialItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout expandCt, AppCompatImageView expandIv, AppCompatTextView headerTutorialTv,
      AppCompatTextView number1Tv, AppCompatTextView number2Tv, AppCompatTextView number3Tv,
      AppCompatTextView number4Tv, AppCompatImageView numberDoneTv, AppCompatTextView openTiktok,
      ConstraintLayout parentCt, View viewBottomGradient, View viewTopGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.expandCt = expandCt;
    this.expandIv = expandIv;
    this.headerTutorialTv = headerTutorialTv;
    this.number1Tv = number1Tv;
    this.number2Tv = number2Tv;
    this.number3Tv = number3Tv;
    this.number4Tv = number4Tv;
    this.numberDoneTv = numberDoneTv;
    this.openTiktok = openTiktok;
    this.parentCt = parentCt;
    this.viewBottomGradient = viewBottomGradient;
    this.viewTopGradient = viewTopGradient;
  }

  @NonNull
  public static HomeTutorialItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent through the overload that takes a component, so the view is left
    // detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component, so the deprecated overload is the single path when a
    // parent is involved.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding class the library creates. The type argument only fixes
    // the declared return type.
    return ViewDataBinding.<HomeTutorialItemBinding>inflateInternal(inflater, R.layout.home_tutorial_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeTutorialItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent and no attaching, so the layout's root params are not resolved
    // against a container.
    return ViewDataBinding.<HomeTutorialItemBinding>inflateInternal(inflater, R.layout.home_tutorial_item, null, false, component);
  }

  public static HomeTutorialItemBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeTutorialItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this class, so view must come from the home_tutorial_item layout.
    return (HomeTutorialItemBinding)bind(component, view, R.layout.home_tutorial_item);
  }
}
