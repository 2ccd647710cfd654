/*
 * Adds system window insets to a view's margins, with a per-side choice of which insets count. It
 * fits a five-argument callback that receives the view, the insets, the padding, the starting
 * margins and an int.
 */
package app.ui.common

import android.view.ViewGroup

/**
 * With the defaults, only the top inset is added.
 */
class InsetsMarginApplier(
    private val applyLeft: Boolean = false,
    private val applyTop: Boolean = true,
    private val applyRight: Boolean = false,
    private val applyBottom: Boolean = false
) : (android.view.View, androidx.core.view.WindowInsetsCompat, Padding, Margin, Int) -> Unit {

    override fun invoke(
        view: android.view.View,
        insets: androidx.core.view.WindowInsetsCompat,
        basePadding: Padding,
        initialMargins: Margin,
        viewType: Int
    ) {
        val left = if (applyLeft) insets.systemWindowInsetLeft else 0
        val top = if (applyTop) insets.systemWindowInsetTop else 0
        val right = if (applyRight) insets.systemWindowInsetRight else 0
        val bottom = if (applyBottom) insets.systemWindowInsetBottom else 0

        (view.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Margins are rebuilt from the starting values, so repeated calls don't stack (top 8 +
            // inset 24 = 32). The params must be MarginLayoutParams or the cast throws.
            leftMargin = initialMargins.left + left
            topMargin = initialMargins.top + top
            rightMargin = initialMargins.right + right
            bottomMargin = initialMargins.bottom + bottom
        }.let { view.layoutParams = it }
    }
}
