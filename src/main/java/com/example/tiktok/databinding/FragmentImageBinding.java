/*
 * Abstract binding of the image list screen's layout: it keeps the five views and the isEmpty
 * flag, while a subclass sets the flag and applies it to the views. The inflate and bind overloads
 * without a component fetch DataBindingUtil's default component and pass it on to the deprecated
 * overloads, which call into ViewDataBinding with R.layout.fragment_image.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.videodownloaderfortiktok.snaptik.R;

/**
 * Abstract binding for R.layout.fragment_image, with one variable, isEmpty. The view fields are
 * final and are set once by the constructor.
 */
public abstract class FragmentImageBinding extends ViewDataBinding {
  /**
   * Null until setIsEmpty runs; getIsEmpty hands it back as is, so callers must expect null.
   */
  @Bindable
  public Boolean mIsEmpty;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView iconNoVideo;
  @NonNull
  public final androidx.cardview.widget.CardView nativeEmpty;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtDetail;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView txtNoVideo;

  /**
   * The subclass passes the views in this parameter order, taken from its bindings array;
   * _localFieldCount is the number of observed fields, which it gives as 0.
   */
  public FragmentImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView iconNoVideo,
      androidx.cardview.widget.CardView nativeEmpty,
      androidx.recyclerview.widget.RecyclerView recyclerView,
      androidx.appcompat.widget.AppCompatTextView txtDetail,
      androidx.appcompat.widget.AppCompatTextView txtNoVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconNoVideo = iconNoVideo;
    this.nativeEmpty = nativeEmpty;
    this.recyclerView = recyclerView;
    this.txtDetail = txtDetail;
    this.txtNoVideo = txtNoVideo;
  }
  /**
   * Implemented by FragmentImageBindingImpl, which stores the value, marks it dirty and asks for a
   * rebind.
   */
  public abstract void setIsEmpty(@Nullable java.lang.Boolean isEmpty);

  @Nullable
  public java.lang.Boolean getIsEmpty() {
    return mIsEmpty;
  }

  /**
   * Forwards with the default component to the four-argument inflate below.
   */
  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent and without attaching, through the two-argument overload below.
   */
  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * The view must come from R.layout.fragment_image; the default component is passed on.
   */
  public static FragmentImageBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.fragment_image. With attachToRoot true the view is added to root; with a
    // null root the layout params of the top view are not applied.
    return androidx.databinding.ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, root, attachToRoot, component);
  }
  /**
   * Same call as the four-argument inflate with root null and attachToRoot false.
   */
  @Deprecated
  @NonNull
  public static FragmentImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<FragmentImageBinding>inflateInternal(inflater, R.layout.fragment_image, null, false, component);
  }
  @Deprecated
  public static FragmentImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from R.layout.fragment_image and casts the result to this
    // type.
    return (FragmentImageBinding)bind(component, view, R.layout.fragment_image);
  }
}
