/*
 * Rx consumer whose action depends on kind. Kind 0 treats each tick as a cue for a
 * VideoAdCacheManager to check preloading. Any other kind treats the tick as a load timeout for a
 * RewardVideoManager. The target must match the kind, or the cast throws ClassCastException.
 */
package ads.video;

import fenreria.sdk.SdkManager;
import io.reactivex.functions.Consumer;
import app.rewardvideo.AdError2;
import app.rewardvideo.RewardVideoLoader;
import app.rewardvideo.RewardVideoManager;

public final class CallbackWrapper implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0: {
                VideoAdCacheManager videoAdCacheManager = (VideoAdCacheManager) this.target;
                Long l = (Long) obj;
                videoAdCacheManager.checkPreload();
                return;
            }
            default: {
                RewardVideoManager rewardVideoManager = (RewardVideoManager) this.target;
                Long l2 = (Long) obj;
                // The waiting flag makes the timeout act once: it is cleared first, then the
                // listeners are detached, and a failure is reported only if no ad is showing.
                if (rewardVideoManager.waitingForLoad) {
                    rewardVideoManager.waitingForLoad = false;
                    rewardVideoManager.timeoutDisposable = null;
                    int flag = SdkManager.DEFAULT_FLAG;
                    SdkManager.SdkHolder.instance.removeInitListener(rewardVideoManager.initListener);
                    RewardVideoLoader.SingletonHolder.instance.removeListener(rewardVideoManager.adConfig.unitId, rewardVideoManager.loadListener);
                    if (!rewardVideoManager.isShowing()) {
                        rewardVideoManager.notifyShowFailure(AdError2.AD_TIMEOUT);

                    }
                }
                return;
            }
        }
    }

    public CallbackWrapper(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
