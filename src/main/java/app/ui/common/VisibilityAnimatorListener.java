/*
 * Sets its view to VISIBLE or GONE when an animation ends, as chosen by visibleAtEnd, then runs
 * the optional endAction.
 */
package app.ui.common;

import android.animation.Animator;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {
	public final View view;
	public final boolean visibleAtEnd;
	public final Function0<Unit> endAction;

	@Override
	public final void onAnimationCancel(Animator animator) {
	}

	@Override
	public final void onAnimationEnd(Animator animator) {
		this.view.setVisibility(this.visibleAtEnd ? View.VISIBLE : View.GONE);
		// endAction runs after visibility is set, so it sees the final state; a null endAction is
		// skipped, and a cancelled animation still reaches this path.
		Function0<Unit> endAction = this.endAction;
		if (endAction != null) {
			endAction.invoke();
		}
	}

	@Override
	public final void onAnimationRepeat(Animator animator) {
	}

	@Override
	public final void onAnimationStart(Animator animator) {
	}

	public VisibilityAnimatorListener(View view, boolean visibleAtEnd, Function0<Unit> endAction) {
		this.view = view;
		this.visibleAtEnd = visibleAtEnd;
		this.endAction = endAction;
	}
}
