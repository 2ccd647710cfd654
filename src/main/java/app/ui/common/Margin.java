/*
 * Immutable four-sided margin whose values are stored exactly as passed, in left, top, right,
 * bottom order, with no unit conversion.
 */
package app.ui.common;

public final class Margin {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Margin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
