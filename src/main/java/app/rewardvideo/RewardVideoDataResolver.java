package app.rewardvideo;

import ads.video.AdDataResolver;

import app.offline.DisposableHolder;

public final class RewardVideoDataResolver implements AdDataResolver {
    /**
     * Only the rewarded-video ad objects carry a video. Any other type, or null, returns null,
     * which the fetch handlers report as "video is null".
     */
    public static com.fenreria.sdk.AdAsset.Video extractVideoInfo(com.fenreria.sdk.AdObject adObject) {
        if (adObject instanceof com.fenreria.sdk.AdObject.RewardedVideo) {
            return ((com.fenreria.sdk.AdObject.RewardedVideo) adObject).getVideo();
        }
        return null;
    }

    public static final class DataHolder {
        public final DisposableHolder adData;

        public DataHolder(DisposableHolder disposableHolder) {
            this.adData = disposableHolder;
        }
    }
}
