package fenreria.sdk;

import java.util.ArrayList;

/**
 * Emits the remaining pending URLs only if key was present. It completes in both cases.
 */
public final class ListSubscriber implements pf.o_2<String[]> {
    public final TrackerManager target;
    public final String key;

    public ListSubscriber(TrackerManager trackerManager, String key) {
        this.target = trackerManager;
        this.key = key;
    }

    @Override // pf.o_2
    public final void b(pf.n_2<String[]> emitter) {
        if (this.target.pendingUrls.contains(this.key)) {
            // Removes only the first matching entry, so duplicates of key stay pending.
            this.target.pendingUrls.remove(this.key);
            this.target.pendingUrls.size();
            ArrayList<String> pending = this.target.pendingUrls;
            ((cg.e_2.a_2) emitter).b(pending.toArray(new String[pending.size()]));
        }
        ((cg.e_2.a_2) emitter).c();
    }
}
