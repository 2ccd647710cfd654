/*
 * Callback that receives a native ad once it has loaded.
 */
package app.ads.nativead;

public interface UnifiedAdListener {
    void onAdLoaded(UnifiedNativeAd ad);
}
