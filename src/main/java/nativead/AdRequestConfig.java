package nativead;

import java.util.List;

import ad.network.AdKey;
import app.util2.AdUnitParser;

/** The ad units of a list's native ads and how often, in seconds, they refresh. */
public final class AdRequestConfig {
    public final List<AdKey> adUnits;
    public final int refreshSeconds;

    public AdRequestConfig(String unitJson, int refreshSeconds) {
        this.adUnits = AdUnitParser.parse(unitJson);
        this.refreshSeconds = refreshSeconds;
    }

    public AdRequestConfig(String unitJson) {
        this(unitJson, 45);
    }
}
