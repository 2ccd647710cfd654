/*
 * Runs one of four unrelated callbacks on a stored target, chosen by the type code given at
 * construction, so one Runnable class can be posted for each. The code must match the target's
 * class, or the cast in run throws ClassCastException.
 */
package app.interactive;

import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.AdLifecycleListener;
import com.mopub.mobileads.BaseAd;

import java.util.Objects;

import q7.a0_2;
import q7.v_2;

public final class CallbackRunnable implements Runnable {
    public final int type;
    public final Object target;

    public CallbackRunnable(final Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        // Types 0, 1 and 2 are matched exactly; any other value falls to the AdAdapter branch.
        switch (this.type) {
            // Assumes the view's adListener is non-null when the task runs.
            case 0:
                ((MoreClickHandlerAdapter) this.target).owner.adListener.onAdClicked();
                return;
            case 1:
                v_2 mediaPlayer = (v_2) this.target;
                // P is invoked only while k0 is false; requireNonNull makes a null P fail at once
                // with NullPointerException.
                if (!mediaPlayer.k0) {
                    a0_2.a_2 callback = mediaPlayer.P;
                    Objects.requireNonNull(callback);
                    callback.d(mediaPlayer);
                    return;
                }
                return;
            case 2:
                com.google.android.exoplayer2.ui.c_2 controlView = (com.google.android.exoplayer2.ui.c_2) this.target;
                int unused = com.google.android.exoplayer2.ui.c_2.E0;
                controlView.m();
                return;
            default:
                AdAdapter adapter = (AdAdapter) this.target;
                AdLifecycleListener.InteractionListener interactionListener = adapter.H;
                if (interactionListener != null) {
                    interactionListener.onAdShown();
                }
                // onAdShown fires first; onAdImpression and d() follow only when B is null or its
                // a flag is true, so a non-null B with a false gets just onAdShown.
                BaseAd ad = adapter.B;
                if (ad == null || ad.a) {
                    AdLifecycleListener.InteractionListener interactionListener2 = adapter.H;
                    if (interactionListener2 != null) {
                        interactionListener2.onAdImpression();
                    }
                    if (ad != null) {
                        ad.d();
                        return;
                    }
                    return;
                }
        }
    }
}
