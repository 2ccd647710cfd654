/*
 * Removes the given key from the tracker manager's pending-URL list. Only if the key was present
 * does it emit an array of the remaining URLs before completing; an absent key just completes, so
 * nothing downstream is saved.
 */
package fenreria.sdk;

import java.util.ArrayList;

public final class ListSubscriber implements io.reactivex.ObservableOnSubscribe<String[]> {
    public final TrackerManager target;
    public final String key;

    public ListSubscriber(TrackerManager trackerManager, String key) {
        this.target = trackerManager;
        this.key = key;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<String[]> emitter) {
        if (this.target.pendingUrls.contains(this.key)) {
            this.target.pendingUrls.remove(this.key);
            this.target.pendingUrls.size();
            ArrayList<String> pending = this.target.pendingUrls;
            // Emits an array copy, so later changes to the list do not alter what the consumer
            // saves.
            emitter.onNext(pending.toArray(new String[pending.size()]));
        }
        emitter.onComplete();
    }
}
