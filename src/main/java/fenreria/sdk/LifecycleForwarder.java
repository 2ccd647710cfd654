/*
 * Pauses the shared retrier when the app goes to the background. On foreground it resumes the
 * retrier only if initiated is set and the retrier is not already running.
 */
package fenreria.sdk;

public final class LifecycleForwarder implements ForegroundListener {
    public final InitContext owner;

    public LifecycleForwarder(InitContext initContext) {
        this.owner = initContext;
    }

    @Override
    public final void onBackground() {
        this.owner.retrier.pause();
    }

    @Override
    public final void onForeground() {
        InitContext initContext = this.owner;
        if (initContext.initiated && !initContext.retrier.isRunning()) {
            this.owner.retrier.resume();
        }
    }
}
