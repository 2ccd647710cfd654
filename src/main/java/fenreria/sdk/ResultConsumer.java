package fenreria.sdk;

/**
 * Forwards the emitted pending-URL array to onPendingUrlsChanged.
 */
public final class ResultConsumer implements uf.c_2 {
    public final TrackerManager target;

    public ResultConsumer(TrackerManager trackerManager) {
        this.target = trackerManager;
    }

    @Override // uf.c_2
    public final void accept(Object obj) {
        String[] strArr = (String[]) obj;
        TrackerManager.onPendingUrlsChanged(this.target, strArr);
    }
}
