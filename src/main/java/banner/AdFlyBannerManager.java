/*
 * Holds the floating banner's state: its view, its FrameLayout.LayoutParams, the screen size and
 * the last touch point. Dragging works by changing the left and top margins of those params inside
 * the container's FrameLayout. removeBanner detaches the view and clears the showing flag.
 */
package banner;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Owns the floating banner: the layer it lives in, its place on screen, and dragging it around.
 */
public final class AdFlyBannerManager implements View.OnTouchListener {
    public final Application context;
    public final BannerConfig config;
    public final BannerContainer container;
    public View bannerView;
    public FrameLayout.LayoutParams layoutParams;
    public int screenWidth;
    public int screenHeight;
    public boolean isShowing;
    public float lastX;
    public float lastY;

    public AdFlyBannerManager(Application context, BannerConfig config) {
        this.context = context;
        this.config = config;
        // The container's layer is a FrameLayout built on the Application context, so it is not
        // tied to any single activity.
        this.container = new BannerContainer(new FrameLayout(context));
    }

    public int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds the result: 100 dp at density 2.625 gives 262.5 +
        // 0.5, which is 263 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }

    public void removeBanner() {
        // The view is detached only when it has a ViewGroup parent; the references are cleared
        // either way.
        if (bannerView != null && bannerView.getParent() instanceof ViewGroup) {
            ((ViewGroup) bannerView.getParent()).removeView(bannerView);
        }
        bannerView = null;
        isShowing = false;
    }

    /** A move drags the banner, kept inside the screen; other touches pass on to the icon. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastX = event.getRawX();
            lastY = event.getRawY();
            // A down event is not consumed, so it still reaches other handlers, and the point
            // recorded here is the base for the first move.
            return false;
        }
        if (event.getActionMasked() != MotionEvent.ACTION_MOVE || bannerView == null || layoutParams == null) {
            return false;
        }
        // Raw screen coordinates are used, so the banner's own movement does not distort the
        // deltas.
        int left = layoutParams.leftMargin + (int) (event.getRawX() - lastX);
        int top = layoutParams.topMargin + (int) (event.getRawY() - lastY);
        // The margin is clamped to between 0 and screen size minus banner size: with screenWidth
        // 1080, width 300, margin 700 and a 200 px move, 900 becomes 780. While the screen size is
        // still 0, a positive size pins the banner to 0.
        layoutParams.leftMargin = Math.max(0, Math.min(left, screenWidth - layoutParams.width));
        layoutParams.topMargin = Math.max(0, Math.min(top, screenHeight - layoutParams.height));
        // The last point is updated on every move, so each delta is measured from the previous
        // event.
        lastX = event.getRawX();
        lastY = event.getRawY();
        bannerView.setLayoutParams(layoutParams);
        return true;
    }
}
