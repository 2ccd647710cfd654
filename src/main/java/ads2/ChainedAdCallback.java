/*
 * Forwards only load failures to the wrapped listener and skips a null one; onAdLoaded is not
 * overridden here.
 */
package ads2;

import adlistener.AdListener2;

public final class ChainedAdCallback extends AdListener2 {
    public final AdListener2 delegate;

    public ChainedAdCallback(AdListener2 callback) {
        this.delegate = callback;
    }

    @Override
    public final void onAdFailedToLoad() {
        AdListener2 cb = delegate;
        if (cb != null) {
            cb.onAdFailedToLoad();
        }
    }
}
