package app.rewardvideo;

import android.os.Message;

import ads.video.AdLoadCallback;
import ads.video.LoaderRegistry;
import ads.video.VideoAdLoader;

import app.offline.WidRecord;

/**
 * Maps placement ids to their VideoAdLoaders. One shared instance is reached through
 * SingletonHolder.
 */
public final class RewardVideoLoader {
    public final LoaderRegistry loader;

    public RewardVideoLoader() {
        WidRecord widRecord = new WidRecord(0, 0, 0);
        this.loader = new LoaderRegistry(new RewardVideoDataResolver(), widRecord);
    }

    public final void removeListener(String placementId, AdLoadCallback listener) {
        VideoAdLoader videoAdLoader = this.loader.getLoader(placementId);
        // getLoader runs even for a null listener, but only a non-null listener is sent, as
        // message 6, to that loader's handler, which cancels the listener's loads.
        if (listener != null) {
            Message msg = new Message();
            msg.what = 6;
            msg.obj = listener;
            videoAdLoader.handler.sendMessage(msg);
        }
    }

    /**
     * The instance is created when SingletonHolder is first accessed, and Java class
     * initialization runs that only once.
     */
    public static final class SingletonHolder {
        public static final RewardVideoLoader instance = new RewardVideoLoader();
    }
}
