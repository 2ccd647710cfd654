/*
 * Copies each animator frame onto the view's alpha; values must be Float or the cast throws.
 */
package app.ui.common

import android.animation.ValueAnimator
import android.view.View

class AlphaToGoneListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.alpha = animation.animatedValue as Float
    }
}
