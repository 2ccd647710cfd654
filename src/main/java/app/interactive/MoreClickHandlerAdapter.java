/*
 * Relays each presenter event to the view's adListener by posting it, so listener code runs later
 * on the handler's looper thread rather than inside the presenter's call. Each method does nothing
 * when adListener is null at the time of the call.
 */
package app.interactive;

import android.os.Handler;
import android.os.Looper;

import sdk.AdError;

/**
 * Forwards presenter callbacks to the view's ad listener on the view's handler.
 */
final class MoreClickHandlerAdapter implements MoreClickHandler {

    final InteractiveAdView owner;

    MoreClickHandlerAdapter(InteractiveAdView owner) {
        this.owner = owner;
    }

    // A detached view has no handler; its events are then posted on the main looper.
    private Handler handler() {
        Handler handler = owner.getHandler();
        return handler != null ? handler : new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdShowFailed(AdError adError) {
        // adListener is checked now but read again when the posted task runs, so it may be
        // replaced in between.
        if (owner.adListener != null) {
            handler().post(() -> owner.adListener.onAdShowFailed(adError));
        }
    }

    @Override
    public void onAdShowed() {
        if (owner.adListener != null) {
            // ShowRunnable does the same as the lambdas used by the other events.
            handler().post(new ShowRunnable(this));
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.adListener != null) {
            handler().post(() -> owner.adListener.onAdClicked());
        }
    }

    @Override
    public void onAdLoaded() {
        if (owner.adListener != null) {
            handler().post(() -> owner.adListener.onAdLoaded());
        }
    }

    @Override
    public void onAdLoadFailed(AdError adError) {
        if (owner.adListener != null) {
            handler().post(() -> owner.adListener.onAdLoadFailed(adError));
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.adListener != null) {
            handler().post(() -> owner.adListener.onAdClosed());
        }
    }
}
