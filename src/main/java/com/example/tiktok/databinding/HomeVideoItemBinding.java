/*
 * Holds typed references to the views of the home_video_item layout and offers static factories
 * that produce them. Every inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.home_video_item, either with the default data binding component or with one the caller
 * passes. That call builds a concrete subclass, which locates the views and hands them to the
 * constructor. The bind overloads do the same for a view tree that already exists. The nineteen
 * public fields are final, so a binding keeps the same views for its whole life.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tiktok.ui.home.VideoDownloadStatusLayout;
import com.videodownloaderfortiktok.snaptik.R;

/**
 * Abstract: instances come from a subclass that finds each view and passes it to the constructor
 * below.
 */
public abstract class HomeVideoItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottomGradient;

  @NonNull
  public final CardView cardVideoImg;

  @NonNull
  public final View coverDownloadBtn;

  @NonNull
  public final AppCompatImageView coverDownloadedIconImg;

  @NonNull
  public final AppCompatTextView coverDownloadedTxt;

  @NonNull
  public final View durationBg;

  @NonNull
  public final AppCompatTextView durationVideoTxt;

  @NonNull
  public final View musicDownloadBtn;

  @NonNull
  public final AppCompatImageView musicDownloadedIconImg;

  @NonNull
  public final AppCompatTextView musicDownloadedTxt;

  @NonNull
  public final VideoDownloadStatusLayout noWatermarkViewGroup;

  @NonNull
  public final View paddingView;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topGradient;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView videoImg;

  @NonNull
  public final VideoDownloadStatusLayout watermarkViewGroup;

  public HomeVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomGradient, CardView cardVideoImg, View coverDownloadBtn,
      AppCompatImageView coverDownloadedIconImg, AppCompatTextView coverDownloadedTxt,
      View durationBg, AppCompatTextView durationVideoTxt, View musicDownloadBtn,
      AppCompatImageView musicDownloadedIconImg, AppCompatTextView musicDownloadedTxt,
      VideoDownloadStatusLayout noWatermarkViewGroup, View paddingView,
      ConstraintLayout parentLayout, AppCompatImageView playImg, AppCompatTextView title,
      View topGradient, AppCompatTextView userName, AppCompatImageView videoImg,
      VideoDownloadStatusLayout watermarkViewGroup) {
    // The base class receives the binding component, the root and the count of observed fields
    // before the view references are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGradient = bottomGradient;
    this.cardVideoImg = cardVideoImg;
    this.coverDownloadBtn = coverDownloadBtn;
    this.coverDownloadedIconImg = coverDownloadedIconImg;
    this.coverDownloadedTxt = coverDownloadedTxt;
    this.durationBg = durationBg;
    this.durationVideoTxt = durationVideoTxt;
    this.musicDownloadBtn = musicDownloadBtn;
    this.musicDownloadedIconImg = musicDownloadedIconImg;
    this.musicDownloadedTxt = musicDownloadedTxt;
    this.noWatermarkViewGroup = noWatermarkViewGroup;
    this.paddingView = paddingView;
    this.parentLayout = parentLayout;
    this.playImg = playImg;
    this.title = title;
    this.topGradient = topGradient;
    this.userName = userName;
    this.videoImg = videoImg;
    this.watermarkViewGroup = watermarkViewGroup;
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is not attached to any
    // container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot as true adds the inflated views to root; the default component is
    // filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated inflate overloads end here; component may be null, and the result is the
    // binding created for R.layout.home_video_item.
    return ViewDataBinding.<HomeVideoItemBinding>inflateInternal(inflater, R.layout.home_video_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<HomeVideoItemBinding>inflateInternal(inflater, R.layout.home_video_item, null, false, component);
  }

  public static HomeVideoItemBinding bind(@NonNull View view) {
    // Wraps a view that already holds this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeVideoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for this layout id and view; the cast assumes that view
    // tree was inflated from home_video_item.
    return (HomeVideoItemBinding)bind(component, view, R.layout.home_video_item);
  }
}
