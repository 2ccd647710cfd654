/*
 * A main-thread handler that passes messages to an animated drawable held through a weak
 * reference, and drops them once the drawable has been collected.
 */
package app.offline;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public final class FrameHandler extends Handler {
    public final WeakReference<AnimatedDrawable> drawableRef;

    public FrameHandler(AnimatedDrawable dr) {
        super(Looper.getMainLooper());
        drawableRef = new WeakReference(dr);
    }

    @Override
    public final void handleMessage(@NonNull Message msg) {
        AnimatedDrawable dr = drawableRef.get();
        if (dr == null) {
            return;
        }
        // A what of -1 requests a redraw, and any other value dismisses every registered
        // Dismissable.
        if (msg.what == -1) {
            dr.invalidateSelf();
        } else {
            for (Dismissable item : dr.dismissables) {
                item.dismiss();
            }
        }
    }
}
