/*
 * Typed binding for activity_player, made of a back text view, a ViewPager2, and tutorialMotion,
 * which is the nested binding of an included layout rather than a view. The inflate overloads
 * reach ViewDataBinding.inflateInternal with R.layout.activity_player, and the bind overloads
 * reach ViewDataBinding.bind. DataBindingUtil's default component is used when none is given.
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
import androidx.viewpager2.widget.ViewPager2;

import com.videodownloaderfortiktok.snaptik.R;

public abstract class ActivityPlayerBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView backImg;

  /**
   * This holds a binding, not a view; the included layout's views are reached through its fields.
   */
  @NonNull
  public final PlayerMotionLayoutBinding tutorialMotion;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The argument order is backImg, tutorialMotion, viewPager, and the concrete subclass must pass
   * its slots in this order.
   */
  public ActivityPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView backImg, PlayerMotionLayoutBinding tutorialMotion, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImg = backImg;
    this.tutorialMotion = tutorialMotion;
    this.viewPager = viewPager;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params.
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPlayerBinding>inflateInternal(inflater, R.layout.activity_player, null, false, component);
  }

  public static ActivityPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayerBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_player layout for the cast to hold.
    return (ActivityPlayerBinding)bind(component, view, R.layout.activity_player);
  }
}
