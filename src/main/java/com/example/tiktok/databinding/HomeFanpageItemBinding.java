/*
 * Holds the views of the home fanpage row: six public final fields give direct access to them,
 * filled once by a subclass constructor. Every static inflate and bind overload ends in the data
 * binding library with R.layout.home_fanpage_item. The shorter overloads supply
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones that take an explicit
 * component. No binding variables are declared, so callers use only these fields.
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

public abstract class HomeFanpageItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView contentTxt;

  @NonNull
  public final AppCompatImageView likeIcon;

  @NonNull
  public final ConstraintLayout parentCt;

  @NonNull
  public final View viewBottomGradient;

  @NonNull
  public final View viewTopGradient;

  @NonNull
  public final AppCompatTextView visitBtn;

  /**
   * Arguments are assigned in parameter order; a subclass passing two same-typed views swapped
   * would compile but bind the wrong widget.
   */
  public HomeFanpageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView contentTxt, AppCompatImageView likeIcon, ConstraintLayout parentCt,
      View viewBottomGradient, View viewTopGradient, AppCompatTextView visitBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentTxt = contentTxt;
    this.likeIcon = likeIcon;
    this.parentCt = parentCt;
    this.viewBottomGradient = viewBottomGradient;
    this.viewTopGradient = viewTopGradient;
    this.visitBtn = visitBtn;
  }

  @NonNull
  public static HomeFanpageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeFanpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeFanpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the layout and returns its binding; attachToRoot decides whether the result is
    // added to root.
    return ViewDataBinding.<HomeFanpageItemBinding>inflateInternal(inflater, R.layout.home_fanpage_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeFanpageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attachToRoot, so the returned root has no parent.
    return ViewDataBinding.<HomeFanpageItemBinding>inflateInternal(inflater, R.layout.home_fanpage_item, null, false, component);
  }

  public static HomeFanpageItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeFanpageItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create; the cast holds only when view is
    // the root of a home_fanpage_item layout.
    return (HomeFanpageItemBinding)bind(component, view, R.layout.home_fanpage_item);
  }
}
