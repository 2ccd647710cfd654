package fenreria.sdk;

import app.offline.AdConfig;

/**
 * Process-wide SDK settings shared through the holder instance. Every field starts null.
 */
public final class SdkConfig2 {
    public String accessToken;
    public String accountId;
    public String countryCode;
    public xd.n_2 publisherType;
    public AdConfig.FeatureConfig adInfo;
    public AdConfig.StyleWids adSizeInfo;
    public String sessionId;

    public static final class SdkConfigHolder {
        public static final SdkConfig2 instance = new SdkConfig2();
    }
}
