/*
 * Animates a view's height between zero and its measured content height, and swaps an expand or
 * narrow icon. The caller sets expanded to the target state, then calls toggle. Toggle keeps its
 * 200 ms animator so the next call can cancel it, and HeightUpdateListener writes each frame into
 * the view's height.
 */
package app.ui.expand

import android.animation.ValueAnimator
import android.graphics.drawable.Animatable
import android.os.Build
import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

import com.videodownloaderfortiktok.snaptik.R

internal class ExpandToggle(val view: View, val icon: AppCompatImageView, var expanded: Boolean) {

    private var animator: ValueAnimator? = null

    fun toggle() {
        val screenWidth = view.context.resources.displayMetrics.widthPixels
        // 64dp in pixels, rounded; at density 2.0 this is 128 + 0.5, which becomes 128.
        val marginPx = (64 * view.context.resources.displayMetrics.density + 0.5f).toInt()

        // Targeted height is the height of content when shown.
        // width: full screen - specified margin
        // height: unspecified
        view.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth - marginPx, View.MeasureSpec.EXACTLY),
            0
        )
        // Toggle only reads expanded as the target and never flips it.
        val destHeight = if (expanded) view.measuredHeight else 0

        // Read before cancelling, so a reversal starts from the current mid-animation height.
        val initialHeight = view.layoutParams.height
        // Stops the old animator so two animators don't write the height at once.
        animator?.cancel()
        animator = null

        // Strictly above LOLLIPOP, so API 22 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // Animated vector above API 21...
            if (expanded) {
                icon.setImageResource(R.drawable.avd_anim_expand_to_narrow)
            } else {
                icon.setImageResource(R.drawable.avd_anim_narrow_to_expand)
            }
            // The resource must inflate to an Animatable drawable, or this cast throws.
            val drawable = icon.drawable as Animatable
            drawable.start()
        } else {
            // Otherwise, static icons.
            if (expanded) {
                icon.setImageResource(R.drawable.home_narrow_icon)
            } else {
                icon.setImageResource(R.drawable.home_expand_icon)
            }
        }

        val a = ValueAnimator.ofInt(initialHeight, destHeight)
        a.duration = 200

        a.interpolator = FastOutSlowInInterpolator()
        a.addUpdateListener(HeightUpdateListener(this))
        a.start()

        this.animator = a
    }
}
