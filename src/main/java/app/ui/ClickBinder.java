/*
 * Static helper that gives one click listener to any number of views; its private constructor
 * stops instances from being made.
 */
package app.ui;

import android.view.View;

public final class ClickBinder {
    private ClickBinder() {
    }

    public static void bind(View.OnClickListener listener, View... views) {
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }
}
