/*
 * Holds an AdSettings and an AdContent together in one object whose two references cannot be
 * reassigned.
 */
package ad.model;

import ads.AdSettings;
import ads.AdContent;

public final class AdPair {
    public final AdSettings settings;
    public final AdContent content;

    public AdPair(AdSettings settings, AdContent content) {
        this.settings = settings;
        this.content = content;
    }
}
