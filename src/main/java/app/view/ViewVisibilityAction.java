/*
 * Ad listener that shows a NativeAdView2 when its ad loads and hides it with View.GONE when
 * loading fails.
 */
package app.view;

import android.view.View;

import adlistener.AdListener2;
import app.ads3.NativeAdView2;

public final class ViewVisibilityAction extends AdListener2 {

    public final NativeAdView2 view;
    /**
     * Always true, so both handlers change visibility. GONE rather than INVISIBLE means a failed
     * ad takes no layout space.
     */
    public final boolean hideable = true;

    public ViewVisibilityAction(NativeAdView2 view) {
        this.view = view;
    }

    @Override
    public final void onAdFailedToLoad() {
        if (hideable) {
            view.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAdLoaded() {
        if (hideable) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
