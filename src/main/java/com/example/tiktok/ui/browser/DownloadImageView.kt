/*
 * Draws a filled circle with a grey download icon centred in it, then sweeps a white fill through
 * the icon in a repeating animation. Each size change rebuilds the scaled icon path and restarts
 * the animation. Every animation frame updates heightAnim and invalidates, so onDraw paints the
 * circle, the icon and then the fill clipped to the icon's shape. When a run ends, a post to the
 * main thread starts a fresh animator. Detaching or resizing cancels the current run and drops any
 * pending post.
 */
package com.example.tiktok.ui.browser

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.PathParser
import androidx.core.graphics.withSave
import kotlin.math.max
import kotlin.math.min

class DownloadImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var paintCirCle: Paint = Paint()
    private var paintIcon: Paint = Paint()
    private var paintAnim: Paint = Paint()
    private var mHandler = Handler(Looper.getMainLooper())
    private var pathDownload = PathParser.createPathFromPathData(
        "M22,11.5C22,11.3433 22.0723,11.2031 22.1855,11.1118C22.2715,11.0415 22.3809,11 22.5,11H26.5C26.7764,11 27,11.2241 27,11.5V22H32.3779C32.5107,22 32.624,22.0479 32.709,22.124C32.7734,22.1816 32.8213,22.2554 32.8496,22.3359C32.9092,22.5054 32.8799,22.7061 32.7295,22.8555L24.8516,30.6519C24.6572,30.8447 24.3438,30.8447 24.1484,30.6519L16.2715,22.8555C15.9541,22.5415 16.1758,22 16.623,22H22V11.5ZM15.5,34H32.5C32.7764,34 33,34.2236 33,34.5V36.5C33,36.7764 32.7764,37 32.5,37H15.5C15.2236,37 15,36.7764 15,36.5V34.5C15,34.2236 15.2236,34 15.5,34Z"
    )
    /**
     * Untransformed copy of the icon, so each configPath starts from the original and scaling
     * never compounds across size changes.
     */
    private val pathOriginal = Path(pathDownload)
    private var animator: ValueAnimator? = null
    /**
     * After configPath this holds the icon's unscaled bounds, and startAnimation takes its top as
     * the fill's starting value.
     */
    private var rectDownloadIcon = RectF()
    private var mMatrix = Matrix()
    private var runnable = Runnable { this.startAnimation() }

    init {
        paintCirCle.color = Color.parseColor("#18A0FB")
        paintCirCle.style = Paint.Style.FILL
        paintCirCle.isAntiAlias = true

        paintIcon.color = Color.GRAY
        paintIcon.style = Paint.Style.FILL
        paintIcon.isAntiAlias = true

        paintAnim.color = Color.WHITE
        paintAnim.style = Paint.Style.FILL
        paintAnim.isAntiAlias = true
    }

    private var heightAnim = 0f
    private var maxHeightAnim = 0f


    private fun configPath() {
        pathDownload.set(pathOriginal)
        pathDownload.computeBounds(rectDownloadIcon, false)
        val iconSize = max(rectDownloadIcon.width(), rectDownloadIcon.height())
        val radius = min(width, height)
        // Scales the icon so its larger side is half the view's smaller side. For example, bounds
        // of 20 by 26 in a 100 by 80 view give iconSize 26 and scale 80 / 52 ≈ 1.54.
        val scale = radius / (2 * iconSize)

        mMatrix.reset()
        mMatrix.postScale(scale, scale)
        // Centres the scaled bounds in the view, subtracting the scaled left offset so the path's
        // own origin doesn't shift it.
        val translateX =
            (width - rectDownloadIcon.width() * scale) / 2 - rectDownloadIcon.left * scale
        val translateY =
            (height - rectDownloadIcon.height() * scale) / 2 - rectDownloadIcon.top * scale
        mMatrix.postTranslate(translateX, translateY)

        pathDownload.transform(mMatrix)

        // End value for heightAnim, computed from the unscaled height plus the scaled bottom edge.
        maxHeightAnim = rectDownloadIcon.height() + rectDownloadIcon.bottom * scale
    }

    private fun drawIconAnimate(canvas: Canvas) {
        canvas.withSave {
            // Clipping to the icon means only the part of the rectangle below heightAnim that
            // overlaps the icon is painted over the grey fill.
            canvas.clipPath(pathDownload)
            canvas.drawRect(
                0F,
                heightAnim,
                width.toFloat(),
                height.toFloat(),
                paintAnim
            )
        }
    }

    private fun drawViews(canvas: Canvas) {
        canvas.drawCircle(width / 2F, height / 2F, getRadius(), paintCirCle)
        canvas.drawPath(pathDownload, paintIcon)
        drawIconAnimate(canvas)
    }

    private fun getRadius(): Float {
        return min(width, height) / 2F
    }

    /**
     * Each call builds a new animator that runs once, since no repeat count is set. Looping comes
     * only from the end listener posting runnable.
     */
    private fun startAnimation() {
        val va = ValueAnimator.ofFloat(
            rectDownloadIcon.top,
            maxHeightAnim
        )
        animator = va
        va.duration = 1000
        va.repeatMode = ValueAnimator.RESTART
        va.addUpdateListener {
            heightAnim = it.animatedValue as Float
            invalidate()
        }
        va.start()

        // Restart the fill animation each time it finishes
        va.addListener(object :
            Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Posting defers the restart to a later main-loop pass, where stopAnimation's
                // removeCallbacks can still drop it.
                mHandler.post(runnable)
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}

        })
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawViews(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Cancelling first keeps the old run from ending and posting a second animator alongside
        // the new one.
        stopAnimation()
        configPath()
        startAnimation()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restarts only when the view already has a size and no run is active; detaching leaves
        // animator null, so reattaching resumes the loop.
        if (width > 0 && height > 0 && animator == null) {
            startAnimation()
        }
    }

    override fun onDetachedFromWindow() {
        stopAnimation()
        super.onDetachedFromWindow()
    }

    private fun stopAnimation() {
        // Cancelling also reports the end to listeners, which posts runnable. Removing callbacks
        // only after cancel discards that post.
        animator?.cancel()
        animator = null
        mHandler.removeCallbacks(runnable)
    }
}
