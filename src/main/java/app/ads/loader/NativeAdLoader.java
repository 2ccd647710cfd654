/*
 * Base for provider-specific native ad loaders, holding the ad unit, render callback, app listener
 * and a Handler-driven refresh cycle. Subclasses implement loadAd and report results through
 * listenerForwarder, which notifies adListener and calls scheduleRefresh. After refreshSeconds,
 * refreshTask reloads if retryCheck allows it, or otherwise reschedules itself. destroy stops the
 * cycle and clears the listener, callback, retry check and forwarder.
 */
package app.ads.loader;

import android.content.Context;
import android.os.Handler;

import ad.network.AdKey;
import app.ads.nativead.UnifiedAdListener;
import app.ads.core.Ad2;
import adlistener.AdListener2;

import java.util.Objects;

public abstract class NativeAdLoader implements Ad2 {
    public AdKey adUnit;
    public final Context context;

    public UnifiedAdListener callback;

    public AdListener2 adListener;

    public RetryCheck retryCheck;

    /**
     * The no-argument Handler binds to the calling thread's Looper, so the loader must be
     * constructed on a thread that has one, such as the main thread.
     */
    public final Handler handler = new Handler();
    /**
     * Refresh interval in seconds; zero or below disables scheduling. For example, 30 posts
     * refreshTask after 30000 ms.
     */
    public int refreshSeconds = -1;
    public final Runnable refreshTask = new Runnable() {
        @Override
        public final void run() {
            // When retryCheck refuses, the task reschedules itself so the check runs again after
            // another interval. With no retryCheck, the cycle stops here.
            boolean canRetry = retryCheck != null && retryCheck.canRetry();
            if (canRetry && adListener != null) {
                loadAd();
            } else if (retryCheck != null) {
                scheduleRefresh(NativeAdLoader.this);
            }
        }
    };

    public ListenerForwarder listenerForwarder = new ListenerForwarder(this);

    public NativeAdLoader(Context context) {
        this.context = context;
    }

    public interface RetryCheck {
        boolean canRetry();
    }

    @Override
    public final void setListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    @Override
    public abstract void loadAd();

    @Override
    public final void destroy() {
        Objects.toString(adUnit.provider);
        // Cancelling the pending task and setting refreshSeconds to -1 together end the cycle,
        // since scheduleRefresh no longer posts anything.
        handler.removeCallbacks(refreshTask);
        refreshSeconds = -1;
        adListener = null;
        retryCheck = null;
        callback = null;
        listenerForwarder = null;
    }

    public static void scheduleRefresh(NativeAdLoader loader) {
        if (loader.refreshSeconds > 0 && loader.adListener != null) {
            // Removing first keeps at most one refresh pending, so repeated load events restart
            // the timer instead of stacking reloads.
            loader.handler.removeCallbacks(loader.refreshTask);
            loader.handler.postDelayed(loader.refreshTask, loader.refreshSeconds * 1000);
        }
    }
}
