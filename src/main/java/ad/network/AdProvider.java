/*
 * Enumerates ad providers, each carrying a lowercase label string set at construction.
 */
package ad.network;

public enum AdProvider {
    AD_MOB("admob"),
    FAN("fan"),
    MINTEGRAL("mintegral"),
    FENRERIA("fenreria"),
    FAMILY("family"),
    ;
    public String label;

    AdProvider(String label) {
        this.label = label;
    }
}
