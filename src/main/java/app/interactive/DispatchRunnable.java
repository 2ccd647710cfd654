/*
 * Dispatches one of four two-argument actions picked by the type code: forwarding a show failure
 * to the view's ad listener, applying a seek map to a q7 v_2, passing a format to an i8 listener,
 * or filling a one-shot provider slot. Both objects are cast to the classes that branch expects.
 */
package app.interactive;

import fenreria.sdk.AudioClickHandler;

import h8.f0_2;

import i8.r_2;

import q7.v_2;
import q7.w_2;

import yb.s_2;
import yb.t_2;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;
    public DispatchRunnable(final Object first, final Object second, int type) {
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
                adapter.owner.adListener.onAdShowFailed(adError);
                return;
            case 1:
                v_2 mediaPlayer = (v_2) this.first;
                w6.v_2 seekMap = (w6.v_2) this.second;
                // X takes the given seek map only while Q is null; otherwise a b_2 built from the
                // constant -9223372036854775807 replaces it.
                mediaPlayer.X = mediaPlayer.Q == null ? seekMap : new w6.v_2.b_2(-9223372036854775807L);
                mediaPlayer.Y = seekMap.getDurationUs();
                // Z is true only when e0 is false and the duration equals that constant; a0 is
                // then 7, else 1, so e0 true always gives Z false and a0 1.
                mediaPlayer.Z = !mediaPlayer.e0 && seekMap.getDurationUs() == -9223372036854775807L;
                mediaPlayer.a0 = mediaPlayer.Z ? 7 : 1;
                ((w_2) mediaPlayer.F).s(mediaPlayer.Y, seekMap.isSeekable(), mediaPlayer.Z);
                if (!mediaPlayer.U) {
                    mediaPlayer.l();
                    return;
                }
                return;
            case 2:
                r_2.a_2 dispatcher = (r_2.a_2) this.first;
                u6.e_2 format = (u6.e_2) this.second;
                r_2 listener = dispatcher.b;
                int unused = f0_2.a;
                listener.w(format);
                return;
            default:
                t_2 optionalProvider = (t_2) this.first;
                ld.b_2 provider = (ld.b_2) this.second;
                // A second call finds b no longer equal to s_2.b and throws.
                if (optionalProvider.b != s_2.b) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                ld.a_2.a_3 handler;
                // a is taken and cleared and b is set under the lock; d is called after the lock
                // is released.
                synchronized (optionalProvider) {
                    handler = optionalProvider.a;
                    optionalProvider.a = null;
                    optionalProvider.b = provider;
                }
                handler.d(provider);
                return;
        }
    }
}
