package ads2;

import android.content.Context;

import androidx.annotation.Nullable;

import adbuilder.NativeAdBuilder;
import nativead.NativeAdViewHolder;
import nativead.UnifiedNativeAd;

/**
 * Builds a view only when an ad is present; failures need no handling here.
 */
public final class DefaultAdProvider implements AdManager.AdProvider {

    @Override
    public final void onFailed() { }

    @Override
    public final NativeAdViewHolder createAdView(Context context, @Nullable UnifiedNativeAd nativeAd) {
        if (nativeAd != null) {
            NativeAdBuilder builder = new NativeAdBuilder(context, 7);
            return builder.build();
        } else {
            // Without an ad there is nothing to show; callers treat null as no view.
            return null;
        }
    }
}
