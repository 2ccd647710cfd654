/*
 * AdProvider that builds a view holder from the native ad content layout when an ad is present and
 * ignores load failures.
 */
package ads2;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.Nullable;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedNativeAd;

import com.videodownloaderfortiktok.snaptik.R;

public final class DefaultAdProvider implements AdManager.AdProvider {

    @Override
    public final void onFailed() { }

    @Override
    public final NativeAdViewHolder createAdView(Context context, @Nullable UnifiedNativeAd nativeAd) {
        // A null ad gives null, so showAdInDialog shows nothing, and the splash and app-open
        // paths, which pass null, get no view.
        if (nativeAd != null) {
            NativeAdViewHolder.Builder builder = new NativeAdViewHolder.Builder(
                    LayoutInflater.from(context).inflate(R.layout.native_ad_content, null));
            return builder.build();
        } else {
            return null;
        }
    }
}
