/*
 * Serves as the block an InsetsApplier invokes, setting padding from the captured initial padding
 * on every dispatch and ignoring margin and height.
 */
package app.ui.common;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Lambda;

/**
 * Adds the system window insets of the enabled sides to the view's initial padding.
 */
public final class PaddingInsetsBlock
	extends Lambda<Unit>
	implements Function5<View, WindowInsetsCompat, Padding, Margin, Integer, Unit> {

	public final boolean applyLeft;
	public final boolean applyTop;
	public final boolean applyRight;
	public final boolean applyBottom;

	/**
	 * Left and right are always false from this constructor, so only top and bottom can be
	 * enabled; super(5) gives the lambda's arity.
	 */
	public PaddingInsetsBlock(boolean applyTop, boolean applyBottom) {
		super(5);
		this.applyLeft = false;
		this.applyTop = applyTop;
		this.applyRight = false;
		this.applyBottom = applyBottom;
	}

	@Override
	public final Unit invoke(View view, WindowInsetsCompat insets, Padding initialPadding, Margin initialMargin, Integer height) {
		int systemWindowInsetLeft = applyLeft ? insets.getSystemWindowInsetLeft() : 0;
		int systemWindowInsetTop = applyTop ? insets.getSystemWindowInsetTop() : 0;
		int systemWindowInsetRight = applyRight ? insets.getSystemWindowInsetRight() : 0;
		int systemWindowInsetBottom = applyBottom ? insets.getSystemWindowInsetBottom() : 0;
		// Example: initial top padding 8 and a top inset of 24 with applyTop give 32; a second
		// dispatch gives 32 again, not 56, because the base is the snapshot.
		view.setPadding(
			initialPadding.left + systemWindowInsetLeft,
			initialPadding.top + systemWindowInsetTop,
			initialPadding.right + systemWindowInsetRight,
			initialPadding.bottom + systemWindowInsetBottom
		);
		return Unit.INSTANCE;
	}
}
