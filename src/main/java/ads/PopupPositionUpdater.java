package ads;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

/** Updates the y position of {@link #adWindow}'s {@link AdWebView#getView()}. */
public final class PopupPositionUpdater implements ViewTreeObserver.OnScrollChangedListener {

    /** The View used to determine the scroll position. */
    public final View anchorView;

    /** The web view whose view is repositioned. */
    public final AdWebView adWindow;

    /** "1" or "2" anchor the window to the bottom of the anchor view, anything else to the top. */
    public final String position;

    /**
     * Layout parameters for adWindow's {@link AdWebView#getView()}. The updater changes the
     * {@link #layoutParams}.y attribute.
     */
    public final WindowManager.LayoutParams layoutParams;

    /** Amount subtracted from the anchor edge to get the y position. */
    public final int offset;

    /** WindowManager used to update the view based on the layout parameters. */
    public final WindowManager windowManager;

    public PopupPositionUpdater(View anchorView,
                                AdWebView adWindow,
                                String position,
                                WindowManager.LayoutParams layoutParams,
                                int offset,
                                WindowManager windowManager) {
        this.offset = offset;
        this.anchorView = anchorView;
        this.adWindow = adWindow;
        this.position = position;
        this.layoutParams = layoutParams;
        this.windowManager = windowManager;
    }

    /**
     * Runs on every scroll of the anchor's view tree, so it only does work when the result can be
     * applied.
     */
    @Override
    public final void onScrollChanged() {
        final Rect rect = new Rect();
        // Skips when the anchor has no visible part on screen or the ad view has no window token,
        // since updateViewLayout needs a view attached to the window manager.
        if (anchorView.getGlobalVisibleRect(rect) && adWindow.getView().getWindowToken() != null) {
            /*
             Align adWindow's y position to the bottom or top edge of the anchor view.
            */
            layoutParams.y = "1".equals(position) || "2".equals(position) ? rect.bottom : rect.top;
            // The offset applies after the edge is chosen, so a bottom edge of 500 with offset 20
            // gives y = 480.
            layoutParams.y -= offset;
            // Reuses the same layoutParams object, so only y changes between updates.
            windowManager.updateViewLayout(adWindow.getView(), layoutParams);
        }
    }
}
