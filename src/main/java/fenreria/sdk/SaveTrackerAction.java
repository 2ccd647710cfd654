/*
 * On subscription, records a tracker URL in the owner's trackers list, emitting nothing and never
 * completing; reportTrackers subscribes it on the main thread.
 */
package fenreria.sdk;

public final class SaveTrackerAction implements io.reactivex.ObservableOnSubscribe<Void> {
    public final TrackerManager owner;
    public final String url;

    @Override
    public void subscribe(io.reactivex.ObservableEmitter<Void> emitter) {
        this.owner.trackers.add(this.url);
        TrackerManager trackerManager = this.owner;
        // Once more than 200 trackers are recorded, all but the last two are dropped.
        if (trackerManager.trackers.size() <= 200L) {
            return;
        }
        // Example: adding the 201st entry removes the first 199, leaving the last two.
        while (trackerManager.trackers.size() > 2) {
            trackerManager.trackers.remove(0);
        }
    }

    public SaveTrackerAction(TrackerManager owner, final String url) {
        this.owner = owner;
        this.url = url;
    }
}
