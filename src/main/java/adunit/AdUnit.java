package adunit;

/** The trigger placements; key is the name used in the remote-config unit map. */
public enum AdUnit {
    SPLASH("splash"),
    APP_OPEN("app_open"),
    NATIVE("native");

    public final String key;

    AdUnit(String key) {
        this.key = key;
    }
}
