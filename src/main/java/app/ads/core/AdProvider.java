/*
 * Supplies an AdRegistry with ordered keys, builds an ad per key, starts loads and names the
 * listener for results.
 */
package app.ads.core;

import java.util.List;

import ad.network.AdKey;
import adlistener.AdListener2;

public interface AdProvider {
    List<AdKey> getAdKeys();

    Ad2 createAd(AdKey adKey);

    default void loadAd(Ad2 ad) {
        ad.loadAd();
    }

    AdListener2 getListener();
}
