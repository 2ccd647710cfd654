/*
 * Holds the views of the home header: ten public final fields expose an edit text, paste and
 * download controls, a progress image and a gradient view. A subclass constructor assigns them
 * once. Every static inflate and bind overload resolves through the data binding library with
 * R.layout.home_header_item, and the non-deprecated forms fill in
 * DataBindingUtil.getDefaultComponent(). No binding variables are declared, so callers work
 * through the fields directly.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class HomeHeaderItemBinding extends ViewDataBinding {
  @NonNull
  public final View downloadBtn;

  @NonNull
  public final AppCompatImageView downloadIv;

  @NonNull
  public final AppCompatTextView downloadTxt;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatEditText linkEdt;

  @NonNull
  public final View pasteBtn;

  @NonNull
  public final AppCompatImageView pasteIcon;

  @NonNull
  public final AppCompatTextView pasteText;

  @NonNull
  public final AppCompatImageView progress;

  @NonNull
  public final View viewBottomGradient;

  /**
   * Fields are assigned in parameter order. Several share a type (View, AppCompatImageView,
   * AppCompatTextView), so passing them out of order compiles yet binds the wrong widget.
   */
  public HomeHeaderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View downloadBtn, AppCompatImageView downloadIv, AppCompatTextView downloadTxt,
      ConstraintLayout header, AppCompatEditText linkEdt, View pasteBtn,
      AppCompatImageView pasteIcon, AppCompatTextView pasteText, AppCompatImageView progress,
      View viewBottomGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.downloadBtn = downloadBtn;
    this.downloadIv = downloadIv;
    this.downloadTxt = downloadTxt;
    this.header = header;
    this.linkEdt = linkEdt;
    this.pasteBtn = pasteBtn;
    this.pasteIcon = pasteIcon;
    this.pasteText = pasteText;
    this.progress = progress;
    this.viewBottomGradient = viewBottomGradient;
  }

  @NonNull
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes to the component overload with the default component, which inflates without a
    // parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates and binds in one step; with attachToRoot true the layout is added to root.
    return ViewDataBinding.<HomeHeaderItemBinding>inflateInternal(inflater, R.layout.home_header_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static HomeHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and a false attach flag give a detached root view.
    return ViewDataBinding.<HomeHeaderItemBinding>inflateInternal(inflater, R.layout.home_header_item, null, false, component);
  }

  public static HomeHeaderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeHeaderItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create; the cast holds only if view is this
    // layout's root.
    return (HomeHeaderItemBinding)bind(component, view, R.layout.home_header_item);
  }
}
