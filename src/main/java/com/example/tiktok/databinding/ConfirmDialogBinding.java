/*
 * Declares the five view fields of the confirm_dialog layout on top of the data binding base
 * class, leaving the binding behaviour to ConfirmDialogBindingImpl. That subclass locates the
 * views and passes them up through the public constructor. Every static inflate and bind overload
 * ends in a ViewDataBinding call with the confirm_dialog layout id. The non-deprecated overloads
 * only add DataBindingUtil's default component.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class ConfirmDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final View viewLineVertical;

  public ConfirmDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cancel, AppCompatTextView ok, AppCompatTextView titleTxt,
      View viewLineHorizontal, View viewLineVertical) {
    // The base class keeps the root and the count of observable local fields. The views are stored
    // only in this class, so a subclass must pass them in this order: cancel, ok, titleTxt,
    // horizontal line, vertical line.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.ok = ok;
    this.titleTxt = titleTxt;
    this.viewLineHorizontal = viewLineHorizontal;
    this.viewLineVertical = viewLineVertical;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. When it is false, root at
    // most shapes the layout parameters and the caller attaches the view itself.
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.confirm_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given here, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return ViewDataBinding.<ConfirmDialogBinding>inflateInternal(inflater, R.layout.confirm_dialog, null, false, component);
  }

  public static ConfirmDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ConfirmDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the base class which layout the view came from. The cast holds only when
    // the view is a root inflated from confirm_dialog.
    return (ConfirmDialogBinding)bind(component, view, R.layout.confirm_dialog);
  }
}
