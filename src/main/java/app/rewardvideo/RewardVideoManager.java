/*
 * Runs one placement's rewarded-video load and forwards its results to the FenreRiaRewardedAd
 * listener behind showCallback. load() arms a 120-second timeout, then either waits for SDK init
 * through initListener, which calls load() again, or sends the placement's VideoAdLoader a request
 * carrying loadListener. waitingForLoad, pendingAd and timeoutDisposable are shared by these
 * paths. The first result clears waitingForLoad and the timeout, and a success stores pendingAd
 * with emptyCallback attached. Later results are dropped. Load outcomes are saved to disk as stats
 * events once load() has set showStartTime.
 */
package app.rewardvideo;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import ads.AdUnit;
import ads.rewarded.FenreRiaRewardedAd;
import ads.video.AdEventListener;
import ads.video.AdLoadCallback;
import ads.video.CachedAd;
import ads.video.CallbackWrapper;
import ads.video.LoadQueue;
import ads.video.VideoAdShowReceiver;
import ads.video.VideoAdLoader;

import app.offline.AnalyticsEvent;
import app.offline.RewardShowEvent;
import app.offline.RewardVideoLoadRequest;
import app.offline.StatsReporter;

import fenreria.sdk.InitContext;
import fenreria.sdk.SdkManager;
import fenreria.sdk.InitRetrier;
import fenreria.sdk.InitializationListener;
import fenreria.sdk.RetryRunnable;
import sdk.AdError;
import adbase.RewardCallback;

import io.reactivex.Observable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.LambdaObserver;

import java.util.concurrent.TimeUnit;

public final class RewardVideoManager {
    public final AdUnit adConfig;
    /**
     * Set by load() and cleared by the first load result, so only that first result is acted on.
     */
    public boolean waitingForLoad = false;
    /**
     * Non-null once a load has succeeded. isShowing() tests only this field, and load() clears it
     * unless the ad is showing.
     */
    public CachedAd pendingAd;
    /**
     * Must be a FenreRiaRewardedAd.LoadListener, since every use casts it to one.
     */
    public FenreRiaRewardedListener showCallback;
    public long loadStartTime;
    /**
     * Set by load(), and both success and failure stats measure their elapsed time from it.
     */
    public long showStartTime;
    /**
     * The armed 120-second timer, or null when none is armed.
     */
    public LambdaObserver timeoutDisposable;
    public VideoAdShowReceiver requestState;

