/*
 * Holds typed references to the views of the comfirm_delete_dialog layout: a CardView root, three
 * text views and two divider views. Callers can inflate the layout with an inflate overload or
 * pass an existing root to bind. Both paths end in bind, which looks up each child by id and
 * passes them to the private constructor. All fields are final and set once, so each inflated view
 * tree needs its own binding.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class ComfirmDeleteDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView tilte;

  @NonNull
  public final View viewLineHorizontal;

  @NonNull
  public final View viewLineVertical;

  private ComfirmDeleteDialogBinding(@NonNull CardView rootView, @NonNull AppCompatTextView cancel,
      @NonNull AppCompatTextView ok, @NonNull AppCompatTextView tilte,
      @NonNull View viewLineHorizontal, @NonNull View viewLineVertical) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.tilte = tilte;
    this.viewLineHorizontal = viewLineHorizontal;
    this.viewLineVertical = viewLineVertical;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComfirmDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComfirmDeleteDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false and added to the parent afterwards. Inflating
    // with true would return the parent rather than the layout root, and bind needs the layout
    // root. When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.comfirm_delete_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComfirmDeleteDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this labeled block to the error code below, with id still
    // holding the id that was not found. Lookups run in the order cancel, ok, tilte, horizontal
    // line, vertical line, so only the first missing view is reported.
    missingId: {
      id = R.id.cancel;
      AppCompatTextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.ok;
      AppCompatTextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) {
        break missingId;
      }

      id = R.id.tilte;
      AppCompatTextView tilte = ViewBindings.findChildViewById(rootView, id);
      if (tilte == null) {
        break missingId;
      }

      id = R.id.view_line_horizontal;
      View viewLineHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (viewLineHorizontal == null) {
        break missingId;
      }

      id = R.id.view_line_vertical;
      View viewLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVertical == null) {
        break missingId;
      }

      // This cast throws ClassCastException if rootView is not a CardView, for example when bind
      // is handed the root of some other layout.
      return new ComfirmDeleteDialogBinding((CardView) rootView, cancel, ok, tilte,
          viewLineHorizontal, viewLineVertical);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message names
    // the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
