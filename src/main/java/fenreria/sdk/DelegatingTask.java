package fenreria.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import actions.TriggerAction;

import adapters.CacheErrorHandler;
import app.core.CampaignCacheAdapter;

import background.BackgroundExecutors;

import callbacks.MapFunction;

import campaigns.CacheErrorLogger;
import campaigns.CacheHitLogger;
import campaigns.CampaignConsumer;
import campaigns.CampaignRepository;
import campaigns.CampaignStreamManager;
import campaigns.CampaignTrigger;
import campaigns.DeviceStatus;

import deferred.LazyValue;
import deferred.MissingValue;
import deferred.ValueHandler;

import emitters.EmitterSource;

import encoding.PayloadEncoding;

import events.DroppedEvent;

import functional.RandomSources;

import fusion.Fusible;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

import app.catcher.ParseTask;

import logging.AppNavigator;

import messages.FetchResponse;
import messages.ImpressionList;

import persistence.EventStore;

import providers.Lock;

import reactive.OptionalSource;
import reactive.Source;
import reactive.SourceEmitter;
import reactive.SubscribeAction;
import reactive.WorkScheduler;

import sources.CallableSource;
import sources.CreateSource;
import sources.EmptySource;
import sources.FallbackSource;
import sources.FilterSource;
import sources.FlatMapSource;
import sources.FlowSource;
import sources.ObserveOnSource;
import sources.PeekSource;
import sources.ZipSource;

import support.FetchErrorLogger;
import support.ServiceFetch;

import tasks.TaskContinuation;
import tasks.TaskResult;

/**
 * One class stands behind several callback interfaces. Each method casts target to the type it
 * needs, so an instance must be built with the object that matches the interface it is used
 * through; mode only selects the behaviour of apply.
 */
public final class DelegatingTask implements SubscribeAction, EventStore.CursorFunction, LazyValue, TaskContinuation, MapFunction {
    public final int mode;
    public final Object target;

