/*
 * Waits for its view to attach, then unregisters itself and requests an insets pass, so the
 * request is made only once.
 */
package app.ui.common;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class RequestInsetsOnAttach implements View.OnAttachStateChangeListener {
    @Override
    public final void onViewAttachedToWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        ViewCompat.requestApplyInsets(v);
    }

    @Override
    public final void onViewDetachedFromWindow(View v) {
    }
}
