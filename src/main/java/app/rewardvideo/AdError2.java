/*
 * Defines the rewarded-video error codes in the 5001 to 5011 range as shared constants, each
 * pairing a numeric code with a message, and lets an existing SDK error be rewrapped under this
 * type.
 */
package app.rewardvideo;

import sdk.AdError;

public final class AdError2 extends AdError {
    // 广告超时
    public static final AdError2 AD_TIMEOUT = new AdError2(5001, "Ad timeout");
    /**
     * 广告失效
     */
    public static final AdError2 AD_INVALID = new AdError2(5002, "Ad invalid");
    // 未填充
    public static final AdError2 NOT_FILL = new AdError2(5003, "Not fill");

    /**
     * SDK 并没有初始化完成
     */
    public static final AdError2 SDK_NOT_INITIALIZED = new AdError2(5010, "sdk is not initialize finished");

    /**
     * 无效的unitId
     */
    public static final AdError2 INVALID_UNIT_ID = new AdError2(5011, "Invalid UnitId");

    /**
     * Copies only the code and message of the given error, so a null argument throws
     * NullPointerException on the field read.
     */
    public AdError2(AdError sdkBaseError) {
        super(sdkBaseError.code, sdkBaseError.message);
    }

    public AdError2(int code, String message) {
        super(code, message);
    }
}
