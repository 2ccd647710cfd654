package swipe;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;

/** Reports single taps on a view that also scrolls (the owner feeds it every touch event). */
public final class SwipeTouchListener extends GestureDetector.SimpleOnGestureListener {
    public final GestureDetector gestureDetector;
    private final Function0<?> onTap;

    public SwipeTouchListener(View view, Function0<?> onTap) {
        this.onTap = onTap;
        this.gestureDetector = new GestureDetector(view.getContext(), this);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        onTap.invoke();
        return true;
    }
}
