/*
 * Writes each Int animator frame into the owner's view height; reassigning layoutParams requests a
 * new layout.
 */
package app.ui.expand

import android.animation.ValueAnimator

internal class HeightUpdateListener(private val owner: ExpandToggle) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator?) {
        val view = owner.view
        val lp = view.layoutParams
        lp.height = animator?.animatedValue as Int
        view.layoutParams = lp
    }
}
