/*
 * Queue of ads waiting for their video download, drained first-in, first-out by
 * VideoAdLoader.downloadNext.
 */
package ads.video;

import app.offline.AssetDownloader;
import app.offline.ValueHolder;

import java.util.LinkedList;

public final class PendingAdQueue {
    public final LinkedList pendingAds = new LinkedList<>();

    public static final class PendingAd {
        public ValueHolder holder;
        public AssetDownloader.DownloadListener2 downloadListener;
        public CachedAd cachedAd;

        /**
         * The key doubles as the download URL. The holder's description takes precedence, then the
         * video URL, and the key is null when neither exists. downloadNext rejects keys that are
         * empty or not valid URLs with error 4001.
         */
        public final String getKey() {
            ValueHolder valueHolder = this.holder;
            if (valueHolder != null) {
                return valueHolder.describe();
            }
            CachedAd cachedAd2 = this.cachedAd;
            String str = null;
            if (cachedAd2 != null) {
                com.fenreria.sdk.AdAsset.Video video = cachedAd2.video;
                if (video != null) {
                    str = video.getUrl();

                }
            }
            return str;
        }

        public PendingAd(CachedAd cachedAd2) {
            this.cachedAd = cachedAd2;
        }
    }
}
