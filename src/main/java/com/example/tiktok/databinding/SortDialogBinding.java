/*
 * Abstract data-binding class for the sort dialog, exposing a radio group, a label and three radio
 * buttons as final fields. The inflate overloads all reach ViewDataBinding.inflateInternal with
 * R.layout.sort_dialog. The bind overloads reach ViewDataBinding.bind with the same id, and the
 * shorter forms supply DataBindingUtil's default component. A subclass must pass the five views to
 * the constructor in its parameter order.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class SortDialogBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView sortByTv;

  @NonNull
  public final RadioButton sortDurationBtn;

  @NonNull
  public final RadioButton sortTimeBtn;

  @NonNull
  public final RadioButton sortTitleBtn;

  /**
   * The views arrive ordered by field name, and _localFieldCount goes unchanged to
   * ViewDataBinding.
   */
  public SortDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioGroup radioGroup, AppCompatTextView sortByTv, RadioButton sortDurationBtn,
      RadioButton sortTimeBtn, RadioButton sortTitleBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioGroup = radioGroup;
    this.sortByTv = sortByTv;
    this.sortDurationBtn = sortDurationBtn;
    this.sortTimeBtn = sortTimeBtn;
    this.sortTitleBtn = sortTitleBtn;
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's root and attach choice and only adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id decides which binding is produced; root and attachToRoot decide where the view
    // goes.
    return ViewDataBinding.<SortDialogBinding>inflateInternal(inflater, R.layout.sort_dialog, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static SortDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SortDialogBinding>inflateInternal(inflater, R.layout.sort_dialog, null, false, component);
  }

  public static SortDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SortDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from sort_dialog, which is the layout id passed to
    // ViewDataBinding.bind.
    return (SortDialogBinding)bind(component, view, R.layout.sort_dialog);
  }
}
