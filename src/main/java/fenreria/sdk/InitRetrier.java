/*
 * Drives the SDK's init request and its retries. start and resume request only when no config is
 * held, no request is in flight and no timer is pending. A failure raises the retry count,
 * schedules a delayed retry and registers a connectivity receiver; when the network returns while
 * an activity is started, the count is reset and a request fires at once. A success stores the
 * config, stops retries, publishes fields into the shared SdkConfig2 state, logs the unit ids and
 * calls the InitContext's finish listener; both outcomes record an init event to disk.
 */
package fenreria.sdk;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import app.video.AppUtils;
import app.offline.AdConfig;
import app.offline.AdRequestLoader;
import app.offline.AnalyticsEvent;
import app.offline.Callback2;
import app.offline.DisposableHolder;
import app.offline.JsonParser;
import app.offline.SdkInitEvent;
import app.offline.StatsParams;
import app.offline.StatsReporter;
import util.DirectorySizeCalc;

import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class InitRetrier {
    public final SdkConfig config;
    public final Context context;
    /**
     * Receiver registered only after a failed request; it turns a reconnect into an immediate
     * retry instead of waiting out the backoff timer.
     */
    public final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                boolean connected = false;
                // With a null context, connected stays false and nothing happens.
                if (context != null) {
                    ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                    if (connectivityManager != null) {
                        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.isConnected()) {
                            connected = true;
                        }
                    } else {
                        // With no connectivity service available, the event is dropped.
                        return;
                    }
                }
                if (connected) {
                    int flag = SdkManager.DEFAULT_FLAG;
                    ActivityLifecycleTracker activityLifecycleTracker = SdkManager.SdkHolder.instance.lifecycleObserver;
                    // Retries only while at least one activity is started and neither a config nor
                    // an in-flight request exists, so a reconnect in the background or after
                    // success does nothing.
                    if (activityLifecycleTracker != null && activityLifecycleTracker.startedActivities.size() > 0
                            && !InitRetrier.this.hasInitResponse() && !InitRetrier.this.hasInitRequest()) {
                        // cancelRetry sets the count to 0 and clears the timer, so retryIfOffline
                        // passes its timer check and scheduleRetry computes a 0 s delay and
                        // requests at once.
                        synchronized (InitRetrier.this) {
                            InitRetrier.this.cancelRetry();
                            InitRetrier.retryIfOffline(InitRetrier.this);
                        }
                    }
                }
            }
        }
    };
    /**
     * Non-null while a request is in flight; both callbacks clear it, and requestInit does nothing
     * while it is set.
     */
    public DisposableHolder initRequest;
    /**
     * Non-null once init has succeeded; from then on, retryIfOffline and the connectivity receiver
     * issue no more requests.
     */
    public AdConfig adConfig;
    public final InitListener listener;
    /**
     * Guards receiverRegistered, so concurrent failure and success callbacks register or
     * unregister the receiver consistently.
     */
    public final Object receiverLock = new Object();
    public boolean receiverRegistered = false;
    /**
     * Consecutive failures since the last cancelRetry; scheduleRetry turns it into the backoff
     * delay.
     */
    public int retryCount = 0;
    /**
     * Pending delayed retry, or null when none is pending; RetryTask nulls it when it fires.
     */
    public io.reactivex.disposables.Disposable retryTimer;

    public interface InitListener {
    }

    public InitRetrier(Context context, SdkConfig sdkConfig, InitListener initListener) {
        this.context = context;
        this.config = sdkConfig;
        this.listener = initListener;
    }

    /**
     * Holds the retrier's monitor while it checks and schedules. Resetting the count first makes
     * scheduleRetry request immediately rather than waiting on an old backoff.
     */
    public static void retryIfOffline(InitRetrier initRetrier) {
        synchronized (initRetrier) {
            if (!initRetrier.hasInitResponse() && !initRetrier.hasInitRequest() && initRetrier.retryTimer == null) {
                initRetrier.cancelRetry();
                initRetrier.scheduleRetry();
            }
        }
    }

    public final void start() {
        retryIfOffline(this);
    }

    public final void resume() {
        retryIfOffline(this);
    }

    /**
     * Drops a pending timer; a request in flight still completes.
     */
    public final void pause() {
        io.reactivex.disposables.Disposable timer = this.retryTimer;
        if (timer != null) {
            timer.dispose();
            // Clearing the field lets a later start or resume pass the timer check in
            // retryIfOffline.
            this.retryTimer = null;
        }
    }

    /**
     * True while a request is in flight or a retry timer is pending; false after success, or after
     * pause with no request outstanding.
     */
    public final boolean isRunning() {
        return hasInitRequest() || this.retryTimer != null;
    }

    public final boolean hasInitResponse() {
        return this.adConfig != null;
    }

    public final boolean hasInitRequest() {
        return this.initRequest != null;
    }

    /**
     * Builds the init request and keeps the loader's handle in initRequest until a callback clears
     * it.
     */
    public final void requestInit() {
        if (this.initRequest == null) {
            SdkConfig sdkConfig = this.config;
            String appKey = sdkConfig.appKey;
            String appSecret = sdkConfig.appSecret;
            // The same shared id is sent as both deviceId and advertiserId.
            String deviceId = SdkConfig2.SdkConfigHolder.instance.advertiserId;
            Callback2<AdConfig> callback = new Callback2<AdConfig>() {
                @Override
                public final void onStatus(int code, String message, String detail) {
                    AppUtils.logFenreRiaError("Vexora", "init failed: " + code + ", " + detail);
                    InitRetrier initRetrier = InitRetrier.this;
                    // Must be cleared before the retry fires, because requestInit is a no-op while
                    // a handle is stored.
                    initRetrier.initRequest = null;
                    // After the increment the count is at least 1, so scheduleRetry always arms a
                    // timer here: the first failure waits 10 s, the second 40 s, the third 90 s.
                    initRetrier.retryCount++;
                    initRetrier.scheduleRetry();
                    InitRetrier retrier = InitRetrier.this;
                    synchronized (retrier.receiverLock) {
                        // Registers the receiver at most once while the flag is false, however
                        // many failures follow.
                        if (!retrier.receiverRegistered) {
                            retrier.receiverRegistered = true;
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                            retrier.context.registerReceiver(retrier.connectivityReceiver, filter);
                        }
                    }
                    StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new SdkInitEvent(false, code, message, detail)});
                }

                @Override
                public final void onResult(AdConfig adConfig) {
                    InitRetrier initRetrier = InitRetrier.this;
                    initRetrier.initRequest = null;
                    // Setting adConfig makes hasInitResponse true, which stops every later retry
                    // path.
                    initRetrier.adConfig = adConfig;
                    // Resets the count and drops any pending timer, so no stale retry fires after
                    // success.
                    initRetrier.cancelRetry();
                    InitRetrier retrier = InitRetrier.this;
                    synchronized (retrier.receiverLock) {
                        if (retrier.receiverRegistered) {
                            retrier.context.unregisterReceiver(retrier.connectivityReceiver);
                        }
                    }
                    // The server-issued uid replaces any stored one.
                    UidStore.setUid(InitRetrier.this.context, adConfig.getUid());
                    SdkConfig2 sdkState = SdkConfig2.SdkConfigHolder.instance;
                    // These shared fields are set before the finish listener runs, because
                    // InitFinishedListener reads publisherType.
                    sdkState.publisherType = adConfig.getPublisherFlag();
                    sdkState.styleWids = adConfig.getStyleWids();
                    sdkState.featureConfig = adConfig.getFeatureConfig();
                    sdkState.apiHost = adConfig.getApiHost();
                    // The listener must be an InitContext; any other InitListener throws
                    // ClassCastException here.
                    InitContext initContext = (InitContext) InitRetrier.this.listener;
                    Application application = initContext.application;
                    StringBuilder sb = new StringBuilder();
                    sb.append("[Vexora SDK]\n");
                    sb.append("========== INITIALIZATION SUCCESS ==========\n");
                    sb.append("======User Info======\n");
                    sb.append("UserId: ");
                    sb.append(UidStore.getUid(application));
                    sb.append("\n");
                    sb.append("======Unit Info======");
                    // Each unit category is listed only when its id array is non-null; a config
                    // with only banner ids logs just a Banners line after the Unit Info header.
                    AdConfig.StyleWids styleWids = sdkState.styleWids;
                    if (styleWids != null) {
                        if (styleWids.getFloatIconWids() != null) {
                            sb.append("\n");
                            sb.append("Interactives: ");
                            sb.append(Arrays.toString(styleWids.getFloatIconWids()));
                        }
                        if (styleWids.getPopupBannerWids() != null) {
                            sb.append("\n");
                            sb.append("PopupBanners: ");
                            sb.append(Arrays.toString(styleWids.getPopupBannerWids()));
                        }
                        if (styleWids.getLandingPageWids() != null) {
                            sb.append("\n");
                            sb.append("LandingPages: ");
                            sb.append(Arrays.toString(styleWids.getLandingPageWids()));
                        }
                        if (styleWids.getRewardedVideoWids() != null) {
                            sb.append("\n");
                            sb.append("Rewards: ");
                            sb.append(Arrays.toString(styleWids.getRewardedVideoWids()));
                        }
                        if (styleWids.getInterstitialWids() != null) {
                            sb.append("\n");
                            sb.append("Interstitials: ");
                            sb.append(Arrays.toString(styleWids.getInterstitialWids()));
                        }
                        if (styleWids.getNativeWids() != null) {
                            sb.append("\n");
                            sb.append("Natives: ");
                            sb.append(Arrays.toString(styleWids.getNativeWids()));
                        }
                        if (styleWids.getBannerWids() != null) {
                            sb.append("\n");
                            sb.append("Banners: ");
                            sb.append(Arrays.toString(styleWids.getBannerWids()));
                        }
                        if (styleWids.getSplashWids() != null) {
                            sb.append("\n");
                            sb.append("Splashs: ");
                            sb.append(Arrays.toString(styleWids.getSplashWids()));
                        }
                    }
                    Log.i("Vexora", sb.toString());
                    // Notified only after the state is published and the uid is stored, so finish
                    // listeners see the new config.
                    initContext.listener.onInitializationFinished();
                    StatsReporter.saveEventsToDisk(new AnalyticsEvent[]{new SdkInitEvent(true, 0, null, null)});
                }
            };
            // The timestamp is in milliseconds, and appSecret is not sent as a parameter; it is
            // passed to the loader separately.
            StatsParams statsParams = new StatsParams("https://api.vexora.example/api/ig/sdk/init");
            statsParams.put("appKey", appKey);
            statsParams.put("nonce", DirectorySizeCalc.nonce());
            statsParams.put("timestamp", System.currentTimeMillis());
            statsParams.put("deviceId", deviceId);
            statsParams.put("sdkVersion", "2.1");
            statsParams.put("advertiserId", deviceId);
            statsParams.put("os", "android_" + Build.VERSION.RELEASE);
            statsParams.put("language", Locale.getDefault().getLanguage());
            this.initRequest = AdRequestLoader.loadWithUrl(statsParams.url, statsParams.toStringMap(), appSecret, new JsonParser<>(AdConfig.class), callback);
        }
    }

    // Quadratic backoff: 0s, 10s, 40s, 90s, ... depending on the failure count.
    public final void scheduleRetry() {
        // Disposes any earlier timer so only one retry is pending at a time.
        io.reactivex.disposables.Disposable timer = this.retryTimer;
        if (timer != null) {
            timer.dispose();
        }
        int pow = ((int) Math.pow((double) this.retryCount, 2.0d)) * 10;
        // The delay is zero only when retryCount is 0, that is right after cancelRetry; then the
        // request is sent synchronously.
        if (pow > 0) {
            TimeUnit unit = TimeUnit.SECONDS;
            this.retryTimer = io.reactivex.Observable.timer(pow, unit).subscribe(new RetryTask(this));
        } else {
            requestInit();
        }
    }

    /**
     * Resets the backoff to its start and clears the timer, so retryIfOffline's null check passes
     * afterwards.
     */
    public final void cancelRetry() {
        this.retryCount = 0;
        io.reactivex.disposables.Disposable timer = this.retryTimer;
        if (timer != null) {
            timer.dispose();
            this.retryTimer = null;
        }
    }
}
