/*
 * Runs one of five two-argument actions chosen by the type code: a load failure for the view's
 * listener, a decoder name for an i8 listener, adding a provider to a q_2 set, completing a y9
 * task from a supplier, or an onAdComplete reward for an AdAdapter. Each branch casts both objects
 * to the classes it expects.
 */
package app.interactive;

import com.mopub.common.MoPubReward;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.AdLifecycleListener;

import fenreria.sdk.AudioClickHandler;

import h8.f0_2;

import i8.r_2;

import java.util.Objects;
import java.util.Set;

import sd.s_2;

import yb.q_2;

public final class ResultRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public ResultRunnable(final Object first, final Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                MoreClickHandlerAdapter adapter = (MoreClickHandlerAdapter) this.first;
                AudioClickHandler adError = (AudioClickHandler) this.second;
                adapter.owner.adListener.onAdLoadFailed(adError);
                return;
            case 1:
                r_2.a_2 dispatcher = (r_2.a_2) this.first;
                String decoderName = (String) this.second;
                r_2 listener = dispatcher.b;
                int unused = f0_2.a;
                listener.j(decoderName);
                return;
            case 2:
                q_2 lazySet = (q_2) this.first;
                ld.b_2 provider = (ld.b_2) this.second;
                Object element = provider;
                synchronized (lazySet) {
                    Set set;
                    // Under the lock on lazySet: while b is null, the provider itself goes into a;
                    // once b exists, provider.get() is added to b instead.
                    if (lazySet.b == null) {
                        set = lazySet.a;
                    } else {
                        set = lazySet.b;
                        element = provider.get();
                    }
                    set.add(element);
                }
                return;
            case 3:
                s_2 supplier = (s_2) this.first;
                y9.j_2 taskSource = (y9.j_2) this.second;
                // A null supplier throws here, outside the try, so it is not routed to
                // taskSource.a.
                Objects.requireNonNull(supplier);
                try {
                    // On success, the supplied value goes to b; any Exception from a() goes to
                    // taskSource.a instead.
                    taskSource.b(supplier.a());
                    return;
                } catch (Exception e) {
                    taskSource.a(e);
                    return;
                }
            default:
                AdAdapter adapter2 = (AdAdapter) this.first;
                MoPubReward reward = (MoPubReward) this.second;
                AdLifecycleListener.InteractionListener interactionListener = adapter2.H;
                // Nothing happens when H is null.
                if (interactionListener != null) {
                    interactionListener.onAdComplete(reward);
                }
                return;
        }
    }
}
