/*
 * Native-ad load listener that inflates a splash layout, renders the loaded ad into it and hands
 * the rendered view to a function.
 */
package app.offline;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedAdListener;
import app.ads.nativead.UnifiedNativeAd;
import kotlin.jvm.functions.Function1;

public final class CallbackAdapter implements UnifiedAdListener {
    public final int kind;
    /**
     * Untyped on purpose by the constructor; onAdLoaded casts it to Context, so anything else
     * fails there with ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * The two casts must match the order of the constructor arguments. The render result, not the
     * inflated view itself, is what the callback receives.
     */
    public final void onAdLoaded(UnifiedNativeAd nativeAd) {
        Context context = (Context) this.first;
        Function1<View, ?> callback = (Function1<View, ?>) this.second;
        View view = LayoutInflater.from(context)
                .inflate(com.videodownloaderfortiktok.snaptik.R.layout.native_splash, null);
        callback.invoke(nativeAd.render(new NativeAdViewHolder.Builder(view).build()));
    }

    public CallbackAdapter(Object first, Object second, int i) {
        this.kind = i;
        this.first = first;
        this.second = second;
    }


}
