/*
 * Delivers onAdShowed to the view's adListener when posted; adListener must be non-null at run
 * time.
 */
package app.interactive;

public final class ShowRunnable implements Runnable {

    public final MoreClickHandlerAdapter listener;
    public ShowRunnable(MoreClickHandlerAdapter listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.owner.adListener.onAdShowed();
    }
}
