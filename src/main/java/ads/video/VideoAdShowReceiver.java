package ads.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the broadcasts of the show activity for one shown ad and hands them to the ad's event
 * listener. An error or a close ends the show: the receiver then clears the showing flag and
 * unregisters itself.
 */
public final class VideoAdShowReceiver extends BroadcastReceiver {
    public static final Object showLock = new Object();
    public static boolean showing;
    public final Object registerLock = new Object();
    public boolean registered;
    public final Context context;
    public final CachedAd cachedAd;

    public VideoAdShowReceiver(Context context, CachedAd cachedAd) {
        this.context = context;
        this.cachedAd = cachedAd;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        AdEventListener listener = this.cachedAd.eventListener;
        String action = String.valueOf(intent.getAction());
        if (action.endsWith("_showed")) {
            this.cachedAd.showing = true;
            listener.onShowed();
        } else if (action.endsWith("_show_completed")) {
            listener.onCompleted();
        } else if (action.endsWith("_click")) {
            listener.onClick();
        } else {
            synchronized (showLock) {
                showing = false;
            }
            this.cachedAd.showing = false;
            release();
            if (action.endsWith("_show_error")) {
                listener.onShowError();
            } else {
                listener.onClosed();
            }
        }
    }

    public final void release() {
        synchronized (this.registerLock) {
            if (this.registered) {
                this.context.unregisterReceiver(this);
                this.registered = false;
            }
        }
    }
}
