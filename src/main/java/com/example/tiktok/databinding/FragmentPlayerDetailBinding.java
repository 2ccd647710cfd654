/*
 * View binding for the player-detail layout: it exposes the ConstraintLayout root and twenty-two
 * required child views of mixed types. inflate loads the layout detached, adds it to a parent if
 * asked, and hands it to bind. bind resolves each id in a fixed order inside a labelled block. The
 * first id that finds no view breaks out, and its resource name goes into a NullPointerException,
 * so callers get either every field set or no binding at all.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.exoplayer2.ui.PlayerView;
import com.videodownloaderfortiktok.snaptik.R;

public final class FragmentPlayerDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind sets it by casting the view it was given, so that view must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout bottomGroup;

  @NonNull
  public final ConstraintLayout centerGroup;

  @NonNull
  public final AppCompatTextView deleteImg;

  @NonNull
  public final AppCompatTextView endTimeTxt;

  /**
   * Typed as a plain View, so the layout may use any view class under error_bg without breaking
   * bind; loadingViewBg works the same way.
   */
  @NonNull
  public final View errorBg;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorTxt;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final AppCompatTextView line;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final View loadingViewBg;

  @NonNull
  public final AppCompatTextView nextImg;

  @NonNull
  public final AppCompatImageView playImg;

  /**
   * A player view from the ExoPlayer UI library. This binding only finds it and attaches no
   * player.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final AppCompatTextView previousImg;

  @NonNull
  public final AppCompatImageView rotateImg;

  @NonNull
  public final AppCompatSeekBar seekbar;

  @NonNull
  public final AppCompatTextView shareImg;

  @NonNull
  public final AppCompatTextView startTimeTxt;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final AppCompatTextView tryAgainTxt;

  @NonNull
  public final AppCompatTextView userNameTxt;

  /**
   * Private, so bind is the only way to build an instance. It receives every view already checked
   * non-null, in the same order as the lookups.
   */
  private FragmentPlayerDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomGroup,
      @NonNull ConstraintLayout centerGroup,
      @NonNull AppCompatTextView deleteImg,
      @NonNull AppCompatTextView endTimeTxt,
      @NonNull View errorBg,
      @NonNull AppCompatImageView errorIcon,
      @NonNull AppCompatTextView errorTxt,
      @NonNull ConstraintLayout header,
      @NonNull AppCompatTextView line,
      @NonNull ProgressBar loadingPb,
      @NonNull View loadingViewBg,
      @NonNull AppCompatTextView nextImg,
      @NonNull AppCompatImageView playImg,
      @NonNull PlayerView playerView,
      @NonNull AppCompatTextView previousImg,
      @NonNull AppCompatImageView rotateImg,
      @NonNull AppCompatSeekBar seekbar,
      @NonNull AppCompatTextView shareImg,
      @NonNull AppCompatTextView startTimeTxt,
      @NonNull AppCompatTextView titleTxt,
      @NonNull AppCompatTextView tryAgainTxt,
      @NonNull AppCompatTextView userNameTxt) {
    this.rootView = rootView;
    this.bottomGroup = bottomGroup;
    this.centerGroup = centerGroup;
    this.deleteImg = deleteImg;
    this.endTimeTxt = endTimeTxt;
    this.errorBg = errorBg;
    this.errorIcon = errorIcon;
    this.errorTxt = errorTxt;
    this.header = header;
    this.line = line;
    this.loadingPb = loadingPb;
    this.loadingViewBg = loadingViewBg;
    this.nextImg = nextImg;
    this.playImg = playImg;
    this.playerView = playerView;
    this.previousImg = previousImg;
    this.rotateImg = rotateImg;
    this.seekbar = seekbar;
    this.shareImg = shareImg;
    this.startTimeTxt = startTimeTxt;
    this.titleTxt = titleTxt;
    this.tryAgainTxt = tryAgainTxt;
    this.userNameTxt = userNameTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPlayerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached view with no parent, so the root's layout_ attributes are not applied as
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPlayerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. When attachToParent is true, the addView below
    // adds the view, and it needs a non-null parent or it throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_player_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPlayerDetailBinding bind(@NonNull View rootView) {
    // Holds the id being resolved. After a break it still holds the failing id, which the throw
    // turns into a resource name. For example, if bottom_group through header resolve but line
    // does not, the message names line.
    int id;
    missingId: {
      id = R.id.bottom_group;
      // findChildViewById is generic, so the compiler inserts a cast at each assignment. A view of
      // the wrong class under an id throws ClassCastException here instead of breaking out.
      ConstraintLayout bottomGroup = ViewBindings.findChildViewById(rootView, id);
      if (bottomGroup == null) {
        break missingId;
      }

      id = R.id.center_group;
      ConstraintLayout centerGroup = ViewBindings.findChildViewById(rootView, id);
      if (centerGroup == null) {
        break missingId;
      }

      id = R.id.delete_img;
      AppCompatTextView deleteImg = ViewBindings.findChildViewById(rootView, id);
      if (deleteImg == null) {
        break missingId;
      }

      id = R.id.end_time_txt;
      AppCompatTextView endTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (endTimeTxt == null) {
        break missingId;
      }

      id = R.id.error_bg;
      // Reached only if the five views above were found. The checks stop at the first failure, so
      // ids after it are never looked up.
      View errorBg = ViewBindings.findChildViewById(rootView, id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_txt;
      AppCompatTextView errorTxt = ViewBindings.findChildViewById(rootView, id);
      if (errorTxt == null) {
        break missingId;
      }

      id = R.id.header;
      ConstraintLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.line;
      AppCompatTextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_view_bg;
      View loadingViewBg = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewBg == null) {
        break missingId;
      }

      id = R.id.next_img;
      AppCompatTextView nextImg = ViewBindings.findChildViewById(rootView, id);
      if (nextImg == null) {
        break missingId;
      }

      id = R.id.play_img;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = R.id.player_view;
      // This type comes from an external library, so the layout must use that class or a subclass
      // of it for the cast at this assignment to pass.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.previous_img;
      AppCompatTextView previousImg = ViewBindings.findChildViewById(rootView, id);
      if (previousImg == null) {
        break missingId;
      }

      id = R.id.rotate_img;
      AppCompatImageView rotateImg = ViewBindings.findChildViewById(rootView, id);
      if (rotateImg == null) {
        break missingId;
      }

      id = R.id.seekbar;
      AppCompatSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.share_img;
      AppCompatTextView shareImg = ViewBindings.findChildViewById(rootView, id);
      if (shareImg == null) {
        break missingId;
      }

      id = R.id.start_time_txt;
      AppCompatTextView startTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTxt == null) {
        break missingId;
      }

      id = R.id.title_txt;
      AppCompatTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.try_again_txt;
      AppCompatTextView tryAgainTxt = ViewBindings.findChildViewById(rootView, id);
      if (tryAgainTxt == null) {
        break missingId;
      }

      id = R.id.user_name_txt;
      AppCompatTextView userNameTxt = ViewBindings.findChildViewById(rootView, id);
      if (userNameTxt == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups succeeded. The root is cast here, so a root of
      // the wrong type fails only after every child has been found.
      return new FragmentPlayerDetailBinding((ConstraintLayout) rootView, bottomGroup, centerGroup, deleteImg, endTimeTxt, errorBg, errorIcon, errorTxt, header, line, loadingPb, loadingViewBg, nextImg, playImg, playerView, previousImg, rotateImg, seekbar, shareImg, startTimeTxt, titleTxt, tryAgainTxt, userNameTxt);
    }
    // Reached only after a break. The message carries the full resource name from getResourceName,
    // not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
