package app.interactive;

import fenreria.sdk.AudioClickHandler;

/**
 * Forwards presenter callbacks to the view's ad listener on the view's handler.
 */
final class MoreClickHandlerAdapter implements MoreClickHandler {

    final InteractiveAdView owner;

    MoreClickHandlerAdapter(InteractiveAdView owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowFailed(AudioClickHandler adError) {
        // An event is dropped if no listener is set when it arrives. The listener is read again
        // when the posted runnable runs.
        if (owner.adListener != null) {
            // Type 0 selects the branch that calls onAdShowFailed.
            owner.getHandler().post(new DispatchRunnable(this, (adError), 0));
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
            owner.getHandler().post(new CallbackRunnable(this, 0));
        }
    }

    @Override
    public void onAdLoaded() {
        if (owner.adListener != null) {
            owner.getHandler().post(new ToggleRunnable(this, 0));
        }
    }

    @Override
    public void onAdLoadFailed(AudioClickHandler adError) {
        if (owner.adListener != null) {
            owner.getHandler().post(new ResultRunnable(this, adError, 0));
        }
    }

    @Override
    public void onAdClosed() {
        if (owner.adListener != null) {
            owner.getHandler().post(new ListenerRunnable(this, 0));
        }
    }
}
