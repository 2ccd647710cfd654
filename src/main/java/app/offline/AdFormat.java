/*
 * Lists the ad formats, pairing each with a string code and the AdObject subclass that represents
 * it. Both values are fixed per constant and exposed as public final fields, so callers can look
 * up the class to use for a code.
 */
package app.offline;

public enum AdFormat {
    NATIVE_IMG_S_ONE("23", com.fenreria.sdk.FlowImgBAdObject.class),
    NATIVE_IMG_S_THREE("2", com.fenreria.sdk.FlowImgSThreeAdObject.class),
    NATIVE_IMG_B("3", com.fenreria.sdk.FlowImgBAdObject.class),
    NATIVE_VIDEO("5", com.fenreria.sdk.FlowVideoAdObject.class),
    REWARDED_VIDEO("8", com.fenreria.sdk.RewardedVideoAdObject.class),
    REWARDED_VIDEO1("9", com.fenreria.sdk.RewardedVideo1AdObject.class),
    REWARDED_VIDEO2("10", com.fenreria.sdk.RewardedVideo2AdObject.class),
    REWARDED_VIDEO3("11", com.fenreria.sdk.RewardedVideo3AdObject.class),
    REWARDED_VIDEO4("12", com.fenreria.sdk.RewardedVideo4AdObject.class),
    SPLASH_IMG("19", com.fenreria.sdk.SplashImgAdObject.class),
    SPLASH_VIDEO("21", com.fenreria.sdk.SplashVideoAdObject.class);


    /**
     * The code tied to this format; the enum does not check that codes are unique.
     */
    public final String adCode;
    /**
     * Always a subclass of AdObject, as the bounded wildcard requires.
     */
    public final Class<? extends com.fenreria.sdk.AdObject> adClass;

    AdFormat(String adCode, Class<? extends com.fenreria.sdk.AdObject> adClass) {
        this.adCode = adCode;
        this.adClass = adClass;
    }
}
