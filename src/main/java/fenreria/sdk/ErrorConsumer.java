/*
 * Handles a failed tracker dispatch: the throwable is ignored, the key is added back to the
 * tracker manager, and dispatchListeners is called with that same key.
 */
package fenreria.sdk;

public final class ErrorConsumer implements io.reactivex.functions.Consumer {
    public final TrackerManager target;
    public final String key;

    public ErrorConsumer(TrackerManager trackerManager, String key) {
        this.target = trackerManager;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        TrackerManager trackerManager = this.target;
        String key = this.key;
        Throwable th = (Throwable) obj;
        trackerManager.addTracker(key);
        trackerManager.dispatchListeners(key);
    }
}