    public final AdLoadCallback loadListener = new AdLoadCallback() {
        @Override
        public final void onSuccess(CachedAd cachedAd) {
            // A stored ad already exists, so this result is ignored.
            if (RewardVideoManager.this.isShowing()) {
                return;
            }

            RewardVideoManager manager = RewardVideoManager.this;
            if (!manager.waitingForLoad) {
                return;
            }
            // Cleared before anything else, so a second result finds nothing to act on.
            manager.waitingForLoad = false;
            manager.cancelTimeout();
            RewardVideoManager.this.pendingAd = cachedAd;
            RewardVideoManager.this.pendingAd.eventListener = RewardVideoManager.this.emptyCallback;

            // Both registrations are dropped so that neither init nor this loader calls back for
            // this load again.
            SdkManager sdk = SdkManager.SdkHolder.instance;
            sdk.removeInitListener(RewardVideoManager.this.initListener);
            RewardVideoLoader.SingletonHolder.instance.removeListener(RewardVideoManager.this.adConfig.unitId, RewardVideoManager.this.loadListener);
            if (RewardVideoManager.this.showCallback != null) {
                FenreRiaRewardedAd.LoadListener callback = (FenreRiaRewardedAd.LoadListener) RewardVideoManager.this.showCallback;
                // Posted to the outer handler, and the listener is read again when the post runs,
                // so a listener cleared in between gets no call.
                callback.outer.handler.post(() -> {
                    if (callback.outer.listener != null) {
                        callback.outer.listener.onAdLoaded();
                    }
                });
            }

            // Stats are written only after load() has set showStartTime; for example, a load
            // started at 1,000 ms and finished at 4,500 ms records 3,500 ms.
            if (RewardVideoManager.this.adConfig != null && RewardVideoManager.this.showStartTime > 0) {
                long elapsed = System.currentTimeMillis() - RewardVideoManager.this.showStartTime;
                RewardVideoLoadRequest.RewardVideoResult result
                        = new RewardVideoLoadRequest.RewardVideoResult(true, 0, null, elapsed);
                StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardVideoLoadRequest(RewardVideoManager.this.adConfig.unitId, result)});
            }
        }

        @Override
        public final void onFailure(AdError error) {
            if (RewardVideoManager.this.isShowing()) {
                return;
            }

            RewardVideoManager manager = RewardVideoManager.this;
            if (!manager.waitingForLoad) {
                return;
            }

            manager.waitingForLoad = false;
            manager.cancelTimeout();
            SdkManager sdk = SdkManager.SdkHolder.instance;
            sdk.removeInitListener(RewardVideoManager.this.initListener);
            RewardVideoLoader.SingletonHolder.instance.removeListener(RewardVideoManager.this.adConfig.unitId, RewardVideoManager.this.loadListener);
            // The SDK error is wrapped and reported through the same failure path that load() uses
            // for a showing video.
            RewardVideoManager.this.notifyShowFailure(new AdError2(error));
        }
    };

    public final AdEventListener emptyCallback = new AdEventListener() {
        @Override
        public final void onCompleted() {
            // Each playback event is forwarded to the outer callback, and nothing happens while
            // showCallback or that callback is null.
            RewardCallback callback = rewardCallback();
            if (callback != null) {
                callback.onRewarded();
            }
        }

        @Override
        public final void onShowError() {
            RewardCallback callback = rewardCallback();
            if (callback != null) {
                callback.onShowFailed();
            }
        }

        @Override
        public final void onClosed() {
            RewardCallback callback = rewardCallback();
            if (callback != null) {
                callback.onClosed();
            }
        }

        private RewardCallback rewardCallback() {
            FenreRiaRewardedListener listener = RewardVideoManager.this.showCallback;
            return listener != null ? ((FenreRiaRewardedAd.LoadListener) listener).outer.callback : null;
        }
    };

    public final InitializationListener initListener = new InitializationListener() {
        @Override
        public final void onInitializationFinished() {
            // Init finished while a load was awaited. The pending timeout is cancelled and load()
            // runs again, which re-arms the timeout and starts the load.
            RewardVideoManager manager = RewardVideoManager.this;
            if (!manager.waitingForLoad) {
                return;
            }
            manager.cancelTimeout();
            RewardVideoManager.this.load();
        }
    };

    public RewardVideoManager(String placementId) {
        this.adConfig = new AdUnit(placementId, 0);
    }

    public final void cancelTimeout() {
        if (this.timeoutDisposable != null) {
            DisposableHelper.dispose(this.timeoutDisposable);
            this.timeoutDisposable = null;
        }
    }

    /**
     * Needs pendingAd to be non-null. An ad created 3,000,001 ms ago, one past 50 × 60 × 1000,
     * counts as expired, as does one with null or invalid data.
     */
    public final boolean isExpired() {
        CachedAd cachedAd = this.pendingAd;
        com.fenreria.sdk.AdvertData advertData = cachedAd.advertData;
        // a loaded ad stays usable for 50 minutes
        return !(advertData != null &&
                advertData.isValid() &&
                System.currentTimeMillis() - cachedAd.createdTime <= 50 * 60 * 1000L);
    }

    public final boolean isShowing() {
        // True whenever a loaded ad is stored, whether or not it is on screen.
        return pendingAd != null;
    }

    /**
     * Reports a load failure: onAdFailedToLoad is posted to the outer handler, and a failed load
     * event with the code, the message and the time since showStartTime is saved.
     */
    public final void notifyShowFailure(AdError2 error) {
        if (this.showCallback != null) {
            FenreRiaRewardedAd.LoadListener callback = (FenreRiaRewardedAd.LoadListener) this.showCallback;
            callback.outer.handler.post(() -> {
                if (callback.outer.listener != null) {
                    callback.outer.listener.onAdFailedToLoad();
                }
            });
        }

        if (this.adConfig != null && this.showStartTime > 0) {
            long elapsed = System.currentTimeMillis() - this.showStartTime;
            RewardVideoLoadRequest.RewardVideoResult result
                    = new RewardVideoLoadRequest.RewardVideoResult(false, error.code, (String) error.message, elapsed);
            StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardVideoLoadRequest(this.adConfig.unitId, result)});
        }
    }

    /**
     * Here onShowFailed is called directly on the caller's thread, not posted. The saved show
     * event measures time from loadStartTime and is skipped while that value is not positive.
     */
    public final void reportShowFailure(AdError2 error) {
        if (this.showCallback != null) {
            FenreRiaRewardedListener callback = this.showCallback;
            RewardCallback utils = ((FenreRiaRewardedAd.LoadListener) callback).outer.callback;
            if (utils != null) {
                utils.onShowFailed();
            }
        }

        if (this.adConfig != null && this.loadStartTime > 0) {
            long elapsed = System.currentTimeMillis() - this.loadStartTime;
            RewardShowEvent.Result result = new RewardShowEvent.Result(false, error.code, (String) error.message, elapsed);
            StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new RewardShowEvent(this.adConfig.unitId, result)});
        }
    }

    public final void scheduleTimeout() {
        // Cancelling first keeps at most one timer armed for this manager.
        cancelTimeout();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Fires once after 120 s into a CallbackWrapper built with this manager and 1.
        this.timeoutDisposable = (LambdaObserver) Observable.timer(120L, timeUnit)
                .subscribe(new CallbackWrapper(this, 1));
    }

    public final void load() {
        // A showing ad blocks a new load with 5009 and leaves all state unchanged.
        if (this.pendingAd != null && this.pendingAd.showing) {
            notifyShowFailure(new AdError2(5009, "Video is showing"));
            return;
        }
        // Drops any stored ad so that isShowing() is false and the new result is accepted.
        this.pendingAd = null;
        this.waitingForLoad = true;
        this.showStartTime = System.currentTimeMillis();

        SdkManager sdk = SdkManager.SdkHolder.instance;
        if (!sdk.initialized) {
            InitContext retrier = sdk.initContext;
            if (retrier != null && retrier.initiated) {
                InitRetrier initContext = retrier.retrier;
                // The init retry is posted 200 ms later on the main thread, and only when init was
                // started but the retrier is idle and has neither a request nor a response.
                if (!initContext.isRunning() && !initContext.hasInitResponse() && !initContext.hasInitRequest()) {
                    new Handler(Looper.getMainLooper()).postDelayed(new RetryRunnable(initContext), 200L);
                }
            }
            // Waits for init with the timeout armed. The init listener then calls load() again.
            scheduleTimeout();
            sdk.registerInitListener(this.initListener);
            return;
        }

        scheduleTimeout();
        RewardVideoLoader videoLoader = RewardVideoLoader.SingletonHolder.instance;
        String placementId = this.adConfig.unitId;
        AdLoadCallback listener = this.loadListener;
        VideoAdLoader videoAdLoader = videoLoader.loader.getLoader(placementId);
        // Message 2 hands this request, with loadListener as its callback, to the placement
        // loader's handler.
        LoadQueue.LoadRequest request = new LoadQueue.LoadRequest(videoAdLoader.adType, videoAdLoader.config, 2, listener);
        Message message = new Message();
        message.what = 2;
        message.obj = request;
        videoAdLoader.handler.sendMessage(message);
    }
}
