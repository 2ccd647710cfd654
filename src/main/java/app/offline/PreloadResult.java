package app.offline;

/**
 * The answer of the rewarded-video preload endpoint.
 */
public final class PreloadResult {
}
