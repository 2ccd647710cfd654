package fenreria.sdk;

/**
 * Forwards the emitted pending-URL array to saveTrackers; the thread name is read but not
 * used.
 */
public final class ArrayConsumer implements io.reactivex.functions.Consumer {
    public final TrackerManager target;

    public ArrayConsumer(TrackerManager trackerManager) {
        this.target = trackerManager;
    }

    @Override
    public final void accept(Object obj) {
        String[] strArr = (String[]) obj;
        Thread.currentThread().getName();
        TrackerManager.saveTrackers(this.target, strArr);
    }
}
