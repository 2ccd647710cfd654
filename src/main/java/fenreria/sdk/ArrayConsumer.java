package fenreria.sdk;

/**
 * Forwards the emitted pending-URL array to onPendingUrlsChanged; the thread name is read but not
 * used.
 */
public final class ArrayConsumer implements uf.c_2 {
    public final TrackerManager target;

    public ArrayConsumer(TrackerManager trackerManager) {
        this.target = trackerManager;
    }

    @Override // uf.c_2
    public final void accept(Object obj) {
        String[] strArr = (String[]) obj;
        Thread.currentThread().getName();
        TrackerManager.onPendingUrlsChanged(this.target, strArr);
    }
}
