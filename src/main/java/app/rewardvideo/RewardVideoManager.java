package app.rewardvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads.AdUnit;
import ads.rewarded.DispatchRunnable;
import ads.rewarded.RewardedAdController;
import ads.video.AdEventListener;
import ads.video.AdLoadCallback;
import ads.video.CachedAd;
import ads.video.CallbackWrapper;
import ads.video.LoadQueue;
import ads.video.RequestState;
import ads.video.VideoAdLoader;

import app.offline.AnalyticsEvent;
import app.offline.RewardShowEvent;
import app.offline.RewardVideoLoadRequest;
import app.offline.StatsReporter;

import fenreria.sdk.InitContext;
import fenreria.sdk.InitManager;
import fenreria.sdk.InitRetrier;
import fenreria.sdk.InitializationListener;
import fenreria.sdk.RetryRunnable;
import fenreria.sdk.SdkError;
import fenreria.sdk.SdkUtils;

import disposal.Disposables;
import observers.CallbackObserver;
import stream.Source;

import java.util.concurrent.TimeUnit;

/**
 * Runs one show request for a placement. It waits for SDK init if needed, asks the loader for an
 * ad, and reports the outcome to the show callback and to stats.
 */
public final class RewardVideoManager {
    public final AdUnit adConfig;
    /**
     * Set by show() and cleared by the first load result, so only that first result is acted on.
     */
    public boolean waitingForLoad = false;
    public CachedAd pendingAd;
    public VideoClickHandler showCallback;
    public long loadStartTime;
    public long showStartTime;
    public CallbackObserver timeoutDisposable;
    public RequestState requestState;

