package app.ads.core;

import java.util.List;

import ad.network.AdKey;
import adlistener.AdListener2;

public interface AdProvider {
    List<AdKey> getAdKeys();

    Ad2 createAd(AdKey adKey);

    void loadAd(Ad2 ad);

    AdListener2 getListener();
}
