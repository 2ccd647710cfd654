/*
 * Hides its view with GONE when an animation ends and ignores other events; Android also calls
 * onAnimationEnd after a cancel, so a cancelled animation still hides the view.
 */
package app.ui.common;

import android.animation.Animator;
import android.view.View;

public final class HideOnAnimationEnd implements Animator.AnimatorListener {
	public final View view;

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		this.view.setVisibility(View.GONE);
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}

	public HideOnAnimationEnd(View view) {
		this.view = view;
	}
}
