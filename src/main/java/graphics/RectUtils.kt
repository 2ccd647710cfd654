/*
 * Rect helpers that change a rectangle in place, plus a bold text paint.
 */
package graphics

import android.content.Context
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface

object RectUtils {
    @JvmStatic
    fun inflate(rect: Rect, fractionX: Float, fractionY: Float) {
        // Negative insets grow the rect: fractionX 0.5 on a 100-wide rect moves each side out by
        // 25, making it 150 wide.
        rect.inset(-(rect.width() * fractionX / 2).toInt(), -(rect.height() * fractionY / 2).toInt())
    }

    @JvmStatic
    fun clamp(rect: Rect, width: Int, height: Int) {
        // Rect.intersect leaves the rect unchanged when there is no overlap, so it is emptied
        // explicitly.
        if (!rect.intersect(0, 0, width, height)) {
            rect.setEmpty()
        }
    }

    @JvmStatic
    fun pad(rect: Rect, padding: Int) {
        rect.inset(-padding, -padding)
    }

    @JvmStatic
    fun textPaint(context: Context): Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = Typeface.DEFAULT_BOLD
        // textSize is in pixels; context is not read.
        textSize = 32f
    }
}
