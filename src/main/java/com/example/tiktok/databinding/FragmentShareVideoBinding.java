/*
 * Holds typed references to each widget of the fragment_share_video layout, plus four bindable
 * variables: a DownloadInfo item and three Boolean flags. All inflate and bind overloads route to
 * the data binding runtime with R.layout.fragment_share_video, which returns the concrete subclass
 * for that layout. The setters are abstract, so storing a value and scheduling a rebind is left to
 * that subclass. The getters only read back the matching m-prefixed fields. View references are
 * final and set once in the constructor.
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

import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;

/**
 * Callers reach widgets through these final fields instead of looking views up by id, and each
 * field is filled once during construction.
 */
public abstract class FragmentShareVideoBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView cardTypeTxt;

  @NonNull
  public final CardView cardVideoImg;

  @NonNull
  public final AppCompatTextView coppyTextBtn;

  @NonNull
  public final View coppyTextLine;

  @NonNull
  public final AppCompatTextView deleteBtn;

  @NonNull
  public final View durationBg;

  @NonNull
  public final AppCompatTextView durationVideoTxt;

  @NonNull
  public final View lineContent;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final ConstraintLayout nativeLayoutStack;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView rePostBtn;

  @NonNull
  public final View rePostLine;

  @NonNull
  public final AppCompatTextView setLiveWallpaperBtn;

  @NonNull
  public final View setLiveWallpaperLine;

  @NonNull
  public final AppCompatTextView shareBtn;

  @NonNull
  public final View shareLine;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatImageView videoImg;

  /**
   * Each Boolean variable is null until its setter runs, and its getter returns null in that state
   * rather than false.
   */
  @Bindable
  public Boolean mIsHasTikTok;

  @Bindable
  public Boolean mIsLoading;

  @Bindable
  public Boolean mIsWaterMark;

  /**
   * Holds the item shown on the video card; it is null until setVideo is called.
   */
  @Bindable
  public DownloadInfo mVideo;

  /**
   * Parameters arrive in alphabetical order of field name, and each is stored unchanged. A
   * subclass must pass them in exactly this order, because several share a type, such as the View
   * separators, and a swap would still compile.
   */
  public FragmentShareVideoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView cardTypeTxt, CardView cardVideoImg, AppCompatTextView coppyTextBtn,
      View coppyTextLine, AppCompatTextView deleteBtn, View durationBg,
      AppCompatTextView durationVideoTxt, View lineContent, FrameLayout nativeContainer,
      ConstraintLayout nativeLayoutStack, AppCompatImageView playImg, ProgressBar progressBar,
      AppCompatTextView rePostBtn, View rePostLine, AppCompatTextView setLiveWallpaperBtn,
      View setLiveWallpaperLine, AppCompatTextView shareBtn, View shareLine, AppCompatTextView title,
      AppCompatTextView userName, AppCompatImageView videoImg) {
    // _localFieldCount tells the base class how many observable objects a subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardTypeTxt = cardTypeTxt;
    this.cardVideoImg = cardVideoImg;
    this.coppyTextBtn = coppyTextBtn;
    this.coppyTextLine = coppyTextLine;
    this.deleteBtn = deleteBtn;
    this.durationBg = durationBg;
    this.durationVideoTxt = durationVideoTxt;
    this.lineContent = lineContent;
    this.nativeContainer = nativeContainer;
    this.nativeLayoutStack = nativeLayoutStack;
    this.playImg = playImg;
    this.progressBar = progressBar;
    this.rePostBtn = rePostBtn;
    this.rePostLine = rePostLine;
    this.setLiveWallpaperBtn = setLiveWallpaperBtn;
    this.setLiveWallpaperLine = setLiveWallpaperLine;
    this.shareBtn = shareBtn;
    this.shareLine = shareLine;
    this.title = title;
    this.userName = userName;
    this.videoImg = videoImg;
  }

  /**
   * Implementations store the flag and request a rebind, so dependent views update on the later
   * binding pass, not inside this call.
   */
  public abstract void setIsHasTikTok(@Nullable Boolean isHasTikTok);

  @Nullable
  public Boolean getIsHasTikTok() {
    return mIsHasTikTok;
  }

  public abstract void setIsLoading(@Nullable Boolean isLoading);

  @Nullable
  public Boolean getIsLoading() {
    return mIsLoading;
  }

  public abstract void setIsWaterMark(@Nullable Boolean isWaterMark);

  @Nullable
  public Boolean getIsWaterMark() {
    return mIsWaterMark;
  }

  /**
   * Like the flag setters, this only stores the item and schedules work; the getVideo getter
   * returns the stored reference.
   */
  public abstract void setVideo(@Nullable DownloadInfo video);

  @Nullable
  public DownloadInfo getVideo() {
    return mVideo;
  }

  /**
   * Creates a tree with no parent, using the default component from DataBindingUtil, which may be
   * null.
   */
  @NonNull
  public static FragmentShareVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies layout parameters, and it becomes the parent of the new tree only when
   * attachToRoot is true.
   */
  @NonNull
  public static FragmentShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id here decides which binding class the runtime instantiates and returns.
    return ViewDataBinding.<FragmentShareVideoBinding>inflateInternal(inflater, R.layout.fragment_share_video, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentShareVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShareVideoBinding>inflateInternal(inflater, R.layout.fragment_share_video, null, false, component);
  }

  /**
   * Expects a view inflated from fragment_share_video, and casts the runtime's result to this
   * type.
   */
  public static FragmentShareVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentShareVideoBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentShareVideoBinding)bind(component, view, R.layout.fragment_share_video);
  }
}
