/*
 * Holds typed references to the views of the share-video popup layout. Its root is a CardView
 * holding text buttons for copying text, deleting, reposting, setting a live wallpaper and
 * sharing, each paired with a plain View. The inflate overloads build the tree from
 * R.layout.popup_share_video_window and hand its root to bind. bind finds all nine children by id
 * and passes them to the private constructor. A binding therefore exists only when every listed
 * view was found, so callers can use the public fields without null checks.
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

public final class PopupShareVideoWindowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView coppyTextBtn;

  @NonNull
  public final View coppyTextLine;

  @NonNull
  public final AppCompatTextView deleteBtn;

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

  /**
   * Only bind calls this constructor, and only after every lookup succeeded, so each stored field
   * is non-null and stays fixed for the binding's life.
   */
  private PopupShareVideoWindowBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView coppyTextBtn, @NonNull View coppyTextLine,
      @NonNull AppCompatTextView deleteBtn, @NonNull AppCompatTextView rePostBtn,
      @NonNull View rePostLine, @NonNull AppCompatTextView setLiveWallpaperBtn,
      @NonNull View setLiveWallpaperLine, @NonNull AppCompatTextView shareBtn,
      @NonNull View shareLine) {
    this.rootView = rootView;
    this.coppyTextBtn = coppyTextBtn;
    this.coppyTextLine = coppyTextLine;
    this.deleteBtn = deleteBtn;
    this.rePostBtn = rePostBtn;
    this.rePostLine = rePostLine;
    this.setLiveWallpaperBtn = setLiveWallpaperBtn;
    this.setLiveWallpaperLine = setLiveWallpaperLine;
    this.shareBtn = shareBtn;
    this.shareLine = shareLine;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the same CardView that bind received, which is the top of the popup's view tree.
    return rootView;
  }

  @NonNull
  public static PopupShareVideoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to resolve the root's layout_ attributes
    // against, and the root is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShareVideoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent to build layout params
    // and returns the popup's own root. Attaching is done by addView below; if attachToParent is
    // true while parent is null, that call throws NullPointerException.
    View root = inflater.inflate(R.layout.popup_share_video_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShareVideoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the absent view. For
    // example, if delete_btn is absent, coppy_text_btn and coppy_text_line were found and id
    // equals R.id.delete_btn.
    missingId: {
      id = R.id.coppy_text_btn;
      AppCompatTextView coppyTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (coppyTextBtn == null) {
        break missingId;
      }

      id = R.id.coppy_text_line;
      View coppyTextLine = ViewBindings.findChildViewById(rootView, id);
      if (coppyTextLine == null) {
        break missingId;
      }

      id = R.id.delete_btn;
      AppCompatTextView deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.re_post_btn;
      AppCompatTextView rePostBtn = ViewBindings.findChildViewById(rootView, id);
      if (rePostBtn == null) {
        break missingId;
      }

      id = R.id.re_post_line;
      View rePostLine = ViewBindings.findChildViewById(rootView, id);
      if (rePostLine == null) {
        break missingId;
      }

      id = R.id.set_live_wallpaper_btn;
      AppCompatTextView setLiveWallpaperBtn = ViewBindings.findChildViewById(rootView, id);
      if (setLiveWallpaperBtn == null) {
        break missingId;
      }

      id = R.id.set_live_wallpaper_line;
      View setLiveWallpaperLine = ViewBindings.findChildViewById(rootView, id);
      if (setLiveWallpaperLine == null) {
        break missingId;
      }

      id = R.id.share_btn;
      AppCompatTextView shareBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareBtn == null) {
        break missingId;
      }

      id = R.id.share_line;
      View shareLine = ViewBindings.findChildViewById(rootView, id);
      if (shareLine == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CardView; any other root type throws
      // ClassCastException here.
      return new PopupShareVideoWindowBinding((CardView) rootView, coppyTextBtn, coppyTextLine,
          deleteBtn, rePostBtn, rePostLine, setLiveWallpaperBtn, setLiveWallpaperLine, shareBtn,
          shareLine);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // message shows which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
