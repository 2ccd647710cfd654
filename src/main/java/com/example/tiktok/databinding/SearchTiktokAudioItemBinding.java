/*
 * Binds one audio list item: a ConstraintLayout root with a cover image inside a CardView,
 * gradient Views, an audio icon, title, author and duration texts, a more image and a padding
 * View. Both inflate overloads create the item from R.layout.search_tiktok_audio_item and delegate
 * to bind. bind resolves the ten children by id and hands them to the private constructor. Passing
 * a parent with attachToParent false suits containers that add items themselves.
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

public final class SearchTiktokAudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView audioIcon;

  @NonNull
  public final AppCompatTextView author;

  @NonNull
  public final View bottomGradient;

  @NonNull
  public final AppCompatImageView cover;

  /**
   * coverBound is typed as CardView, so its card properties can be reached directly, unlike the
   * gradient and padding fields, which are plain Views.
   */
  @NonNull
  public final CardView coverBound;

  @NonNull
  public final AppCompatTextView duration;

  @NonNull
  public final AppCompatImageView more;

  @NonNull
  public final View paddingLayout;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final View topGradient;

  /**
   * All ten views come from bind and are stored unchanged. The fields are final, so a binding
   * never points at a different view.
   */
  private SearchTiktokAudioItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView audioIcon, @NonNull AppCompatTextView author,
      @NonNull View bottomGradient, @NonNull AppCompatImageView cover,
      @NonNull CardView coverBound, @NonNull AppCompatTextView duration,
      @NonNull AppCompatImageView more, @NonNull View paddingLayout,
      @NonNull AppCompatTextView title, @NonNull View topGradient) {
    this.rootView = rootView;
    this.audioIcon = audioIcon;
    this.author = author;
    this.bottomGradient = bottomGradient;
    this.cover = cover;
    this.coverBound = coverBound;
    this.duration = duration;
    this.more = more;
    this.paddingLayout = paddingLayout;
    this.title = title;
    this.topGradient = topGradient;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchTiktokAudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes in the XML are not applied by the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchTiktokAudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the item's own root rather than the parent. bind
    // requires this because it casts that root to ConstraintLayout.
    View root = inflater.inflate(R.layout.search_tiktok_audio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchTiktokAudioItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups run in declared order. A missing cover_bound, for instance, leaves id at
    // R.id.cover_bound after audio_icon, author, bottom_gradient and cover were found.
    missingId: {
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

      id = R.id.bottom_gradient;
      View bottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (bottomGradient == null) {
        break missingId;
      }

      id = R.id.cover;
      AppCompatImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.cover_bound;
      // findChildViewById is generic, so the CardView type comes from this variable. A view with
      // this id of another class would fail with ClassCastException at this assignment.
      CardView coverBound = ViewBindings.findChildViewById(rootView, id);
      if (coverBound == null) {
        break missingId;
      }

      id = R.id.duration;
      AppCompatTextView duration = ViewBindings.findChildViewById(rootView, id);
      if (duration == null) {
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

      // Reached only when all ten lookups returned a view; the root must be a ConstraintLayout for
      // the cast.
      return new SearchTiktokAudioItemBinding((ConstraintLayout) rootView, audioIcon, author,
          bottomGradient, cover, coverBound, duration, more, paddingLayout, title, topGradient);
    }
    // Runs only after a break, never after the return above, and resolves the remembered id to its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
