/*
 * Wraps the views of player_motion_layout, whose root must be a MotionLayout, in typed final
 * fields. The inflate overloads only inflate the layout and pass its root to bind. bind looks up
 * six child views by id, then either builds the binding or throws NullPointerException naming the
 * first id it could not find. No state changes after construction, and getRoot returns the root
 * that bind received.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class PlayerMotionLayoutBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; its type comes from the cast in bind.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final AppCompatImageView display;

  @NonNull
  public final AppCompatImageView handIcon;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final AppCompatImageView playBelowIcon;

  @NonNull
  public final AppCompatImageView playTopIcon;

  @NonNull
  public final AppCompatTextView tutorialText;

  private PlayerMotionLayoutBinding(@NonNull MotionLayout rootView,
      @NonNull AppCompatImageView display, @NonNull AppCompatImageView handIcon,
      @NonNull View lineBottom, @NonNull AppCompatImageView playBelowIcon,
      @NonNull AppCompatImageView playTopIcon, @NonNull AppCompatTextView tutorialText) {
    this.rootView = rootView;
    this.display = display;
    this.handIcon = handIcon;
    this.lineBottom = lineBottom;
    this.playBelowIcon = playBelowIcon;
    this.playTopIcon = playTopIcon;
    this.tutorialText = tutorialText;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerMotionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the inflated root is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerMotionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the call returns the layout's own root rather
    // than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.player_motion_layout, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerMotionLayoutBinding bind(@NonNull View rootView) {
    // Holds the id of the last lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this block; only the success path returns from inside it.
    missingId: {
      id = R.id.display;
      AppCompatImageView display = ViewBindings.findChildViewById(rootView, id);
      if (display == null) {
        break missingId;
      }

      id = R.id.hand_icon;
      AppCompatImageView handIcon = ViewBindings.findChildViewById(rootView, id);
      if (handIcon == null) {
        break missingId;
      }

      id = R.id.line_bottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.play_below_icon;
      AppCompatImageView playBelowIcon = ViewBindings.findChildViewById(rootView, id);
      if (playBelowIcon == null) {
        break missingId;
      }

      id = R.id.play_top_icon;
      AppCompatImageView playTopIcon = ViewBindings.findChildViewById(rootView, id);
      if (playTopIcon == null) {
        break missingId;
      }

      id = R.id.tutorial_text;
      AppCompatTextView tutorialText = ViewBindings.findChildViewById(rootView, id);
      if (tutorialText == null) {
        break missingId;
      }

      // Reached only when all six views were found; the cast throws ClassCastException if the root
      // is not a MotionLayout.
      return new PlayerMotionLayoutBinding((MotionLayout) rootView, display, handIcon, lineBottom,
          playBelowIcon, playTopIcon, tutorialText);
    }
    // For example, if hand_icon is absent the loop stops with id set to R.id.hand_icon, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
