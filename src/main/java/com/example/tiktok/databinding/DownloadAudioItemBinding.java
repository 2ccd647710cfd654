/*
 * Turns one inflated download_audio_item layout into a view binding that holds typed references to
 * its nineteen child views and its ConstraintLayout root. Callers either use inflate, which builds
 * the view tree and passes it to bind, or call bind on a tree that is already inflated. bind looks
 * up every child by ID in a fixed order and calls the constructor only once all of them are found.
 * If any lookup fails it throws instead, so a constructed binding never holds a null view. All
 * references are final and set once, so a binding stays tied to the same views for its whole life.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.tiktok.ui.DownloadProgressView;
import com.videodownloaderfortiktok.snaptik.R;

public final class DownloadAudioItemBinding implements ViewBinding {
  /**
   * The root is kept private and is reached only through getRoot, which the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final View buttonLeft;

  @NonNull
  public final AppCompatTextView buttonLeftText;

  @NonNull
  public final View buttonRight;

  @NonNull
  public final AppCompatTextView buttonRightText;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final CardView coverBound;

  @NonNull
  public final AppCompatTextView downloadFail;

  @NonNull
  public final ConstraintLayout downloadStatus;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final View paddingLayout;

  @NonNull
  public final AppCompatTextView percent;

  /**
   * This is the app's own progress view class, so the view with this ID in the layout must be a
   * DownloadProgressView. Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final DownloadProgressView progressBar;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View verticalDivider;

  private DownloadAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull AppCompatTextView author,
      @NonNull View buttonLeft, @NonNull AppCompatTextView buttonLeftText,
      @NonNull View buttonRight, @NonNull AppCompatTextView buttonRightText,
      @NonNull AppCompatImageView cover, @NonNull CardView coverBound,
      @NonNull AppCompatTextView downloadFail, @NonNull ConstraintLayout downloadStatus,
      @NonNull AppCompatTextView duration, @NonNull View horizontalDivider,
      @NonNull AppCompatImageView more, @NonNull View paddingLayout,
      @NonNull AppCompatTextView percent, @NonNull DownloadProgressView progressBar,
      @NonNull AppCompatTextView status, @NonNull AppCompatTextView title,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.author = author;
    this.buttonLeft = buttonLeft;
    this.buttonLeftText = buttonLeftText;
    this.buttonRight = buttonRight;
    this.buttonRightText = buttonRightText;
    this.cover = cover;
    this.coverBound = coverBound;
    this.downloadFail = downloadFail;
    this.downloadStatus = downloadStatus;
    this.duration = duration;
    this.horizontalDivider = horizontalDivider;
    this.more = more;
    this.paddingLayout = paddingLayout;
    this.percent = percent;
    this.progressBar = progressBar;
    this.status = status;
    this.title = title;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This is shorthand for inflating with no parent. The root then gets no layout params derived
    // from a parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // always left off here and done below instead. If attachToParent is true, parent must not be
    // null, or the addView call throws NullPointerException.
    View root = inflater.inflate(R.layout.download_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same checks as one passed in from outside, so a
    // layout that lacks an ID fails here as well.
    return bind(root);
  }

  @NonNull
  public static DownloadAudioItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // Each failed lookup breaks out of this labelled block to the throw below, and id still holds
    // the ID that was not found. A full set of views returns from inside the block, so the throw
    // is reached only on a miss.
    missingId: {
      // The lookup order decides which ID is reported. For example, if both cover and title are
      // absent, cover is checked seventh and title eighteenth, so the error names cover and title
      // is never looked up.
      id = R.id.audio_icon;
      AppCompatImageView audioIcon = ViewBindings.findChildViewById(rootView, id);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.button_left;
      View buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_left_text;
      AppCompatTextView buttonLeftText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftText == null) {
        break missingId;
      }

      id = R.id.button_right;
      View buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_right_text;
      AppCompatTextView buttonRightText = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightText == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bound;
      CardView coverBound = ViewBindings.findChildViewById(rootView, id);
      if (coverBound == null) {
        break missingId;
      }

      id = R.id.download_fail;
      AppCompatTextView downloadFail = ViewBindings.findChildViewById(rootView, id);
      if (downloadFail == null) {
        break missingId;
      }

      id = R.id.download_status;
      ConstraintLayout downloadStatus = ViewBindings.findChildViewById(rootView, id);
      if (downloadStatus == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
        break missingId;
      }

      id = R.id.horizontal_divider;
      View horizontalDivider = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDivider == null) {
        break missingId;
      }

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.padding_layout;
      View paddingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingLayout == null) {
        break missingId;
      }

      id = androidx.constraintlayout.widget.R.id.percent;
      AppCompatTextView percent = ViewBindings.findChildViewById(rootView, id);
      if (percent == null) {
        break missingId;
      }

      id = com.videodownloaderfortiktok.snaptik.R.id.progress_bar;
      DownloadProgressView progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.status;
      AppCompatTextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast requires the root view itself to be a ConstraintLayout. Any other root type
      // throws ClassCastException, but only after all the child lookups have succeeded.
      return new DownloadAudioItemBinding((ConstraintLayout) rootView, audioIcon, author,
          buttonLeft, buttonLeftText, buttonRight, buttonRightText, cover, coverBound, downloadFail,
          downloadStatus, duration, horizontalDivider, more, paddingLayout, percent, progressBar,
          status, title, verticalDivider);
    }
    // The numeric ID is turned into its full resource name, which has a package, a type and an
    // entry name, so the error says which view is missing. If the ID is not a known resource,
    // getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view is reported as NullPointerException, with the resource name added to
    // a fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
