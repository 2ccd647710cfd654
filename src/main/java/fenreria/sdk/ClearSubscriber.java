package fenreria.sdk;

/**
 * Empties pendingUrls and emits an empty array so observers see the cleared state, then completes.
 */
public final class ClearSubscriber implements pf.o_2<String[]> {
    public final TrackerManager target;

    public ClearSubscriber(TrackerManager trackerManager) {
        this.target = trackerManager;
    }

    @Override // pf.o_2
    public final void b(pf.n_2<String[]> emitter) {
        this.target.pendingUrls.clear();
        ((cg.e_2.a_2) emitter).b(new String[0]);
        ((cg.e_2.a_2) emitter).c();
    }
}
