package network;

import app.adloader.Logger2;

import e1.n_2;
import e1.o_2;

import f1.k_2;

import java.util.Objects;

import uh.d_2;

public final class NetworkQueue {
    public static NetworkQueue instance;
    public final Object queue;

    public NetworkQueue() {
        this.queue = new vh.k_2(d_2.h);
    }

    // Mode 1 holds a connection pool, any other mode a request queue.
    public NetworkQueue(int mode) {
        if (mode != 1) {
            this.queue = k_2.a(Logger2.getInstance().contextRef.get());
            return;
        }
        this.queue = new vh.k_2(d_2.h);
    }

    public void add(n_2 request) {
        o_2 q = (o_2) queue;
        Objects.requireNonNull(q);
        request.G = q;
        synchronized (q.b) {
            q.b.add(request);
        }
        request.F = q.a.incrementAndGet();
        request.b("add-to-queue");
        q.a(request, 0);
        if (!request.H) {
            q.d.add(request);
        } else {
            q.c.add(request);
        }
    }
}
