/*
 * Drives one rewarded-video placement by unit id through its RewardVideoManager. loadAd checks the
 * unit against the configured style ids and starts a load unless one is already waiting. isReady
 * and show both require a loaded, unexpired ad and a clear global showing flag, which is read and
 * written under VideoAdShowReceiver.showLock. show launches RewardedVideoCacheActivity on the
 * cached video file, sets that flag and registers a receiver for the playback broadcasts, while
 * destroy removes this unit from the shared map and detaches the manager's listeners, receiver and
 * timeout.
 */
package app.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.text.TextUtils;

import com.fenreria.sdk.rewardedvideo.RewardedVideoCacheActivity;

import fenreria.sdk.ActivityLifecycleTracker;
import fenreria.sdk.SdkManager;
import fenreria.sdk.SdkConfig2;
import fenreria.sdk.TrackerManager;
import ads.video.CachedAd;
import ads.video.VideoAdShowReceiver;
import app.offline.AdConfig;
import app.offline.AnalyticsEvent;
import app.offline.FileCache;
import app.offline.RewardedVideoPlayEvent;
import app.offline.StatsReporter;
import app.video.AppUtils;

import java.io.File;
import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.Objects;

public final class RewardedVideoController {

    public final String unitId;

    public final RewardVideoManager manager;

    /**
     * Static map shared by all controllers; destroy removes this unit id's entry while holding the
     * map's monitor.
     */
    public static final HashMap instances = new HashMap();

    public RewardedVideoController(String unitId) {
        this.unitId = unitId;
        this.manager = new RewardVideoManager(unitId);
    }

    /**
     * Drops the show callback and pending ad, unregisters the load and init listeners, releases
     * any receiver and cancels the timeout, and resets waitingForLoad so a later loadAd is not
     * skipped.
     */
    public final void destroy() {
        synchronized (instances) {
            instances.remove(this.unitId);
        }
        RewardVideoManager manager = this.manager;
        manager.showCallback = null;
        manager.pendingAd = null;
        RewardVideoLoader.SingletonHolder.instance.removeListener(manager.adConfig.unitId, manager.loadListener);
        VideoAdShowReceiver receiver = manager.requestState;
        if (receiver != null) {
            receiver.release();
        }
        manager.cancelTimeout();
        int sdkFlag = SdkManager.DEFAULT_FLAG;
        SdkManager.SdkHolder.instance.removeInitListener(manager.initListener);
        manager.waitingForLoad = false;
    }

    /**
     * 检测广告是否已加载、未过期，并且当前没有广告在展示
     */
    public final boolean isReady() {
        RewardVideoManager manager = this.manager;
        // 广告已经生成并且未过期，同时，广告没有在展示中
        if (manager.isShowing() && !manager.isExpired()) {
            boolean showing;
            // Reads the global flag under the same lock that show writes it with, so the check
            // sees the latest value.
            synchronized (VideoAdShowReceiver.showLock) {
                showing = VideoAdShowReceiver.showing;
            }
            if (!showing) {
                return true;
            }
        }
        return false;
    }

    public final void loadAd() {
        RewardVideoManager manager = this.manager;
        // Locking the manager serializes concurrent loadAd calls, so the waitingForLoad check and
        // the call to load happen as one step.
        synchronized (manager) {
            manager.loadStartTime = System.currentTimeMillis();

            // 检测unitId是否有效
            SdkConfig2 config = SdkConfig2.SdkConfigHolder.instance;
            AdConfig.StyleWids styleWids = config.styleWids;
            // A null styleWids skips the unit check, so loads go ahead before the config has style
            // ids.
            if (styleWids != null && !styleWids.isRewardedVideo(manager.adConfig.unitId)) {
                AdError2 adError2 = AdError2.INVALID_UNIT_ID;
                AppUtils.logFenreRiaError("RewardedVideoAd", "loadAd fail: " + adError2);
                manager.notifyShowFailure(adError2);
                return;
            }

            // A second call while a load is pending is dropped with a log, not queued.
            if (manager.waitingForLoad) {
                AppUtils.logFenreRiaError("RewardedVideoAd", "loadAd, is loading, skip.");
                return;
            }

            manager.load();
        }
    }

