/*
 * Pairs an ad's data with its video asset and stamps the creation time in milliseconds; the loader
 * attaches the caller's callback before the video is downloaded.
 */
package ads.video;

public final class CachedAd {
    public com.fenreria.sdk.AdvertData advertData;
    public AdLoadCallback callback;
    public final long createdTime;
    public PreloadHandler preloadCallback;
    public com.fenreria.sdk.AdAsset.Video video;
    public boolean used;
    public AdEventListener eventListener;
    public boolean showing;

    public CachedAd(com.fenreria.sdk.AdvertData advertData2, com.fenreria.sdk.AdAsset.Video video2) {

        this.advertData = advertData2;
        this.video = video2;
        this.createdTime = System.currentTimeMillis();
    }
}
