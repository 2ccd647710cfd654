package ads.video;

/**
 * Marks the handler that a preload response is given to.
 */
public interface PreloadHandler {
}
