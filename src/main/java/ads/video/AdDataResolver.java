package ads.video;

/**
 * Marks the resolver that a load request carries to the code that fetches its ad.
 */
public interface AdDataResolver {
}
