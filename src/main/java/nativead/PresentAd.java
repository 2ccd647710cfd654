/*
 * One shared click handler. When MainAdHolder has both an ad manager and a live activity, it makes
 * nativeAd the manager's load listener and starts a load.
 */
package nativead;

import android.app.Activity;
import android.view.View;

import ads.MainAdHolder;
import ads2.AdManager;
import ads2.DefaultAdProvider;
import app.ads.nativead.UnifiedNativeAd;

/** The present icon on Home: a tap loads and shows the trigger ad. */
public final class PresentAd implements View.OnClickListener {
    public static final PresentAd instance = new PresentAd();
    public UnifiedNativeAd nativeAd;

    @Override
    public void onClick(View view) {
        AdManager manager = MainAdHolder.instance.adManager;
        Activity activity = MainAdHolder.instance.activityRef != null ? MainAdHolder.instance.activityRef.get() : null;
        // A tap does nothing while the manager is unset or the activity reference is unset or
        // empty.
        if (manager != null && activity != null) {
            manager.adLoadListener = nativeAd;
            manager.load(activity, new DefaultAdProvider(), null);
        }
    }
}
