/*
 * Declares the view fields of the dialog_bottom_sheet layout, a container holding a coordinator, a
 * bottom-sheet frame, a touch-outside view and a cancel area, on top of the data binding base
 * class. DialogBottomSheetBindingImpl locates the views and runs the binding. It passes the views
 * up through the public constructor in a fixed order. All inflate and bind overloads forward to
 * ViewDataBinding with the dialog_bottom_sheet layout id. The non-deprecated overloads supply
 * DataBindingUtil's default component.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class DialogBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final View cancelButton;

  @NonNull
  public final ConstraintLayout cancelLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final FrameLayout designBottomSheet;

  @NonNull
  public final View touchOutside;

  public DialogBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View cancelButton, ConstraintLayout cancelLayout, ConstraintLayout container,
      CoordinatorLayout coordinator, FrameLayout designBottomSheet, View touchOutside) {
    // The base class keeps the root and the count of observable local fields. The six views are
    // kept only here, in the parameter order cancelButton, cancelLayout, container, coordinator,
    // designBottomSheet, touchOutside.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.cancelLayout = cancelLayout;
    this.container = container;
    this.coordinator = coordinator;
    this.designBottomSheet = designBottomSheet;
    this.touchOutside = touchOutside;
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the layout is added to root. When it is false, the caller must
    // attach the returned root.
    return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent the layout is inflated detached, so the caller is responsible for adding it
    // to a hierarchy.
    return ViewDataBinding.<DialogBottomSheetBinding>inflateInternal(inflater, R.layout.dialog_bottom_sheet, null, false, component);
  }

  public static DialogBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogBottomSheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a root inflated from dialog_bottom_sheet, since that layout id
    // selects the binding the base class creates.
    return (DialogBottomSheetBinding)bind(component, view, R.layout.dialog_bottom_sheet);
  }
}
