package banner;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The banner's frame. Touches on its icon are handed to the banner's own touch listener, so the
 * banner can be dragged by its icon too.
 */
public final class BannerView extends FrameLayout implements View.OnTouchListener {
    public ImageView iconView;
    public View.OnTouchListener dragListener;

    public BannerView(Application context) {
        super(context);
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        super.setOnTouchListener(listener);
        dragListener = listener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return dragListener != null && dragListener.onTouch(this, event);
    }
}
