/*
 * First-in, first-out queue of load requests that VideoAdLoader.loadNext drains. Type 1 asks for a
 * preload and type 2 for an ad load; loadNext drops any other type.
 */
package ads.video;

import java.util.LinkedList;

import app.rewardvideo.RewardVideoDataResolver;

public final class LoadQueue {
    public final LinkedList loadRequests = new LinkedList<>();

    public static final class LoadRequest {
        public AdLoadCallback callback;
        public RewardVideoDataResolver.DataHolder dataHolder;
        public final AdDataResolver config;
        public final String id;
        public final int type;

        public LoadRequest(String str, AdDataResolver adDataResolver, int i, AdLoadCallback adLoadCallback) {
            this.id = str;
            this.config = adDataResolver;
            this.type = i;
            this.callback = adLoadCallback;
        }
    }
}
