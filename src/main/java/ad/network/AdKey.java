/*
 * Value key pairing an ad provider with a placement string; equals and hashCode both use only
 * these two fields, so the key behaves consistently in hash maps and sets.
 */
package ad.network;

final public class AdKey {
    public AdProvider provider;
    public String placement;

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o != null && AdKey.class == o.getClass()) {
            AdKey type = (AdKey) o;
            // Placements match when both are null or are equal strings; providers are enum
            // constants, so an identity check decides them.
            return this.placement != type.placement && (this.placement == null || !this.placement.equals(type.placement)) ? false : this.provider == type.provider;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int result = this.provider != null ? this.provider.hashCode() : 0;
        return 31 * result + (this.placement != null ? this.placement.hashCode() : 0);
    }

    public AdKey(AdProvider provider, String placement) {
        this.provider = provider;
        this.placement = placement;
    }
}
