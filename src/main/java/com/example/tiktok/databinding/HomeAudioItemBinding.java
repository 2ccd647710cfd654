/*
 * Declares the views of the home_audio_item layout and one bindable DownloadState, plus factory
 * methods that inflate that layout or attach to a view already built from it. The short factory
 * overloads forward to the deprecated ones with DataBindingUtil's default component. Those in turn
 * pass R.layout.home_audio_item to the data binding library, which builds the concrete binding.
 * Subclasses supply setState, while getState returns the stored mState.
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

import app.download.model.DownloadState;

public abstract class HomeAudioItemBinding extends ViewDataBinding {
  /**
   * Holds the state last stored by a setState implementation; it is null until one is set.
   */
  @Bindable
  public DownloadState mState;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView audioImg;
  @NonNull
  public final View bottomGradient;
  @NonNull
  public final androidx.cardview.widget.CardView cardVideoCv;
  @NonNull
  public final View deleteBtn;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView desButtonDelete;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView desButtonPause;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView desButtonSet;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView desButtonShare;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView downloadBtn;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView downloadIcon;
  @NonNull
  public final View downloadedDeleteBtn;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView downloadedDesButtonDelete;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout downloadingLayout;
  /**
   * A custom progress view from the app's ui package rather than a platform widget.
   */
  @NonNull
  public final com.example.tiktok.ui.DownloadProgressView downloadingProgress;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView durationTimeTxt;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView failImg;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView failTxt;
  @NonNull
  public final View lineButton;
  @NonNull
  public final View lineButtonVertical;
  @NonNull
  public final View lineVerticalLeft;
  @NonNull
  public final View lineVerticalRight;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout parentLayout;
  @NonNull
  public final View pauseResumeBtn;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView pendingTxt;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView playImg;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView progressPercentTxt;
  @NonNull
  public final View setBtn;
  @NonNull
  public final View shareBtn;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView title;
  @NonNull
  public final View topGradient;
  @NonNull
  public final androidx.appcompat.widget.AppCompatTextView userName;

  /**
   * Takes each view already cast by the subclass, ordered by field name, and stores it. A subclass
   * must pass them in exactly this order or views land in the wrong fields.
   */
  public HomeAudioItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      androidx.appcompat.widget.AppCompatImageView audioImg, View bottomGradient,
      androidx.cardview.widget.CardView cardVideoCv, View deleteBtn,
      androidx.appcompat.widget.AppCompatTextView desButtonDelete,
      androidx.appcompat.widget.AppCompatTextView desButtonPause,
      androidx.appcompat.widget.AppCompatTextView desButtonSet,
      androidx.appcompat.widget.AppCompatTextView desButtonShare,
      androidx.appcompat.widget.AppCompatTextView downloadBtn,
      androidx.appcompat.widget.AppCompatImageView downloadIcon, View downloadedDeleteBtn,
      androidx.appcompat.widget.AppCompatTextView downloadedDesButtonDelete,
      androidx.constraintlayout.widget.ConstraintLayout downloadingLayout,
      com.example.tiktok.ui.DownloadProgressView downloadingProgress,
      androidx.appcompat.widget.AppCompatTextView durationTimeTxt,
      androidx.appcompat.widget.AppCompatImageView failImg,
      androidx.appcompat.widget.AppCompatTextView failTxt, View lineButton, View lineButtonVertical,
      View lineVerticalLeft, View lineVerticalRight,
      androidx.constraintlayout.widget.ConstraintLayout parentLayout, View pauseResumeBtn,
      androidx.appcompat.widget.AppCompatTextView pendingTxt,
      androidx.appcompat.widget.AppCompatImageView playImg,
      androidx.appcompat.widget.AppCompatTextView progressPercentTxt, View setBtn, View shareBtn,
      androidx.appcompat.widget.AppCompatTextView title, View topGradient,
      androidx.appcompat.widget.AppCompatTextView userName) {
    // _localFieldCount tells the base class how many observable fields the subclass watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioImg = audioImg;
    this.bottomGradient = bottomGradient;
    this.cardVideoCv = cardVideoCv;
    this.deleteBtn = deleteBtn;
    this.desButtonDelete = desButtonDelete;
    this.desButtonPause = desButtonPause;
    this.desButtonSet = desButtonSet;
    this.desButtonShare = desButtonShare;
    this.downloadBtn = downloadBtn;
    this.downloadIcon = downloadIcon;
    this.downloadedDeleteBtn = downloadedDeleteBtn;
    this.downloadedDesButtonDelete = downloadedDesButtonDelete;
    this.downloadingLayout = downloadingLayout;
    this.downloadingProgress = downloadingProgress;
    this.durationTimeTxt = durationTimeTxt;
    this.failImg = failImg;
    this.failTxt = failTxt;
    this.lineButton = lineButton;
    this.lineButtonVertical = lineButtonVertical;
    this.lineVerticalLeft = lineVerticalLeft;
    this.lineVerticalRight = lineVerticalRight;
    this.parentLayout = parentLayout;
    this.pauseResumeBtn = pauseResumeBtn;
    this.pendingTxt = pendingTxt;
    this.playImg = playImg;
    this.progressPercentTxt = progressPercentTxt;
    this.setBtn = setBtn;
    this.shareBtn = shareBtn;
    this.title = title;
    this.topGradient = topGradient;
    this.userName = userName;
  }
  /**
   * Abstract; each concrete binding decides how the state maps onto these views.
   */
  public abstract void setState(@Nullable DownloadState state);

  /**
   * Returns mState as stored, which is null before any state is set.
   */
  @Nullable
  public DownloadState getState() {
    return mState;
  }

  /**
   * Forwards with the default component, which is null unless one was registered with
   * DataBindingUtil.setDefaultComponent.
   */
  @NonNull
  public static HomeAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Inflates with no parent, so the view comes back unattached and LayoutInflater cannot apply
   * parent layout params to its root.
   */
  @NonNull
  public static HomeAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Wraps an existing view rather than inflating a new one.
   */
  public static HomeAudioItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
  /**
   * Takes the component as a plain Object; with attachToRoot true and a non-null root, the
   * inflated view is added to that root.
   */
  @Deprecated
  @NonNull
  public static HomeAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Hands the layout id to the library, which inflates it and returns the matching binding type.
    return androidx.databinding.ViewDataBinding.<HomeAudioItemBinding>inflateInternal(inflater, R.layout.home_audio_item, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static HomeAudioItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<HomeAudioItemBinding>inflateInternal(inflater, R.layout.home_audio_item, null, false, component);
  }
  @Deprecated
  public static HomeAudioItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from home_audio_item.
    return (HomeAudioItemBinding)bind(component, view, R.layout.home_audio_item);
  }
}
