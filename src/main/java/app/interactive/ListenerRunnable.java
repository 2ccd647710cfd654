/*
 * Runs either onAdClosed on the view's listener (type 0) or l() on a q7 v_2 (any other type),
 * casting target to match.
 */
package app.interactive;

import java.util.Map;

import q7.v_2;

public final class ListenerRunnable implements Runnable {
    public final int type;
    public final Object target;

    public ListenerRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (type) {
            // Assumes adListener is non-null when this runs.
            case 0:
                ((MoreClickHandlerAdapter) target).owner.adListener.onAdClosed();
                return;
            default:
                v_2 mediaPlayer = (v_2) target;
                Map<String, String> map = v_2.l0;
                mediaPlayer.l();
                return;
        }
    }
}
