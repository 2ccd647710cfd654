/*
 * Makes its view VISIBLE when an animation starts, so the view shows for the whole run; end,
 * repeat and cancel leave visibility unchanged.
 */
package app.ui.common;

import android.animation.Animator;
import android.view.View;

public final class ShowOnAnimationStart implements Animator.AnimatorListener {
	public final View view;

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
		this.view.setVisibility(View.VISIBLE);
	}

	public ShowOnAnimationStart(View view) {
		this.view = view;
	}
}
