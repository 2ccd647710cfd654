package app.interactive;

import sdk.AdError;

/**
 * Forwards presenter callbacks to the view's ad listener on the view's handler.
 */
final class MoreClickHandlerAdapter implements MoreClickHandler {

    final InteractiveAdView owner;

    MoreClickHandlerAdapter(InteractiveAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowFailed(AdError adError) {
        // An event is dropped if no listener is set when it arrives. The listener is read again
        // when the posted runnable runs.
        if (owner.adListener != null) {
            owner.getHandler().post(() -> owner.adListener.onAdShowFailed(adError));
        }
    }

    @Override
    public void onAdShowed() {
        if (owner.adListener != null) {
            owner.getHandler().post(new ShowRunnable(this));
        }
    }

    @Override
    public void onAdClicked() {
        if (owner.adListener != null) {
            owner.getHandler().post(() -> owner.adListener.onAdClicked());
        }
    }

    @Override
    public void onAdLoaded() {
        if (owner.adListener != null) {
            owner.getHandler().post(() -> owner.adListener.onAdLoaded());
        }
    }

    @Override
    public void onAdLoadFailed(AdError adError) {
        if (owner.adListener != null) {
            owner.getHandler().post(() -> owner.adListener.onAdLoadFailed(adError));
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.adListener != null) {
            owner.getHandler().post(() -> owner.adListener.onAdClosed());
        }
    }
}
