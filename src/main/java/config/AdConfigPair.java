package config;

/**
 * The in-house SDK's keys and the floating banner's unit id, as the app hands them to FenreRiaManager.
 */
public final class AdConfigPair {
    public final String unitId;
    public final String appKey;
    public final String appSecret;

    public AdConfigPair(String unitId, String appKey, String appSecret) {
        this.unitId = unitId;
        this.appKey = appKey;
        this.appSecret = appSecret;
    }
}
