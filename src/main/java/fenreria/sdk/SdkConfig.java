/*
 * Holds the app credentials; InitRetrier sends appKey as a parameter and hands appSecret to the
 * loader.
 */
package fenreria.sdk;

public final class SdkConfig {
    public String appKey;
    public String appSecret;
}
