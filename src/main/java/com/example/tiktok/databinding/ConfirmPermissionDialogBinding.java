/*
 * Holds typed references to the confirm_permission_dialog layout: a CardView root with cancel, ok
 * and tilte text views. Both inflate overloads inflate the layout and then call bind. bind looks
 * up the three children by id and either builds the immutable binding or throws naming the first
 * missing id.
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

public final class ConfirmPermissionDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cancel;

  @NonNull
  public final AppCompatTextView ok;

  @NonNull
  public final AppCompatTextView tilte;

  private ConfirmPermissionDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView cancel, @NonNull AppCompatTextView ok,
      @NonNull AppCompatTextView tilte) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.ok = ok;
    this.tilte = tilte;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmPermissionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmPermissionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to the parent by hand, because inflating with
    // attachment would return the parent instead of the layout root. With attachToParent true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.confirm_permission_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmPermissionDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, which
    // the code after the block reports. The checks stop at the first gap, so one missing view is
    // named even if several are absent.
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

      // The cast throws ClassCastException if the root is not a CardView, for example when bind
      // receives a view from another layout.
      return new ConfirmPermissionDialogBinding((CardView) rootView, cancel, ok, tilte);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
