/*
 * Receives the arrays emitted by the pending-URL subscribers and passes each one, together with
 * the manager it was built for, to the static saveTrackers; any other emitted type fails the cast.
 */
package fenreria.sdk;

/**
 * Forwards the emitted pending-URL array to saveTrackers.
 */
public final class ResultConsumer implements io.reactivex.functions.Consumer {
    public final TrackerManager target;

    public ResultConsumer(TrackerManager trackerManager) {
        this.target = trackerManager;
    }

    @Override
    public final void accept(Object obj) {
        String[] strArr = (String[]) obj;
        TrackerManager.saveTrackers(this.target, strArr);
    }
}
