/*
 * Runs one of four one-object actions by type code: onAdLoaded for the view's listener, setting e0
 * on a q7 v_2, calling c() on a c_2, or updating A on an r_2.
 */
package app.interactive;

import gd.r_2;

import q7.v_2;

public final class ToggleRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ToggleRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        boolean enabled = true;
        switch (this.type) {
            case 0:
                ((MoreClickHandlerAdapter) this.target).owner.adListener.onAdLoaded();
                return;
            case 1:
                ((v_2) this.target).e0 = true;
                return;
            case 2:
                ((com.google.android.exoplayer2.ui.c_2) this.target).c();
                return;
            default:
                r_2 state = (r_2) this.target;
                boolean current = state.A;
                // Parses as ((A && B) || !A) ? false : true, so A stays true only if it was true
                // and B is false, and never turns from false to true.
                state.A = current && state.B || !current ? false : enabled;
                return;
        }
    }
}
