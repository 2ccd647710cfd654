/*
 * Holds a mode with an optional primary VideoInfo and secondary NamedValue; the two-value
 * constructor sets mode to 1.
 */
package app.config3;

public final class ConfigSet {

    public int mode;
    public VideoInfo primary;
    public NamedValue secondary;

    public ConfigSet(int mode) {
        this.mode = mode;
    }

    public ConfigSet(VideoInfo primary, NamedValue secondary) {
        mode = 1;
        this.primary = primary;
        this.secondary = secondary;
    }
}
