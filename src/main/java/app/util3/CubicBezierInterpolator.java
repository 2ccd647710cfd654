package app.util3;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * Cubic Bezier curve interpolator for animations with configurable control points.
 */
public final class CubicBezierInterpolator implements Interpolator {

    /**
     * Search position carried between calls. It restarts from 0 when a fraction lies before it
     * and resets when the output reaches 1.
     */
    public int searchIndex = 0;
    public final PointF controlPoint1 = new PointF();
    public final PointF controlPoint2 = new PointF();

    public CubicBezierInterpolator() {
        controlPoint1.x = 0;
        controlPoint1.y = 1;

        controlPoint2.x = 0;
        controlPoint2.y = 1;
    }

    // Cubic Bezier with start point 0 and end point 1
    public static double cubicBezier(double fraction, double p1, double p2) {
        double mt = 1 - fraction;
        return 1 * fraction * fraction * fraction
                + 3 * mt * mt * fraction * p1
                + 3 * mt * fraction * fraction * p2;
    }

    @Override
    public float getInterpolation(float fraction) {
        double result;
        int length = 4096;
        int i = searchIndex;
        if (i > 0 && cubicBezier((i - 1) * 1f / length, controlPoint1.x, controlPoint2.x) >= fraction) {
            i = 0;
        }
        float step = fraction;

        // search forward from the last position for the step matching the fraction
        for (; i < length; i++) {
            step = i * 1f / length;
            if (cubicBezier(step, controlPoint1.x, controlPoint2.x) >= fraction) {
                searchIndex = i;
                break;
            }
        }

        result = cubicBezier(step, controlPoint1.y, controlPoint2.y);
        // Outputs above 0.999 snap to exactly 1, and the next run's search starts from index 0
        // again.
        if (result > 0.999) {
            result = 1.0;
            searchIndex = 0;
        }

        return (float) result;
    }
}
