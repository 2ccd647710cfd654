package app.rewardvideo;

import ads.video.AdDataResolver;

import app.offline.DisposableHolder;

public final class RewardVideoDataResolver implements AdDataResolver {
    /**
     * Subtypes are checked in this order. q_2 uses p() and the others use v(). Any other type, or
     * null, returns null, which the fetch handlers report as "video is null".
     */
    public static com.fenreria.sdk.AdAsset.Video extractVideoInfo(com.fenreria.sdk.AdObject adObject) {
        if (adObject instanceof com.fenreria.sdk.RewardedVideoAdObject) {
            return ((com.fenreria.sdk.RewardedVideoAdObject) adObject).getVideo();
        }
        if (adObject instanceof com.fenreria.sdk.RewardedVideo1AdObject) {
            return ((com.fenreria.sdk.RewardedVideo1AdObject) adObject).getVideo();
        }
        if (adObject instanceof com.fenreria.sdk.RewardedVideo2AdObject) {
            return ((com.fenreria.sdk.RewardedVideo2AdObject) adObject).getVideo();
        }
        if (adObject instanceof com.fenreria.sdk.RewardedVideo3AdObject) {
            return ((com.fenreria.sdk.RewardedVideo3AdObject) adObject).getVideo();
        }
        if (adObject instanceof com.fenreria.sdk.RewardedVideo4AdObject) {
            return ((com.fenreria.sdk.RewardedVideo4AdObject) adObject).getVideo();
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
