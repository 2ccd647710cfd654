/*
 * Shows the activity's L progress view and sets it to the played fraction scaled to the range 0 to
 * 10000.
 */
package app.rewardvideo;

import android.view.View;

public final class ProgressUpdater implements Runnable {

    public final com.fenreria.sdk.rewardedvideo.a_2 listener;

    public final long current;

    public final long total;

    public ProgressUpdater(com.fenreria.sdk.rewardedvideo.a_2 listener, long current, long total) {
        this.listener = listener;
        this.current = current;
        this.total = total;
    }

    @Override
    public final void run() {
        com.fenreria.sdk.rewardedvideo.a_2 listener = this.listener;
        long current = this.current;
        long total = this.total;
        listener.a.L.setVisibility(View.VISIBLE);
        // Multiplies before dividing so integer division keeps precision: 3000 of 12000 gives
        // 30000000 / 12000 = 2500. A total of 0 throws ArithmeticException.
        listener.a.L.setProgress((int) ((10000 * current) / total));
    }
}
