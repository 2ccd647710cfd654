package ads.video;

/**
 * createdTime is wall-clock milliseconds at construction. A null callback marks an ad fetched by
 * preload with no waiting caller.
 */
public final class CachedAd {
    public com.fenreria.sdk.a_2 advertData;
    public AdLoadCallback callback;
    public final long createdTime;
    public PreloadListener preloadCallback;
    public com.fenreria.sdk.g_2.j_2 video;
    public boolean used;

    public CachedAd(com.fenreria.sdk.a_2 advertData2, com.fenreria.sdk.g_2.j_2 video2) {
        this.advertData = advertData2;
        this.video = video2;
        this.createdTime = System.currentTimeMillis();
    }
}
