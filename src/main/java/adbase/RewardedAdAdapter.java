/*
 * Base for one network's rewarded ad under one key: subclasses decide readiness and how to show,
 * while the base holds the context, key, listener, reward callback and reload flag, and fixes
 * setListener.
 */
package adbase;

import android.app.Activity;
import android.content.Context;

import ad.network.AdKey;
import adlistener.AdListener2;
import app.ads.core.Ad2;

/** A rewarded ad of one network for one key. */
public abstract class RewardedAdAdapter implements Ad2 {
    public final Context context;
    public AdKey adKey;
    public AdListener2 listener;
    public RewardCallback callback;
    public boolean autoReload;

    public RewardedAdAdapter(Context context) {
        this.context = context;
    }

    public abstract boolean isReady();

    public abstract void show(Activity activity, RewardCallback callback);

    @Override
    public final void setListener(AdListener2 listener) {
        this.listener = listener;
    }
}
