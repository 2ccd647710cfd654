/*
 * Copies each animated value into the view's sweepAngle and redraws it.
 */
package progress;

import android.animation.ValueAnimator;

import com.example.tiktok.ui.audio.CircleProgressView;

/** Moves the progress arc along with the animator. */
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final CircleProgressView view;

    public ProgressAnimatorListener(CircleProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values; any other type fails this cast with
        // ClassCastException.
        view.sweepAngle = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
