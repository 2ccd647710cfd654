package callback;

/** What an app-open ad reports while it is on screen. */
public abstract class GorgonSigner {
    public abstract void onAdShown();

    public abstract void onAdDismissed();

    public abstract void onAdFailedToShow();
}
