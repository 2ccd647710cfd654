/*
 * Carries the loader and the preload request into the reward preload callback that loadNext
 * builds.
 */
package ads.video;

public final class PreloadCallback implements PreloadHandler {

    public final VideoAdLoader loader;
    public final LoadQueue.LoadRequest request;

    public PreloadCallback(VideoAdLoader videoAdLoader, LoadQueue.LoadRequest loadRequest) {
        this.loader = videoAdLoader;
        this.request = loadRequest;
    }
}
