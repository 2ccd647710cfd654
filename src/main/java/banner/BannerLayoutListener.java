/*
 * A global layout listener that recomputes the label's visibility on every layout pass of the tree
 * it is registered on, so the label follows the icon's drawable whether it is set or cleared.
 */
package banner;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

/**
 * Shows the "Ad" label once the banner's icon holds an image.
 */
public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final BannerView bannerView;
    public final ImageView label;

    public BannerLayoutListener(BannerView bannerView, ImageView label) {
        this.bannerView = bannerView;
        this.label = label;
    }

    @Override
    public void onGlobalLayout() {
        // INVISIBLE keeps the label's space in the layout; iconView must be assigned before the
        // first pass.
        label.setVisibility(bannerView.iconView.getDrawable() != null ? View.VISIBLE : View.INVISIBLE);
    }
}
