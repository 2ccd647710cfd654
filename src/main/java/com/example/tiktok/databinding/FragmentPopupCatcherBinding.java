/*
 * Holds the data-binding handle for the fragment_popup_catcher layout, whose one exposed child is
 * the RecyclerView listRv. The inflate overloads create that layout through
 * ViewDataBinding.inflateInternal, and the bind overloads wrap a view already inflated from it.
 * The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * ones that take one. The class is abstract, so a concrete subclass receives the views the
 * framework finds and passes them to the constructor.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class FragmentPopupCatcherBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView listRv;

  /**
   * _localFieldCount goes straight to ViewDataBinding; listRv must be the RecyclerView found in
   * the layout, kept final so callers read it without a lookup.
   */
  public FragmentPopupCatcherBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView listRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.listRv = listRv;
  }

  @NonNull
  public static FragmentPopupCatcherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPopupCatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPopupCatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_popup_catcher and returns the binding the framework creates for it, typed
    // by the generic argument.
    return ViewDataBinding.<FragmentPopupCatcherBinding>inflateInternal(inflater, R.layout.fragment_popup_catcher, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPopupCatcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attaching, so the caller must add the
    // returned root to a hierarchy itself.
    return ViewDataBinding.<FragmentPopupCatcherBinding>inflateInternal(inflater, R.layout.fragment_popup_catcher, null, false, component);
  }

  public static FragmentPopupCatcherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPopupCatcherBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_popup_catcher, since the lookup is keyed by
    // that layout id.
    return (FragmentPopupCatcherBinding)bind(component, view, R.layout.fragment_popup_catcher);
  }
}
