/*
 * Binds one download_video_item layout, giving typed references to its twenty-one required child
 * views and its ConstraintLayout root. It differs from the audio item binding in having a play
 * image, a type label and a duration background with its own text, and it has no audio icon.
 * inflate builds the view tree and passes it straight to bind, while bind can also be called on
 * any existing tree of this layout. bind resolves every ID in a fixed order and builds the binding
 * only when all are present; otherwise it throws, so no field of a constructed binding is ever
 * null.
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

public final class DownloadVideoItemBinding implements ViewBinding {
  /**
   * The root is private and is exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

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

  /**
   * This is a plain View, so any view class with this ID is accepted.
   */
  @NonNull
  public final View durationBg;

  @NonNull
  public final AppCompatTextView durationVideoTxt;

  @NonNull
  public final View horizontalDivider;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final View paddingLayout;

  @NonNull
  public final AppCompatTextView percent;

  @NonNull
  public final AppCompatImageView playImg;

  /**
   * The layout must place the app's DownloadProgressView under this ID. Any other class fails the
   * typed assignment in bind with ClassCastException.
   */
  @NonNull
  public final DownloadProgressView progressBar;

  @NonNull
  public final AppCompatTextView status;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView type;

  @NonNull
  public final View verticalDivider;

  /**
   * bind is the only caller, and it passes arguments it has already checked for null in the same
   * order as the fields.
   */
  private DownloadVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull View buttonLeft,
      @NonNull AppCompatTextView buttonLeftText, @NonNull View buttonRight,
      @NonNull AppCompatTextView buttonRightText, @NonNull AppCompatImageView cover,
      @NonNull CardView coverBound, @NonNull AppCompatTextView downloadFail,
      @NonNull ConstraintLayout downloadStatus, @NonNull View durationBg,
      @NonNull AppCompatTextView durationVideoTxt, @NonNull View horizontalDivider,
      @NonNull AppCompatImageView more, @NonNull View paddingLayout,
      @NonNull AppCompatTextView percent, @NonNull AppCompatImageView playImg,
      @NonNull DownloadProgressView progressBar, @NonNull AppCompatTextView status,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView type,
      @NonNull View verticalDivider) {
    this.rootView = rootView;
    this.author = author;
    this.buttonLeft = buttonLeft;
    this.buttonLeftText = buttonLeftText;
    this.buttonRight = buttonRight;
    this.buttonRightText = buttonRightText;
    this.cover = cover;
    this.coverBound = coverBound;
    this.downloadFail = downloadFail;
    this.downloadStatus = downloadStatus;
    this.durationBg = durationBg;
    this.durationVideoTxt = durationVideoTxt;
    this.horizontalDivider = horizontalDivider;
    this.more = more;
    this.paddingLayout = paddingLayout;
    this.percent = percent;
    this.playImg = playImg;
    this.progressBar = progressBar;
    this.status = status;
    this.title = title;
    this.type = type;
    this.verticalDivider = verticalDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always off at inflation and is done by hand below, which keeps parent available
    // for building layout params. A true attachToParent needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.download_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Freshly inflated views go through the same per-ID checks as an external tree.
    return bind(root);
  }

  @NonNull
  public static DownloadVideoItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID.
    int id;
    // A break from any step jumps to the throw with id still set to the ID that failed. Success
    // returns from inside, so the code after the block runs only on a miss.
    missingId: {
      // Lookups run in declaration order, and the first miss ends the search. For example, if both
      // play_img and type are absent, play_img is checked sixteenth and type twentieth, so only
      // play_img is reported.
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

      id = R.id.duration_bg;
      View durationBg = ViewBindings.findChildViewById(rootView, id);
      if (durationBg == null) {
        break missingId;
      }

      id = R.id.duration_video_txt;
      AppCompatTextView durationVideoTxt = ViewBindings.findChildViewById(rootView, id);
      if (durationVideoTxt == null) {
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

      id = R.id.play_img;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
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

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.vertical_divider;
      View verticalDivider = ViewBindings.findChildViewById(rootView, id);
      if (verticalDivider == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout and throws ClassCastException otherwise,
      // even though every child was found.
      return new DownloadVideoItemBinding((ConstraintLayout) rootView, author, buttonLeft,
          buttonLeftText, buttonRight, buttonRightText, cover, coverBound, downloadFail,
          downloadStatus, durationBg, durationVideoTxt, horizontalDivider, more, paddingLayout,
          percent, playImg, progressBar, status, title, type, verticalDivider);
    }
    // The numeric ID becomes a readable resource name for the message. An ID with no matching
    // resource makes getResourceName throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, with the resource name added to a fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
