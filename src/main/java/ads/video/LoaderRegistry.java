/*
 * Hands out one VideoAdLoader per placement id, built on first request and linked with that id's
 * VideoAdCacheManager, which receives the loader, the loader's cache list and the shared
 * WidRecord.
 */
package ads.video;

import app.offline.WidRecord;
import app.rewardvideo.RewardVideoDataResolver;

import java.util.HashMap;

/**
 * One VideoAdLoader per placement id, created on first use and wired to that id's cache manager.
 */
public final class LoaderRegistry {
    public final RewardVideoDataResolver resolver;
    public final WidRecord widRecord;
    public final HashMap<String, VideoAdLoader> loaders = new HashMap<>();

    public LoaderRegistry(RewardVideoDataResolver resolver, WidRecord widRecord) {
        this.resolver = resolver;
        this.widRecord = widRecord;
    }

    /**
     * Synchronized, so two threads asking for the same new id get one loader and the cache manager
     * is wired only once; later calls return the stored loader untouched.
     */
    public final synchronized VideoAdLoader getLoader(String placementId) {
        VideoAdLoader loader = this.loaders.get(placementId);
        if (loader == null) {
            loader = new VideoAdLoader(placementId, this.resolver);
            loader.cacheList = new CacheList();
            VideoAdCacheManager cacheManager = VideoAdCacheManager.getInstance(placementId);
            cacheManager.loader = loader;
            cacheManager.cache = loader.cacheList;
            cacheManager.widRecord = this.widRecord;
            this.loaders.put(placementId, loader);
        }
        return loader;
    }
}
