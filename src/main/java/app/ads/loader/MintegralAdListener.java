package app.ads.loader;

import com.mbridge.msdk.out.NativeListener;

/**
 * Registered as the handler listener by MintegralNativeAdLoader for each load.
 */
public final class MintegralAdListener implements NativeListener.NativeAdListener {
}