    public final AdLoadCallback loadListener = new AdLoadCallback() {
        @Override
        public final void onAdLoaded(CachedAd cachedAd) {
            // Once an ad is held, later load results are ignored.
            if (RewardVideoManager.this.isShowing()) {
                return;
            }

            RewardVideoManager manager = RewardVideoManager.this;
            if (!manager.waitingForLoad) {
                return;
            }
            manager.waitingForLoad = false;
            manager.cancelTimeout();
            RewardVideoManager.this.pendingAd = cachedAd;
            RewardVideoManager.this.pendingAd.eventListener = RewardVideoManager.this.emptyCallback;

            // The init listener is no longer needed once a result has arrived.
            InitManager sdk = InitManager.Holder.INSTANCE;
            sdk.removeInitListener(RewardVideoManager.this.initListener);
            RewardVideoLoader.SingletonHolder.instance.addListener(RewardVideoManager.this.adConfig.unitId, RewardVideoManager.this.loadListener);
            if (RewardVideoManager.this.showCallback != null) {
                RewardedAdController.Listener callback = (RewardedAdController.Listener) RewardVideoManager.this.showCallback;
                callback.owner.mainHandler.post(new DispatchRunnable(callback, 0));
            }

            // Stats are recorded only when a show start time is set. A result 1500 ms after that
            // start is logged with elapsed 1500.
            if (RewardVideoManager.this.adConfig != null && RewardVideoManager.this.showStartTime > 0) {
                long elapsed = System.currentTimeMillis() - RewardVideoManager.this.showStartTime;
                RewardVideoLoadRequest.RewardVideoResult result
                        = new RewardVideoLoadRequest.RewardVideoResult(true, 0, null, elapsed);
                StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardVideoLoadRequest(RewardVideoManager.this.adConfig.unitId, result)});
            }
        }

        @Override
        public final void onAdFailed(SdkError error) {
            if (RewardVideoManager.this.isShowing()) {
                return;
            }

            RewardVideoManager manager = RewardVideoManager.this;
            if (!manager.waitingForLoad) {
                return;
            }

            manager.waitingForLoad = false;
            manager.cancelTimeout();
            InitManager sdk = InitManager.Holder.INSTANCE;
            sdk.removeInitListener(RewardVideoManager.this.initListener);
            RewardVideoLoader.SingletonHolder.instance.addListener(RewardVideoManager.this.adConfig.unitId, RewardVideoManager.this.loadListener);
            RewardVideoManager.this.notifyShowFailure(new AdError2(error));
        }
    };

    public final AdEventListener emptyCallback = new AdEventListener() {};

    public final InitializationListener initListener = new InitializationListener() {
        @Override
        public final void onInitializationFinished() {
            // Init finished while a load was awaited. The pending timeout is cancelled and show()
            // runs again, which re-arms the timeout and starts the load.
            RewardVideoManager manager = RewardVideoManager.this;
            if (!manager.waitingForLoad) {
                return;
            }
            manager.cancelTimeout();
            RewardVideoManager.this.show();
        }
    };

    public RewardVideoManager(String placementId) {
        this.adConfig = new AdUnit(placementId, 0);
    }

    public final void cancelTimeout() {
        if (this.timeoutDisposable != null) {
            Disposables.dispose(this.timeoutDisposable);
            this.timeoutDisposable = null;
        }
    }

    /**
     * Requires pendingAd to be non-null. The ad counts as expired when its data is missing, fails
     * a(), or was loaded more than 3,000,000 ms (50 min) ago.
     */
    public final boolean isExpired() {
        CachedAd cachedAd = this.pendingAd;
        com.fenreria.sdk.a_2 advertData = cachedAd.advertData;
        // a loaded ad stays usable for 50 minutes
        return !(advertData != null &&
                advertData.a() &&
                System.currentTimeMillis() - cachedAd.loadTime <= 50 * 60 * 1000L);
    }

    /**
     * "Showing" here means an ad is held, not that it is on screen.
     */
    public final boolean isShowing() {
        return pendingAd != null;
    }

    /**
     * Posts the failure to the listener's main handler, then stores a failed result with the error
     * code, message and time since showStartTime.
     */
    public final void notifyShowFailure(AdError2 error) {
        if (this.showCallback != null) {
            RewardedAdController.Listener callback = (RewardedAdController.Listener) this.showCallback;
            callback.owner.mainHandler.post(new androidx.constraintlayout.helper.widget.a_2(callback, 1));
        }

        if (this.adConfig != null && this.showStartTime > 0) {
            long elapsed = System.currentTimeMillis() - this.showStartTime;
            RewardVideoLoadRequest.RewardVideoResult result
                    = new RewardVideoLoadRequest.RewardVideoResult(false, error.code, (String) error.message, elapsed);
            StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardVideoLoadRequest(this.adConfig.unitId, result)});
        }
    }

    /**
     * Failure stats here are measured from loadStartTime and recorded as a RewardShowEvent.
     */
    public final void reportLoadFailure(AdError2 error) {
        if (this.showCallback != null) {
            VideoClickHandler callback = this.showCallback;
            SdkUtils utils = ((RewardedAdController.Listener) callback).owner.sdkUtils;
            if (utils != null) {
                utils.resetUnsupported();
            }
        }

        if (this.adConfig != null && this.loadStartTime > 0) {
            long elapsed = System.currentTimeMillis() - this.loadStartTime;
            RewardShowEvent.Result result = new RewardShowEvent.Result(false, error.code, (String) error.message, elapsed);
            StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardShowEvent(this.adConfig.unitId, result)});
        }
    }

    public final void scheduleTimeout() {
        // Only one timeout is live at a time. The previous timer is disposed before a new one is
        // subscribed.
        cancelTimeout();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        this.timeoutDisposable = (CallbackObserver) Source.timer(120L)
                .subscribe(new CallbackWrapper(this, 1));
    }

    public final void show() {
        // A request made while the held ad is on screen fails at once with 5009 and leaves state
        // unchanged.
        if (this.pendingAd != null && this.pendingAd.showing) {
            notifyShowFailure(new AdError2(5009, "Video is showing"));
            return;
        }
        // Any held ad is dropped so that isShowing() is false and the next load result is
        // accepted.
        this.pendingAd = null;
        this.waitingForLoad = true;

        InitManager sdk = InitManager.Holder.INSTANCE;
        if (!sdk.initialized) {
            InitRetrier retrier = sdk.retrier;
            // A retry is posted after 200 ms only if the retrier is enabled and no init attempt is
            // running, done or queued.
            if (retrier != null && retrier.enabled) {
                InitContext initContext = retrier.context;
                if (!initContext.isRunning() && !initContext.isDone() && initContext.pendingTask == null) {
                    new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(initContext), 200L);
                }
            }
            // Waits for init with the timeout armed. The init listener then calls show() again.
            scheduleTimeout();
            sdk.registerInitListener(this.initListener);
            return;
        }

        scheduleTimeout();
        RewardVideoLoader videoLoader = RewardVideoLoader.SingletonHolder.instance;
        String placementId = this.adConfig.unitId;
        AdLoadCallback listener = this.loadListener;
        VideoAdLoader videoAdLoader = videoLoader.loader.getLoader(placementId);
        // The request is posted as message 2 to the placement loader's handler, with loadListener
        // as its callback.
        LoadQueue.Request request = new LoadQueue.Request(videoAdLoader.resolver, videoAdLoader.settings, 2, listener);
        Message message = new Message();
        message.what = 2;
        message.obj = request;
        videoAdLoader.handler.sendMessage(message);
    }
}
