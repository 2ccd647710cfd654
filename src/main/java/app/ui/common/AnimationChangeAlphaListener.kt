/*
 * Sets view alpha per animator frame; a null animator or a non-Float value makes the cast throw.
 */
package app.ui.common

import android.animation.ValueAnimator
import android.view.View

class AnimationChangeAlphaListener(private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator?) {
        view.alpha = animation?.animatedValue as Float
    }
}
