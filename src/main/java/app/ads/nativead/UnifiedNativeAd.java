/*
 * A loaded native ad that fills a holder's views and returns the resulting view.
 */
package app.ads.nativead;

import android.view.View;

public interface UnifiedNativeAd {
    View render(NativeAdViewHolder holder);
}
