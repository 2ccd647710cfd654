/*
 * Static helpers, most exposed as data-binding adapters, that set view visibility from flags or
 * from whether a status is in a list, load images with Glide, and install window-insets blocks.
 * applyWindowInsetsBlock snapshots the view's padding, margin and height into an InsetsApplier and
 * then arranges for insets to be dispatched to it.
 */
package app.ui.common;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;

import model.DownloadStatus;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function5;
import kotlin.text.StringsKt;
import app.player.PlayerState;

public final class ViewBindingAdapters {
	public static final void applyWindowInsetsBlock(
		View view,
		Function5<? super View, ? super WindowInsetsCompat, ? super Padding, ? super Margin, ? super Integer, Unit> block) {
		int paddingLeft = view.getPaddingLeft();
		int paddingTop = view.getPaddingTop();
		int paddingRight = view.getPaddingRight();
		int paddingBottom = view.getPaddingBottom();
		Padding initialPadding =
			new Padding(paddingLeft, paddingTop, paddingRight, paddingBottom);

		ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
		ViewGroup.MarginLayoutParams marginLayoutParams =
			layoutParams instanceof ViewGroup.MarginLayoutParams
				? (ViewGroup.MarginLayoutParams) layoutParams
				: null;

		// A view whose layout params have no margins gets an all-zero margin.
		Margin initialMargin;

		if (marginLayoutParams == null) {
			initialMargin = new Margin(0, 0, 0, 0);
		} else {
			initialMargin = new Margin(
				marginLayoutParams.leftMargin,
				marginLayoutParams.topMargin,
				marginLayoutParams.rightMargin,
				marginLayoutParams.bottomMargin
			);
		}

		int height = view.getLayoutParams().height;

		ViewCompat.setOnApplyWindowInsetsListener(view, new InsetsApplier(block, initialPadding, initialMargin, height));
		// On API 20 and above, insets are requested now if the view is attached, or after it
		// attaches through a one-shot listener; below API 20 nothing is requested.
		if (Build.VERSION.SDK_INT >= 20) {
			if (view.isAttachedToWindow()) {
				ViewCompat.requestApplyInsets(view);
			} else {
				view.addOnAttachStateChangeListener(new RequestInsetsOnAttach());
			}
		}
	}

	@BindingAdapter(
		requireAll = false,
		value = {
			"paddingLeftSystemWindowInsets",
			"paddingTopSystemWindowInsets",
			"paddingRightSystemWindowInsets",
			"paddingBottomSystemWindowInsets"
		}
	)
	public static final void bindPaddingSystemWindowInsets(
		View view,
		boolean left,
		boolean top,
		boolean right,
		boolean bottom
	) {
		if (!(left == right && top == bottom)) {
			applyWindowInsetsBlock(view, new PaddingInsetsBlock(right, bottom));
		}
	}

	/**
	 * goneIf removes the view from layout, invisibleIf keeps its space, and visibleIf is goneIf
	 * inverted.
	 */
	@BindingAdapter("goneIf")
	public static final void bindGoneIf(View view, boolean gone) {
		view.setVisibility(gone ? View.GONE : View.VISIBLE);
	}

	@BindingAdapter("invisibleIf")
	public static final void bindInvisibleIf(View view, boolean invisible) {
		view.setVisibility(invisible ? View.INVISIBLE : View.VISIBLE);
	}

	@BindingAdapter("visibleIf")
	public static final void bindVisibleIf(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public static final void hideForStatuses(View view, DownloadStatus status, DownloadStatus...statuses) {
		// The view is GONE when status is among statuses; with no statuses given it is always
		// VISIBLE.
		view.setVisibility(ArraysKt.contains(statuses, status) ? View.GONE : View.VISIBLE);
	}

	@BindingAdapter(value = "imageUrl")
	public static final void loadImageUrl(ImageView imageView, String format) {
		// A null URL leaves whatever the view already shows.
		if (format != null) {
			Glide.with(imageView.getContext())
					.load(format)
					.placeholder(R.color.placeholder)
					.into(imageView);
		}
	}

	public static final void loadThumbnailOrFile(ImageView view, String url, String path) {
		// A non-blank URL is tried first, with the local path as Glide's error fallback. Otherwise
		// the path is loaded only if it is non-blank and the file exists, and if neither holds the
		// view is left unchanged.
		if (!StringsKt.isBlank(url)) {
			Glide.with(view)
					.load(url)
					.placeholder(R.color.placeholder)
					.error(Glide.with(view).load(path))
					.into(view);
		}
		else if (!StringsKt.isBlank(path) && new File(path).exists()) {
			Glide.with(view)
					.load(path)
					.placeholder(R.color.placeholder)
					.into(view);
		}
	}

	public static final void showForStatuses(View view, PlayerState status, PlayerState...statuses) {
		// Unlike hideForStatuses, listed states show the view and all other states hide it with
		// GONE.
		view.setVisibility(ArraysKt.contains(statuses, status) ? View.VISIBLE : View.GONE);
	}

	public static final void setInvisibleForStatuses(View view, PlayerState status, PlayerState...statuses) {
		// Works like showForStatuses, but hidden views keep their layout space.
		view.setVisibility(ArraysKt.contains(statuses, status) ? View.VISIBLE : View.INVISIBLE);
	}

	public static final void setVisibilityByStatus(View view, DownloadStatus status, DownloadStatus[] statuses, boolean hidePermanent) {
		// hidePermanent picks INVISIBLE over GONE for unlisted statuses; for example, an unlisted
		// status with hidePermanent false gives GONE.
		view.setVisibility(
				ArraysKt.contains(statuses, status)
						? View.VISIBLE
						: hidePermanent ? View.INVISIBLE : View.GONE
		);
	}
}
