/*
 * Holds SDK settings shared through the single SdkConfigHolder instance. Fields stay null until
 * assigned, and CustomHostResolver reads publisherType.
 */
package fenreria.sdk;

import app.offline.AdConfig;
import com.google.gson.JsonElement;

public final class SdkConfig2 {
    public String advertiserId;
    public String os;
    public String countryCode;
    public JsonElement publisherType;
    public AdConfig.FeatureConfig featureConfig;
    public AdConfig.StyleWids styleWids;
    public String version;
    public String apiHost;

    public static final class SdkConfigHolder {
        public static final SdkConfig2 instance = new SdkConfig2();
    }
}