    @Override
    public final Object apply(Object obj0) {
        // Mode 1 reads a cursor of (count, name) rows. Any other mode treats the argument as a
        // trigger name and builds the campaign source.
        switch (this.mode) {
            case 1:
                EventStore eventStore = (EventStore) this.target;
                Cursor cursor = (Cursor) obj0;
                PayloadEncoding encoding = EventStore.DEFAULT_ENCODING;
                eventStore.getClass();
                while (cursor.moveToNext()) {
                    // Column 0 is the number of dropped events and column 1 the string recorded
                    // with them, all with reason MESSAGE_TOO_OLD.
                    int droppedCount = cursor.getInt(0);
                    String string = cursor.getString(1);
                    eventStore.recordDropped(droppedCount, DroppedEvent.Reason.MESSAGE_TOO_OLD, string);
                }
                return null;
            default:
                CampaignStreamManager manager = (CampaignStreamManager) this.target;
                String str = (String) obj0;
                CampaignRepository repository = manager.repository;
                repository.getClass();
                ParseTask parseTask = new ParseTask(repository, 1);
                CallableSource fromCallable = new CallableSource<>(parseTask);
                PeekSource storedRead = new PeekSource<>(repository.storage.read(ImpressionList.defaultInstance()), new CampaignConsumer(repository, 0), RandomSources.NO_OP);
                FallbackSource zipWith = new FallbackSource<>(fromCallable, storedRead);
                CampaignCacheAdapter campaignCacheAdapter = new CampaignCacheAdapter(repository, 5);
                FilterSource filtered = new FilterSource<>(zipWith, campaignCacheAdapter);
                CacheErrorHandler cacheErrorHandler = new CacheErrorHandler(repository, 1);
                RandomSources.NoOpConsumer noOp = RandomSources.NO_OP;
                PeekSource withErrorHandler = new PeekSource<>(filtered, noOp, cacheErrorHandler);
                CacheHitLogger cacheHitLogger = CacheHitLogger.INSTANCE;
                PeekSource withHitLog = new PeekSource<>(withErrorHandler, cacheHitLogger, noOp);
                CacheErrorLogger cacheErrorLogger = CacheErrorLogger.INSTANCE;
                // Errors in the cached branch become an empty result, so a broken cache falls
                // through to the fetch instead of failing the chain.
                OptionalSource cachedCampaigns = new PeekSource<>(withHitLog, noOp, cacheErrorLogger).onErrorResume(EmptySource.INSTANCE);
                CampaignConsumer fetchedConsumer = new CampaignConsumer(manager, 1);
                CampaignCacheAdapter campaignCacheAdapter2 = new CampaignCacheAdapter(manager, 6);
                TriggerAction triggerAction = new TriggerAction(manager, str, 3);
                CampaignTrigger campaignTrigger = new CampaignTrigger(manager, str, campaignCacheAdapter2, triggerAction);
                OptionalSource cachedResponse = manager.responseCache.load();
                FetchErrorLogger fetchErrorLogger = FetchErrorLogger.INSTANCE;
                // The cached fetch response falls back to a default instance both when empty and
                // on error, so serviceFetch always receives a value.
                OptionalSource response = new PeekSource<>(cachedResponse, noOp, fetchErrorLogger).defaultIfEmpty(FetchResponse.defaultInstance()).onErrorResume(OptionalSource.just(FetchResponse.defaultInstance()));
                TaskResult<String> idTask = manager.installations.getId();
                androidx.core.view.inputmethod.a_2 idCallback = new androidx.core.view.inputmethod.a_2(idTask);
                CreateSource idSource = new CreateSource<>(idCallback);
                TaskResult tokenTask = manager.installations.getToken();
                androidx.core.view.inputmethod.a_2 tokenCallback = new androidx.core.view.inputmethod.a_2(tokenTask);
                CreateSource tokenSource = new CreateSource<>(tokenCallback);
                RandomSources.PairZipper zipper = new RandomSources.PairZipper<>();
                Source[] installationSources = {idSource, tokenSource};
                // Installation id and token are zipped into one pair, observed on the io
                // scheduler, and fed to the service fetch.
                ZipSource zipped = new ZipSource<>(installationSources, zipper);
                WorkScheduler scheduler = manager.schedulers.io;
                Objects.requireNonNull(scheduler, "scheduler is null");
                ObserveOnSource installationInfo = new ObserveOnSource<>(zipped, scheduler);
                ServiceFetch serviceFetch = new ServiceFetch(manager, installationInfo, 5);
                FlatMapSource campaigns;
                DeviceStatus deviceStatus = manager.deviceStatus;
                boolean freshInstall = deviceStatus.freshInstall;
                // On a fresh install only the "ON_FOREGROUND" trigger forces a service fetch, and
                // testDevice is ignored. Otherwise testDevice decides. For example, a fresh
                // install on a test device with any other trigger still tries the cache first.
                if (freshInstall ? str.equals("ON_FOREGROUND") : deviceStatus.testDevice) {
                    AppNavigator.info(String.format("Forcing fetch from service rather than cache. Test Device: %s | App Fresh Install: %s", Boolean.valueOf(manager.deviceStatus.testDevice), Boolean.valueOf(manager.deviceStatus.freshInstall)));
                    FlatMapSource fetched = new FlatMapSource<>(response, serviceFetch);
                    campaigns = new FlatMapSource<>(fetched, campaignTrigger);
                } else {
                    AppNavigator.debug("Attempting to fetch campaigns using cache");
                    FlatMapSource fetched = new FlatMapSource<>(response, serviceFetch);
                    // Only the cache path passes fetched campaigns through fetchedConsumer; the
                    // forced path skips it.
                    PeekSource storedFetch = new PeekSource<>(fetched, fetchedConsumer, noOp);
                    FallbackSource cacheFirst = new FallbackSource<>(cachedCampaigns, storedFetch);
                    campaigns = new FlatMapSource<>(cacheFirst, campaignTrigger);
                }
                // Fusible sources are replaced by their fused form; anything else is wrapped in a
                // FlowSource.
                return !((Object) campaigns instanceof Fusible) ? new FlowSource<>(campaigns) : ((Fusible) (Object) campaigns).fuse();
        }
    }

