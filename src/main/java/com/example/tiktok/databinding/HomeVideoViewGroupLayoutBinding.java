/*
 * Exposes the 25 views of home_video_view_group_layout as final public fields and creates
 * instances either by inflating that layout or by wrapping a view tree that already holds it. Each
 * inflate path ends in ViewDataBinding.inflateInternal with the layout id, and each bind path ends
 * in the base bind with the same id. A concrete subclass then supplies the views to the
 * constructor. The non-deprecated overloads fill in the default data binding component; the
 * deprecated ones let the caller pass one, or null.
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

import com.example.tiktok.ui.DownloadProgressView;
import com.videodownloaderfortiktok.snaptik.R;

/**
 * Abstract: a subclass that has found the views calls the constructor, which only stores them.
 */
public abstract class HomeVideoViewGroupLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView adView;

  @NonNull
  public final View bottomLine;

  /**
   * Declared as plain View, so only View methods are available without a cast; delete,
   * pauseResume, play, share and the two line fields are typed the same way.
   */
  @NonNull
  public final View cancel;

  @NonNull
  public final AppCompatTextView cancelTxt;

  @NonNull
  public final View delete;

  @NonNull
  public final AppCompatTextView deleteTxt;

  /**
   * Typed as ConstraintLayout, as are the three downloading fields, so callers can use
   * ConstraintLayout methods on them without casting.
   */
  @NonNull
  public final ConstraintLayout downloadBtn;

  @NonNull
  public final AppCompatImageView downloadIconImg;

  @NonNull
  public final AppCompatTextView downloadTxt;

  @NonNull
  public final ConstraintLayout downloadingLayout;

  @NonNull
  public final ConstraintLayout downloadingStatus;

  @NonNull
  public final ConstraintLayout downloadingTitle;

  @NonNull
  public final View pauseResume;

  @NonNull
  public final AppCompatTextView pauseResumeTxt;

  @NonNull
  public final AppCompatTextView percent;

  @NonNull
  public final View play;

  @NonNull
  public final AppCompatTextView playTxt;

  /**
   * The only field typed with a class from the app's ui package, DownloadProgressView.
   */
  @NonNull
  public final DownloadProgressView progress;

  @NonNull
  public final View share;

  @NonNull
  public final AppCompatTextView shareTxt;

  @NonNull
  public final AppCompatImageView stateIcon;

  @NonNull
  public final AppCompatTextView stateTxt;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topLine;

  public HomeVideoViewGroupLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView adView, View bottomLine, View cancel,
      AppCompatTextView cancelTxt, View delete, AppCompatTextView deleteTxt,
      ConstraintLayout downloadBtn, AppCompatImageView downloadIconImg,
      AppCompatTextView downloadTxt, ConstraintLayout downloadingLayout,
      ConstraintLayout downloadingStatus, ConstraintLayout downloadingTitle, View pauseResume,
      AppCompatTextView pauseResumeTxt, AppCompatTextView percent, View play,
      AppCompatTextView playTxt, DownloadProgressView progress, View share,
      AppCompatTextView shareTxt, AppCompatImageView stateIcon, AppCompatTextView stateTxt,
      AppCompatTextView status, AppCompatTextView title, View topLine) {
    // The base class gets the component, root and number of observed fields first; the assignments
    // after it follow the parameter list.
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.bottomLine = bottomLine;
    this.cancel = cancel;
    this.cancelTxt = cancelTxt;
    this.delete = delete;
    this.deleteTxt = deleteTxt;
    this.downloadBtn = downloadBtn;
    this.downloadIconImg = downloadIconImg;
    this.downloadTxt = downloadTxt;
    this.downloadingLayout = downloadingLayout;
    this.downloadingStatus = downloadingStatus;
    this.downloadingTitle = downloadingTitle;
    this.pauseResume = pauseResume;
    this.pauseResumeTxt = pauseResumeTxt;
    this.percent = percent;
    this.play = play;
    this.playTxt = playTxt;
    this.progress = progress;
    this.share = share;
    this.shareTxt = shareTxt;
    this.stateIcon = stateIcon;
    this.stateTxt = stateTxt;
    this.status = status;
    this.title = title;
    this.topLine = topLine;
  }

  @NonNull
  public static HomeVideoViewGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Default component and no parent, so the result is a detached root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeVideoViewGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; the default component is supplied
    // here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HomeVideoViewGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads reach this call, which inflates R.layout.home_video_view_group_layout
    // and returns its binding.
    return ViewDataBinding.<HomeVideoViewGroupLayoutBinding>inflateInternal(inflater, R.layout.home_video_view_group_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static HomeVideoViewGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and no attachment.
    return ViewDataBinding.<HomeVideoViewGroupLayoutBinding>inflateInternal(inflater, R.layout.home_video_view_group_layout, null, false, component);
  }

  public static HomeVideoViewGroupLayoutBinding bind(@NonNull View view) {
    // For a tree that already holds this layout; uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HomeVideoViewGroupLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the base bind returning the binding made for
    // home_video_view_group_layout, so the view must come from that layout.
    return (HomeVideoViewGroupLayoutBinding)bind(component, view, R.layout.home_video_view_group_layout);
  }
}
