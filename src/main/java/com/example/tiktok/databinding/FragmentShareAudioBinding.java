/*
 * Holds typed references to each widget of the fragment_share_audio layout, plus two bindable
 * variables: an audio item and a play flag. All static inflate and bind overloads end in
 * ViewDataBinding.inflateInternal or the protected bind, using R.layout.fragment_share_audio, so
 * the data binding runtime returns the concrete subclass for that layout. The setters are
 * abstract, so storing a value and scheduling a rebind is left to the subclass. The getters here
 * only read back mAudio and mIsPlay. View references are final and set once in the constructor.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.example.tiktok.ui.audio.CircleProgressView;
import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;

/**
 * Widget fields receive the views that a subclass finds in the inflated tree, and they stay valid
 * for the life of this binding.
 */
public abstract class FragmentShareAudioBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView audioBg;

  @NonNull
  public final AppCompatImageView audioIv;

  @NonNull
  public final CardView cardAudioImg;

  @NonNull
  public final AppCompatTextView cardTypeTxt;

  @NonNull
  public final AppCompatImageView controllerIv;

  @NonNull
  public final AppCompatTextView copyBtn;

  @NonNull
  public final AppCompatTextView deleteBtn;

  @NonNull
  public final AppCompatTextView durationTxt;

  @NonNull
  public final View lineBetweenItemCopyToShare;

  @NonNull
  public final View lineBetweenItemSetToCopy;

  @NonNull
  public final View lineBetweenShareToDelete;

  @NonNull
  public final View lineContent;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final ConstraintLayout nativeLayoutStack;

  @NonNull
  public final ConstraintLayout parentLayout;

  /**
   * This custom circular indicator is a separate view from the platform progressBar below; both
   * are held, and neither is written by the binding pass.
   */
  @NonNull
  public final CircleProgressView progress;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView setBtn;

  @NonNull
  public final AppCompatTextView shareBtn;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView userName;

  /**
   * Holds the last value passed to setAudio, or null until one is set; the rebind pass reads the
   * item's caption, thumbnail URL, user name and duration from it.
   */
  @Bindable
  public DownloadInfo mAudio;

  /**
   * This is boxed, so it stays null until setIsPlay supplies a value, and getIsPlay returns null
   * in that state.
   */
  @Bindable
  public Boolean mIsPlay;

  /**
   * Parameters arrive in alphabetical order of field name; a subclass must pass them in exactly
   * this order, because many share a type and a swap would still compile.
   */
  public FragmentShareAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView audioBg, AppCompatImageView audioIv, CardView cardAudioImg,
      AppCompatTextView cardTypeTxt, AppCompatImageView controllerIv, AppCompatTextView copyBtn,
      AppCompatTextView deleteBtn, AppCompatTextView durationTxt, View lineBetweenItemCopyToShare,
      View lineBetweenItemSetToCopy, View lineBetweenShareToDelete, View lineContent,
      FrameLayout nativeContainer, ConstraintLayout nativeLayoutStack,
      ConstraintLayout parentLayout, CircleProgressView progress, ProgressBar progressBar,
      AppCompatTextView setBtn, AppCompatTextView shareBtn, AppCompatTextView title,
      AppCompatTextView userName) {
    // _localFieldCount is the number of observable objects the binding tracks; the audio subclass
    // passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.audioBg = audioBg;
    this.audioIv = audioIv;
    this.cardAudioImg = cardAudioImg;
    this.cardTypeTxt = cardTypeTxt;
    this.controllerIv = controllerIv;
    this.copyBtn = copyBtn;
    this.deleteBtn = deleteBtn;
    this.durationTxt = durationTxt;
    this.lineBetweenItemCopyToShare = lineBetweenItemCopyToShare;
    this.lineBetweenItemSetToCopy = lineBetweenItemSetToCopy;
    this.lineBetweenShareToDelete = lineBetweenShareToDelete;
    this.lineContent = lineContent;
    this.nativeContainer = nativeContainer;
    this.nativeLayoutStack = nativeLayoutStack;
    this.parentLayout = parentLayout;
    this.progress = progress;
    this.progressBar = progressBar;
    this.setBtn = setBtn;
    this.shareBtn = shareBtn;
    this.title = title;
    this.userName = userName;
  }

  /**
   * Implementations store the value and request a rebind, so the widgets change on the next
   * binding pass rather than inside this call.
   */
  public abstract void setAudio(@Nullable DownloadInfo audio);

  @Nullable
  public DownloadInfo getAudio() {
    return mAudio;
  }

  public abstract void setIsPlay(@Nullable Boolean isPlay);

  @Nullable
  public Boolean getIsPlay() {
    return mIsPlay;
  }

  /**
   * Creates a tree with no parent, using the default component from DataBindingUtil, which may be
   * null.
   */
  @NonNull
  public static FragmentShareAudioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and it becomes the parent of the new tree only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentShareAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which binding class the runtime instantiates and returns.
    return ViewDataBinding.<FragmentShareAudioBinding>inflateInternal(inflater, R.layout.fragment_share_audio, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShareAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareAudioBinding>inflateInternal(inflater, R.layout.fragment_share_audio, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_share_audio, and casts the runtime's result to this
   * type.
   */
  public static FragmentShareAudioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareAudioBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareAudioBinding)bind(component, view, R.layout.fragment_share_audio);
  }
}
