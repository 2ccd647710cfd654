/*
 * Draws a circular progress ring: a full, faint oval as the track and a rounded arc from the top
 * whose sweep is progress/max of 360 degrees. Size changes and stroke-width changes both rebuild
 * the shared ovalRect. setProgress animates sweepAngle from its current value to the new one over
 * 100 ms instead of jumping. centerX and centerY must be set before ovalRect is computed, and
 * onSizeChanged does the two in that order.
 */
package com.example.tiktok.ui.audio;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import progress.ProgressAnimatorListener;

import utils.ViewUtils;

public final class CircleProgressView extends View {
    public static final int DEFAULT_STYLE_ATTR;
    public int progressBackgroundColor;
    public int max;
    public float strokeWidth;
    public RectF ovalRect;
    public final int startAngle;
    public float sweepAngle;
    public ValueAnimator progressAnimator;
    public float centerX;
    public float centerY;
    public Paint progressPaint;
    public Paint backgroundPaint;
    public int progressColor;

    static {
        DEFAULT_STYLE_ATTR = 0;
    }

    public CircleProgressView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.progressColor = Color.parseColor("#FFFFFF");
        this.progressBackgroundColor = Color.parseColor("#80E5E5E5");
        this.max = 100;
        this.strokeWidth = ViewUtils.dpToPx(this, 3.0f);
        this.ovalRect = new RectF();
        // Arc starts at the top of the circle
        this.startAngle = 270;
        Paint paint = new Paint(1);
        paint.setStrokeWidth(this.strokeWidth);
        paint.setColor(this.progressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.progressPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setStrokeWidth(this.strokeWidth);
        paint2.setColor(this.progressBackgroundColor);
        paint2.setStyle(Paint.Style.STROKE);
        this.backgroundPaint = paint2;
    }

    /**
     * Builds the largest square that fits, inset by half the stroke along the short side so the
     * stroke is not clipped there. For a 200x100 view with a 6 px stroke, centerX is 100 and
     * centerY is 50, which gives (50, 3, 150, 97). Equal sides inset all four edges, and a taller
     * view mirrors the wide case.
     */
    private final RectF getRectFView() {
        float f2 = this.strokeWidth / 2.0f;
        return getWidth() > getHeight() ? new RectF(this.centerX - this.centerY, f2, this.centerX + this.centerY, ((float) getHeight()) - f2) : getWidth() == getHeight() ? new RectF(f2, f2, ((float) getWidth()) - f2, ((float) getHeight()) - f2) : new RectF(f2, this.centerY - this.centerX, ((float) getWidth()) - f2, this.centerY + this.centerX);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first so the progress arc paints over it. The sweep then runs
        // clockwise from the top.
        if (canvas != null) {
            canvas.drawOval(this.ovalRect, this.backgroundPaint);
        }
        if (canvas != null) {
            canvas.drawArc(this.ovalRect, (float) this.startAngle, this.sweepAngle, false, this.progressPaint);
        }
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.centerX = ((float) getWidth()) / 2.0f;
        this.centerY = ((float) getHeight()) / 2.0f;
        // This runs only after centerX and centerY are set above, because getRectFView reads them.
        this.ovalRect = getRectFView();
        invalidate();
    }

    public final void setMax(int i) {
        // Changing max does not redraw the current arc at a new ratio. sweepAngle keeps its old
        // value until the next setProgress.
        this.max = i;
        invalidate();
    }

    public final void setProgress(int i) {
        // Maps progress to degrees: 25 of a max of 100 gives 90, a quarter ring.
        float f2 = (float) 360 * i / this.max;
        ValueAnimator valueAnimator = this.progressAnimator;
        // Any running animation is detached and stopped first, so two animators never drive the
        // arc at once. The new one starts from wherever sweepAngle was left.
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
        }
        ValueAnimator valueAnimator2 = this.progressAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
        ValueAnimator animator = ValueAnimator.ofFloat(this.sweepAngle, f2);
        animator.setDuration(100L);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ProgressAnimatorListener(this));
        animator.start();
        this.progressAnimator = animator;
    }

    public final void setProgressBackgroundColor(int i) {
        this.backgroundPaint.setColor(i);
        invalidate();
    }

    public final void setProgressColor(int i) {
        this.progressPaint.setColor(i);
        invalidate();
    }

    public final void setStrokeWidth(float f2) {
        // The width is converted from dp, and ovalRect is rebuilt because its inset depends on
        // half the stroke.
        this.strokeWidth = ViewUtils.dpToPx(this, f2);
        this.progressPaint.setStrokeWidth(this.strokeWidth);
        this.backgroundPaint.setStrokeWidth(this.strokeWidth);
        this.ovalRect = getRectFView();
        invalidate();
    }
}
