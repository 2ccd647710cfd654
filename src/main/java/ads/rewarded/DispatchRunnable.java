/*
 * Runs one of three deferred actions, chosen by kind. The target is cast to the type that action
 * needs, so a target of the wrong type fails with ClassCastException when run.
 */
package ads.rewarded;

import androidx.appcompat.widget.AppCompatEditText;

import com.example.tiktok.activities.SearchBrowserActivity;
import com.mopub.mobileads.AdAdapter;
import com.mopub.mobileads.AdLifecycleListener;

import adevents.AdListener2;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // Kind 0 reads the listener from the owning FenreRiaRewardedAd at run time, so an
                // ad destroyed in the meantime reports nothing.
                FenreRiaRewardedAd.LoadListener loadListener = (FenreRiaRewardedAd.LoadListener) target;
                AdListener2 adListener = loadListener.outer.listener;
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
                return;
            }
            case 1:
                SearchBrowserActivity.clearEditFocus((AppCompatEditText) target);
                return;
            // Any kind other than 0 or 1 treats target as an AdAdapter and reports a click.
            default: {
                AdLifecycleListener.InteractionListener listener = ((AdAdapter) target).H;
                if (listener != null) {
                    listener.onAdClicked();
                }
                return;
            }
        }
    }
}
