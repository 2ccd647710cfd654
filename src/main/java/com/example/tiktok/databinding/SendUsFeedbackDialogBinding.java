/*
 * Wraps the feedback dialog layout, a CardView root with text views, an image, an edit box and two
 * plain views, in an object that exposes each child as a final field. Both inflate overloads end
 * in bind, as does any caller that already holds the view. bind looks up every child first and
 * only then calls the private constructor. The first lookup that finds nothing aborts with an
 * exception, so a returned instance has all nine child fields set.
 */
package com.example.tiktok.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.videodownloaderfortiktok.snaptik.R;

public final class SendUsFeedbackDialogBinding implements ViewBinding {
  /**
   * Kept private and handed out by getRoot; it is typed as CardView because bind casts the root it
   * is given to that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView cantDownloadTxt;

  @NonNull
  public final AppCompatTextView cantSaveGalleryTxt;

  @NonNull
  public final AppCompatImageView closeImage;

  @NonNull
  public final AppCompatEditText desEdt;

  @NonNull
  public final AppCompatTextView downloadSlowTxt;

  @NonNull
  public final AppCompatTextView lowVideoTxt;

  @NonNull
  public final View sendFeedBackBtn;

  @NonNull
  public final AppCompatTextView titleTxt;

  @NonNull
  public final View viewEdt;

  private SendUsFeedbackDialogBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView cantDownloadTxt, @NonNull AppCompatTextView cantSaveGalleryTxt,
      @NonNull AppCompatImageView closeImage, @NonNull AppCompatEditText desEdt,
      @NonNull AppCompatTextView downloadSlowTxt, @NonNull AppCompatTextView lowVideoTxt,
      @NonNull View sendFeedBackBtn, @NonNull AppCompatTextView titleTxt, @NonNull View viewEdt) {
    this.rootView = rootView;
    this.cantDownloadTxt = cantDownloadTxt;
    this.cantSaveGalleryTxt = cantSaveGalleryTxt;
    this.closeImage = closeImage;
    this.desEdt = desEdt;
    this.downloadSlowTxt = downloadSlowTxt;
    this.lowVideoTxt = lowVideoTxt;
    this.sendFeedBackBtn = sendFeedBackBtn;
    this.titleTxt = titleTxt;
    this.viewEdt = viewEdt;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static SendUsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to supply layout params, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendUsFeedbackDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here whatever the caller asks for, so the inflater never attaches. Attaching
    // is done below by hand, which means attachToParent set to true needs a non-null parent or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.send_us_feedback_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated root goes through the same lookups as a view passed to bind directly.
    return bind(root);
  }

  @NonNull
  public static SendUsFeedbackDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // When every lookup succeeds, control reaches the return at the end of this block. The first
    // null breaks out with id still holding the id that failed, so the code after the block runs
    // only for a missing view.
    missingId: {
      id = R.id.cant_download_txt;
      AppCompatTextView cantDownloadTxt = ViewBindings.findChildViewById(rootView, id);
      if (cantDownloadTxt == null) {
        break missingId;
      }

      id = R.id.cant_save_gallery_txt;
      AppCompatTextView cantSaveGalleryTxt = ViewBindings.findChildViewById(rootView, id);
      if (cantSaveGalleryTxt == null) {
        break missingId;
      }

      id = R.id.close_image;
      AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.des_edt;
      AppCompatEditText desEdt = ViewBindings.findChildViewById(rootView, id);
      if (desEdt == null) {
        break missingId;
      }

      id = R.id.download_slow_txt;
      AppCompatTextView downloadSlowTxt = ViewBindings.findChildViewById(rootView, id);
      if (downloadSlowTxt == null) {
        break missingId;
      }

      id = R.id.low_video_txt;
      AppCompatTextView lowVideoTxt = ViewBindings.findChildViewById(rootView, id);
      if (lowVideoTxt == null) {
        break missingId;
      }

      id = R.id.send_feed_back_btn;
      View sendFeedBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendFeedBackBtn == null) {
        break missingId;
      }

      id = R.id.title_txt;
      AppCompatTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      id = R.id.view_edt;
      View viewEdt = ViewBindings.findChildViewById(rootView, id);
      if (viewEdt == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a CardView throws
      // ClassCastException here even when all children were found.
      return new SendUsFeedbackDialogBinding((CardView) rootView, cantDownloadTxt,
          cantSaveGalleryTxt, closeImage, desEdt, downloadSlowTxt, lowVideoTxt, sendFeedBackBtn,
          titleTxt, viewEdt);
    }
    // getResourceName turns the numeric id into its resource name, so if the close image is
    // missing the message contains close_image rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
