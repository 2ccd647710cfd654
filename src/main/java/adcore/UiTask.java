package adcore;

import banner.BannerContainer;

/**
 * Work posted to the main thread for the ad layers; kind 1 raises the banner layer above the
 * activity's content once it has been attached.
 */
public final class UiTask implements Runnable {
    public final Object target;
    public final int kind;

    public UiTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((BannerContainer) target).layout.bringToFront();
        }
    }
}
