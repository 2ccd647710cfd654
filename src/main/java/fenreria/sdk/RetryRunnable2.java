/*
 * Completion action for updateTracker: once the saved list has been written, it flushes any
 * tracker URLs still pending on the owner.
 */
package fenreria.sdk;

public final class RetryRunnable2 implements io.reactivex.functions.Action {
    public final TrackerManager owner;

    @Override
    public void run() {
        if (this.owner.pendingUrls.size() > 0) {
            this.owner.flushPending();
        }
    }

    public RetryRunnable2(TrackerManager owner) {
        this.owner = owner;
    }
}
