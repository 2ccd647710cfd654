/*
 * Settles one tracker dispatch from its HTTP status. A 200 calls updateTracker, then
 * onTrackerDispatched on a snapshot of the listeners. 3xx and 4xx only call updateTracker. Any
 * other status re-adds the key and calls dispatchListeners, as ErrorConsumer does for exceptions.
 */
package fenreria.sdk;

import app.offline.HttpClient;

public final class StatusHandler implements io.reactivex.functions.Consumer {
    public final TrackerManager target;
    public final String key;

    public StatusHandler(TrackerManager trackerManager, String key) {
        this.target = trackerManager;
        this.key = key;
    }

    @Override
    public final void accept(Object obj) {
        int code = ((HttpClient.Response) obj).code;
        if (code == 200) {
            TrackerManager trackerManager = this.target;
            String key = this.key;
            TrackerManager.updateTracker(trackerManager, key);
            // Iterates an array copy, so listeners may change the list during the callback.
            for (TrackerManager.TrackerListener trackerListener : (TrackerManager.TrackerListener[]) trackerManager.listeners.toArray(new TrackerManager.TrackerListener[0])) {
                trackerListener.onTrackerDispatched();
            }
            return;
        }
        // Integer division buckets the code: 302 gives 3, 404 gives 4, and 500 gives 5, which is
        // queued again.
        int statusClass = code / 100;
        // Redirects and client errors are final; anything else is queued again.
        if (statusClass == 3 || statusClass == 4) {
            TrackerManager.updateTracker(this.target, this.key);
            return;
        }
        this.target.addTracker(this.key);
        this.target.dispatchListeners(this.key);
    }
}
