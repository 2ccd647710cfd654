package adconfig;

/** Status bar colour and title resources of the sponsored-apps screen. */
public final class NativeAdConfig {
    public int statusBarColor;
    public int title;
}
