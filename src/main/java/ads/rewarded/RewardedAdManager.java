/*
 * Acts as an AdProvider for its own registry, supplying the ad keys, an adapter factory and the
 * listener; the registry, built with this manager, yields the adapter that show uses. show either
 * passes the activity and callback to a ready adapter or reports a failed show at once.
 */
package ads.rewarded;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import ad.network.AdKey;
import adbase.RewardCallback;
import adbase.RewardedAdAdapter;
import adlistener.AdListener2;
import app.ads.core.Ad2;
import app.ads.core.AdProvider;
import app.ads.core.AdRegistry;

/** The rewarded waterfall: one adapter per configured network, tried in order. */
public final class RewardedAdManager implements AdProvider {
    public final Context context;
    public final AdRegistry registry = new AdRegistry(this);
    public List<AdKey> adList = new ArrayList<>();
    public AdListener2 listener;

    public RewardedAdManager(Context context) {
        this.context = context;
    }

    @Override
    public List<AdKey> getAdKeys() {
        // Returns the live list, not a copy, so callers that add keys change this manager's keys.
        return adList;
    }

    @Override
    public Ad2 createAd(AdKey adKey) {
        RewardedAdAdapter adapter = null;
        // Maps the provider's enum position to an adapter: 0 AdMob, 1 Fan, 2 MIntegral, 3
        // FenreRia, 4 Timed; any other position leaves the adapter null, and null is returned with
        // no key set.
        switch (adKey.provider.ordinal()) {
            case 0:
                adapter = new AdMobRewardedAd(context);
                break;
            case 1:
                adapter = new FanRewardedAd(context);
                break;
            case 2:
                adapter = new MIntegralRewardedAd(context);
                break;
            case 3:
                adapter = new FenreRiaRewardedAd(context);
                break;

            case 4:
                adapter = new TimedRewardedAd(context);
                break;
            default:
                break;
        }
        if (adapter != null) {
            adapter.adKey = adKey;
        }
        return adapter;
    }

    @Override
    public AdListener2 getListener() {
        return listener;
    }

    public void load() {
        registry.release();
    }

    public void show(Activity activity, RewardCallback callback) {
        RewardedAdAdapter adapter = registry.get(RewardedAdAdapter.class);
        // With no adapter, or one not yet ready, the callback gets onShowFailed synchronously, so
        // callback must be non-null on that path too.
        if (adapter != null && adapter.isReady()) {
            adapter.show(activity, callback);
        } else {
            callback.onShowFailed();
        }
    }
}
