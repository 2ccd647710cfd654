/*
 * Holds one Volley RequestQueue built from the context in Logger2's contextRef, and adds requests
 * to it.
 */
package network;

import adfamily.Logger2;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public final class NetworkQueue {
    public static NetworkQueue instance;
    public final Object queue;

    public NetworkQueue(int mode) {
        // Volley.newRequestQueue also starts the queue.
        this.queue = Volley.newRequestQueue(Logger2.getInstance().contextRef.get());
    }

    public void add(Request<?> request) {
        ((RequestQueue) queue).add(request);
    }
}