    public final void show() {
        RewardVideoManager manager = this.manager;
        Objects.requireNonNull(manager);
        // The start time is recorded before any check, so failed shows also carry it.
        manager.showStartTime = System.currentTimeMillis();

        int sdkFlag = SdkManager.DEFAULT_FLAG;
        SdkManager sdk = SdkManager.SdkHolder.instance;
        // Checks run in order: SDK initialized, no ad showing, ad loaded, ad not expired; the
        // first failure is reported and show returns.
        if (!sdk.initialized) {
            manager.reportShowFailure(AdError2.SDK_NOT_INITIALIZED);
            return;
        }

        Object lock = VideoAdShowReceiver.showLock;
        boolean showing;
        synchronized (lock) {
            showing = VideoAdShowReceiver.showing;
        }
        if (showing) {
            // 5009 has no AdError2 constant; the 5003 failures below reuse NOT_FILL's code with
            // other messages.
            manager.reportShowFailure(new AdError2(5009, "Ad is already showing."));
            return;
        }

        if (!manager.isShowing()) {
            manager.reportShowFailure(new AdError2(5003, "Ad is not loaded."));
            return;
        }

        if (manager.isExpired()) {
            manager.reportShowFailure(AdError2.AD_INVALID);
            return;
        }

        if (!TextUtils.isEmpty(null)) {
            CachedAd cachedAd = manager.pendingAd;
            if (cachedAd != null) {
                com.fenreria.sdk.AdvertData advert = cachedAd.advertData;
                if (advert != null && advert.entryStat != null) {
                    throw null;
                }
            }
        }

        com.fenreria.sdk.AdvertData advert = manager.pendingAd.advertData;
        com.fenreria.sdk.AdvertData.EntryStat entryStat = advert.entryStat;
        // The play tracker fires before the context and file checks, so it is reported even if the
        // launch later fails.
        if (entryStat != null && !TextUtils.isEmpty(entryStat.getEntryPlay())) {
            TrackerManager.getInstance().reportTrackers(new String[]{advert.entryStat.getEntryPlay()});
        }

        Context context = sdk.getContext();
        if (context == null) {
            manager.reportShowFailure(new AdError2(5003, "Sdk initialize error, context is null."));
            return;
        }
        // Uses the currently resumed activity as the launching context when one is tracked and its
        // weak reference is still live; otherwise the SDK context stays.
        ActivityLifecycleTracker tracker = sdk.lifecycleObserver;
        Activity activity = null;
        if (tracker != null) {
            Reference reference = tracker.resumedActivity;
            if (reference != null) {
                activity = (Activity)reference.get();
            }
        }

        if (activity != null) {
            context = activity;
        }

        CachedAd cachedAd = manager.pendingAd;
        com.fenreria.sdk.AdvertData adData = cachedAd.advertData;
        if (adData.adObject == null) {
            manager.reportShowFailure(AdError2.NOT_FILL);
            return;
        }
        // Without a video asset, or without a cached file for its URL, control falls through to
        // the NOT_FILL report at the end.
        com.fenreria.sdk.AdAsset.Video video = cachedAd.video;
        if (video != null) {
            String url = video.getUrl();
            String coverUrl = video.getCover();

            // Stays 0 when the ad object is not a rewarded video or carries no time count.
            int countdown = 0;
            com.fenreria.sdk.AdObject adObject = adData.adObject;
            if (adObject instanceof com.fenreria.sdk.AdObject.RewardedVideo) {
                com.fenreria.sdk.AdAsset.TimeCount timeCount = ((com.fenreria.sdk.AdObject.RewardedVideo) adObject).getTimeCount();
                if (timeCount != null) {
                    countdown = timeCount.getInterval();
                }
            }
            File file = FileCache.getInstance(context).touchFile(url);
            if (file != null) {
                // The activity receives both the remote URL and a file URI for the cached copy.
                String uri = Uri.fromFile(file).toString();
                Intent intent = new Intent(context, RewardedVideoCacheActivity.class);
                intent.putExtra("extra.id", (String) null);
                intent.putExtra("extra.from", (String) null);
                intent.putExtra("extra.source", "sharp");
                intent.putExtra("extra.video.url", url);
                intent.putExtra("extra.video.path", uri);
                intent.putExtra("extra.coverimg.url", coverUrl);
                intent.putExtra("extra.timecount", countdown);
                intent.putExtra("extra.ad.data", adData);
                intent.putExtra("extra.unitid", manager.adConfig.unitId);
                // 标记此 CachedAd 已被使用
                manager.pendingAd.used = true;
                // 修改播放状态为“播放中”
                synchronized (lock) {
                    // From here on isReady returns false and another show reports 5009 until the
                    // flag is cleared.
                    VideoAdShowReceiver.showing = true;
                }
                // 注册播放状态监听器
                VideoAdShowReceiver oldReceiver = manager.requestState;
                // Releases the previous receiver so each manager keeps at most one receiver
                // registered.
                if (oldReceiver != null) {
                    oldReceiver.release();
                }
                VideoAdShowReceiver receiver = new VideoAdShowReceiver(context, manager.pendingAd);
                manager.requestState = receiver;
                // The registered flag, checked under registerLock, keeps the same receiver from
                // being registered twice.
                synchronized (receiver) {
                    synchronized (receiver.registerLock) {
                        if (!receiver.registered) {
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.fenreria.sdk.core.action_videoad_showed");
                            intentFilter.addAction("com.fenreria.sdk.core.action_videoad_show_error");
                            intentFilter.addAction("com.fenreria.sdk.core.action_videoad_show_completed");
                            intentFilter.addAction("com.fenreria.sdk.core.action_videoad_click");
                            intentFilter.addAction("com.fenreria.sdk.core.action_videoad_close");
                            receiver.context.registerReceiver(receiver, intentFilter);
                            receiver.registered = true;
                        }
                    }
                }
                // The play event is written to disk rather than uploaded at once.
                StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardedVideoPlayEvent(adData.type, adData.sid)});
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which lets the launch work when
                // context is the application context and not an activity.
                intent.addFlags(268435456);
                context.startActivity(intent);
                return;
            }
        }
        // Reached when the ad has no video or no cached file was found.
        manager.reportShowFailure(AdError2.NOT_FILL);
    }

}
