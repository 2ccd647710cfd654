package banner;

import android.view.ViewGroup;

import java.lang.ref.Reference;

/**
 * The full-screen layer that carries the banner and moves from one activity's window to the next.
 */
public final class BannerContainer {
    public final ViewGroup layout;
    public Reference<?> activityRef;

    public BannerContainer(ViewGroup layout) {
        this.layout = layout;
    }

    public void detach() {
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
    }
}
