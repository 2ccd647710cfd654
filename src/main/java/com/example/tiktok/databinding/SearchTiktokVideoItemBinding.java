/*
 * Binds one video list item: a ConstraintLayout root with a cover image in a CardView, a play
 * image, and a duration text over its own background View. It also holds title, author and type
 * texts, a more image, two gradient Views and two padding Views. The inflate overloads create it
 * from R.layout.search_tiktok_video_item and pass the root to bind. bind must find all thirteen
 * children before calling the private constructor; if any is missing, it throws with that view's
 * resource name, so no partly filled binding exists.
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

import com.videodownloaderfortiktok.snaptik.R;

public final class SearchTiktokVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final CardView coverBoundVideo;

  @NonNull
  public final AppCompatImageView coverVideo;

  /**
   * durationBg and durationVideoTxt are separate views, so changing the text's visibility leaves
   * the background as it was; both must be updated together.
   */
  @NonNull
  public final View durationBg;

  @NonNull
  public final AppCompatTextView durationVideoTxt;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final View paddingBottomLayout;

  @NonNull
  public final View paddingLayout;

  @NonNull
  public final AppCompatImageView playImg;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topGradient;

  @NonNull
  public final AppCompatTextView type;

  /**
   * Parameter order matches the call in bind, and many share a type: five plain Views and four
   * AppCompatTextViews. Swapping two of them would compile yet bind the wrong views.
   */
  private SearchTiktokVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView author, @NonNull View bottomGradient,
      @NonNull CardView coverBoundVideo, @NonNull AppCompatImageView coverVideo,
      @NonNull View durationBg, @NonNull AppCompatTextView durationVideoTxt,
      @NonNull AppCompatImageView more, @NonNull View paddingBottomLayout,
      @NonNull View paddingLayout, @NonNull AppCompatImageView playImg,
      @NonNull AppCompatTextView title, @NonNull View topGradient,
      @NonNull AppCompatTextView type) {
    this.rootView = rootView;
    this.author = author;
    this.bottomGradient = bottomGradient;
    this.coverBoundVideo = coverBoundVideo;
    this.coverVideo = coverVideo;
    this.durationBg = durationBg;
    this.durationVideoTxt = durationVideoTxt;
    this.more = more;
    this.paddingBottomLayout = paddingBottomLayout;
    this.paddingLayout = paddingLayout;
    this.playImg = playImg;
    this.title = title;
    this.topGradient = topGradient;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received, the view to place in a list or
    // container.
    return rootView;
  }

  @NonNull
  public static SearchTiktokVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTiktokVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the item root itself, which bind needs for its
    // ConstraintLayout cast. Attaching to parent, if asked, happens on the next branch.
    View root = inflater.inflate(R.layout.search_tiktok_video_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTiktokVideoItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Thirteen lookups run in declared order. If type is the missing one, all twelve before it
    // succeed and id ends at R.id.type.
    missingId: {
      id = R.id.author;
      AppCompatTextView author = ViewBindings.findChildViewById(rootView, id);
      if (author == null) {
        break missingId;
      }

      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.cover_bound_video;
      CardView coverBoundVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverBoundVideo == null) {
        break missingId;
      }

      id = R.id.cover_video;
      AppCompatImageView coverVideo = ViewBindings.findChildViewById(rootView, id);
      if (coverVideo == null) {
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

      id = R.id.more;
      AppCompatImageView more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      id = R.id.padding_bottom_layout;
      View paddingBottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingBottomLayout == null) {
        break missingId;
      }

      id = R.id.padding_layout;
      View paddingLayout = ViewBindings.findChildViewById(rootView, id);
      if (paddingLayout == null) {
        break missingId;
      }

      id = R.id.play_img;
      AppCompatImageView playImg = ViewBindings.findChildViewById(rootView, id);
      if (playImg == null) {
        break missingId;
      }

      id = androidx.media.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_gradient;
      View topGradient = ViewBindings.findChildViewById(rootView, id);
      if (topGradient == null) {
        break missingId;
      }

      id = R.id.type;
      AppCompatTextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout root to be a
      // ConstraintLayout.
      return new SearchTiktokVideoItemBinding((ConstraintLayout) rootView, author, bottomGradient,
          coverBoundVideo, coverVideo, durationBg, durationVideoTxt, more, paddingBottomLayout,
          paddingLayout, playImg, title, topGradient, type);
    }
    // Runs only after a break and turns the remembered id into a name of the form package:id/entry
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
