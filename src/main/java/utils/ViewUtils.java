/*
 * Converts dp to pixels with the view's density, so 8 dp at 2.75 gives 22.
 */
package utils;

import android.view.View;

public final class ViewUtils {
    private ViewUtils() {
    }

    public static float dpToPx(View view, float dp) {
        return dp * view.getResources().getDisplayMetrics().density;
    }
}
