/*
 * Empties the tracker manager's pending-URL list, then emits one empty array and completes, so a
 * downstream consumer can save the now-empty list.
 */
package fenreria.sdk;

public final class ClearSubscriber implements io.reactivex.ObservableOnSubscribe<String[]> {
    public final TrackerManager target;

    public ClearSubscriber(TrackerManager trackerManager) {
        this.target = trackerManager;
    }

    @Override
    public final void subscribe(io.reactivex.ObservableEmitter<String[]> emitter) {
        this.target.pendingUrls.clear();
        emitter.onNext(new String[0]);
        emitter.onComplete();
    }
}