    @Override
    public final void addListener(ValueHandler handler) {
        Lock lock = (Lock) this.target;
        // Both steps run under the lock's monitor. While the delegate is still a MissingValue, the
        // handler is also kept in lock.handlers, and it is always registered with the current
        // delegate.
        synchronized (lock) {
            if (lock.delegate instanceof MissingValue) {
                lock.handlers.add(handler);
            }
            lock.delegate.addListener(handler);
        }
    }

    /**
     * Loads the stored advertising id, ensures a device uid exists, refreshes the advertising id,
     * logs build and device details, then emits TRUE once and completes.
     */
    @Override
    public final void initialize(SourceEmitter emitter) {
        Context _this = (Context) this.target;
        SdkConfig2 config = SdkConfig2.SdkConfigHolder.instance;
        SharedPreferences pref = _this.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE);
        // The stored id is placed in config before the fresh lookup below, which then overwrites
        // it.
        config.advertiserId = pref.getString("advertiser_id", null);
        if (TextUtils.isEmpty(UidStore.getUid(_this))) {
            String _uuid = null;
            // Synchronizing on SdkUtils.class keeps concurrent runs from each writing a different
            // id to the file.
            synchronized (SdkUtils.class) {
                File installation = new File(_this.getFilesDir(), "INSTALLATION_UUID");
                try {
                    // A random UUID is written only when the file is absent. Later runs reuse the
                    // file's content, so the id stays stable until the app's files are removed.
                    if (!installation.exists()) {
                        String uuid = UUID.randomUUID().toString();
                        FileOutputStream out = new FileOutputStream(installation);
                        out.write(uuid.getBytes());
                        out.close();
                        _uuid = uuid;
                    } else {
                        _uuid = SdkUtils.readFileAsString(installation);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // If the file could not be written or read, no uid is stored and the next run tries
            // again.
            if (_uuid != null) {
                UidStore.setUid(_this, _uuid);
            }
        }
        AdvertisingIdClient.Info info = null;
        try {
            info = AdvertisingIdClient.getAdvertisingIdInfo(_this);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        // A failed lookup stores an empty string, replacing any previously stored id in both
        // config and preferences.
        String advertiserId = info != null ? info.getId() : "";
        SdkConfig2 config2 = SdkConfig2.SdkConfigHolder.instance;
        config2.advertiserId = advertiserId;
        _this.getSharedPreferences("com.fenreria.sdk_preferences", Context.MODE_PRIVATE).edit().putString("advertiser_id", advertiserId).apply();
        StringBuilder builder = new StringBuilder();
        androidx.constraintlayout.core.widgets.analyzer.a_2.e(builder, "[FenreRia SDK]", "\n", "======Build Info======", "\n");
        androidx.constraintlayout.core.widgets.analyzer.a_2.e(builder, "Version: ", "0.14.5", "\n", "Time: ");
        androidx.constraintlayout.core.widgets.analyzer.a_2.e(builder, "2022-08-12 15:33:54", "\n", "Commit: ", "e7e47ce");
        androidx.constraintlayout.core.widgets.analyzer.a_2.e(builder, "\n", "======Device Info======", "\n", "OS: ");
        Log.i("FenreRia", builder.append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")")
                .append("\n").append("Manufacturer: ").append(Build.MANUFACTURER).append("\n").append("Model: ")
                .append(Build.MODEL).append("\n").append("GAID: ").append(config2.advertiserId).toString());
        Boolean trueValue = Boolean.TRUE;
        EmitterSource.Emitter resultEmitter = (EmitterSource.Emitter) emitter;
        // Always emits exactly one TRUE; the failures above are only logged and never reach the
        // emitter as errors.
        resultEmitter.onValue(trueValue);
        resultEmitter.onDone();
    }

    public DelegatingTask(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object releaseLatch(TaskResult task) {
        CountDownLatch latch = (CountDownLatch) this.target;
        ExecutorService executorService = BackgroundExecutors.EXECUTOR;
        // The task's outcome is not inspected, so waiters are released on success and failure
        // alike.
        latch.countDown();
        return null;
    }
}
