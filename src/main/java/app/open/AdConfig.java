/*
 * Holds the settings AppOpenManager reads: the ad unit id, the activity classes that may show an
 * ad, and class-name prefixes that also count when recording a pause.
 */
package app.open;

import java.util.List;

public final class AdConfig {
    public final String adUnitId;
    public final List<Class<?>> activityClasses;
    public final List<String> packagePrefixes;
    /**
     * The argument order differs from the field order: prefixes come before activity classes.
     */
    public AdConfig(String adUnitId, List<String> packagePrefixes, List<Class<?>> activityClasses) {
        this.adUnitId = adUnitId;
        this.activityClasses = activityClasses;
        this.packagePrefixes = packagePrefixes;

    }
}
