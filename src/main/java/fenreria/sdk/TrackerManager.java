/*
 * Keeps tracker URLs that still need to be requested (pendingUrls) and those already recorded as
 * sent (trackers). The pending list is saved as a JSON string array to a private file so it
 * survives restarts. Building the singleton reads that file on an I/O thread, queues its network
 * URLs and flushes them, and it flushes again each time ActivityLifecycleTracker reports a return
 * to the foreground. addTracker queues a URL and rewrites the file; flushPending snapshots the
 * queue for reportTrackers, which records each URL and requests it on an I/O thread. The shown
 * list changes are scheduled on the main thread, while file reads and writes run on io.
 */
package fenreria.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import app.offline.HttpClient;
import app.offline.UrlRequestTask;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.schedulers.Schedulers;
import app.video.AppUtils;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Objects;

public final class TrackerManager {
    /**
     * Filled by SaveTrackerAction and cut back to its last two entries once it exceeds 200.
     */
    public final ArrayList trackers = new ArrayList();
    /**
     * Insertion-ordered queue of URLs to request; addTracker refuses duplicates.
     */
    public final ArrayList pendingUrls = new ArrayList();
    /**
     * Each listener gets onTrackerDispatched from dispatchListeners.
     */
    public final LinkedList listeners = new LinkedList();

    public static final class TrackerManagerHolder {
        public static final TrackerManager instance = new TrackerManager();
    }

    public interface TrackerListener {
        void onTrackerAdded();

        void onTrackerDispatched();
    }

    /**
     * Mode 0 is MODE_PRIVATE, which replaces the whole file, so it always holds exactly the array
     * passed in. Without an application context nothing is written, and write errors are only
     * printed.
     */
    public static void saveTrackers(TrackerManager manager, String[] urls) {
        Context context = SdkManager.SdkHolder.instance.application;
        if (context == null) {
            return;
        }
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        String json = builder.create().toJson(urls);
        OutputStreamWriter writer = null;
        FileOutputStream fileStream = null;
        try {
            fileStream = context.openFileOutput("fenreria.report_failed_trackers", 0);
            writer = new OutputStreamWriter(fileStream);
            writer.write(json);
            writer.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (writer != null) {
                    writer.close();
                }
                if (fileStream != null) {
                    fileStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The array built from manager and url is written on an I/O thread. Completion returns to the
     * main thread, where RetryRunnable2 flushes anything pending; errors are only printed.
     */
    public static void updateTracker(TrackerManager manager, String url) {
        ListSubscriber source = new ListSubscriber(manager, url);
        Observable<String[]> observable = Observable.create(source).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io());
        Observable<String[]> mapped = observable.map(urls -> {
            saveTrackers(manager, urls);
            return urls;
        }).observeOn(AndroidSchedulers.mainThread());
        RetryRunnable2 onComplete = new RetryRunnable2(manager);
        mapped.subscribe(Functions.emptyConsumer(), Throwable::printStackTrace, onComplete);
    }

    public TrackerManager() {
        // Restores the trackers stored in the report file and retries them.
        ObservableOnSubscribe<String[]> loadSource = new ObservableOnSubscribe<String[]>() {
            @Override
            public final void subscribe(ObservableEmitter<String[]> emitter) {
                Context context = SdkManager.SdkHolder.instance.application;
                Object parsed = null;
                if (context != null) {
                    String json;
                    try {
                        StringBuilder content = new StringBuilder();
                        // On first run the file is missing, so json is null, nothing is emitted
                        // and only onComplete fires, leaving the consumer uncalled.
                        InputStream stream = context.openFileInput("fenreria.report_failed_trackers");
                        if (stream != null) {
                            InputStreamReader streamReader = new InputStreamReader(stream);
                            BufferedReader reader = new BufferedReader(streamReader);
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
                                // Lines are joined without separators; JSON parsing does not
                                // depend on them.
                                content.append(line);
                            }
                            stream.close();
                        }
                        json = content.toString();
                    } catch (FileNotFoundException e) {
                        Log.e("SerializeObject", "FileNot Found in ReadSettings filename = " + "fenreria.report_failed_trackers");
                        json = null;
                    } catch (IOException e) {
                        Log.e("SerializeObject", "IO Error in ReadSettings filename = " + "fenreria.report_failed_trackers");
                        json = null;
                    }
                    if (json != null) {
                        GsonBuilder builder = new GsonBuilder();
                        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
                        Gson gson = builder.create();
                        try {
                            // Malformed JSON is ignored and leaves parsed null, so nothing is
                            // restored.
                            parsed = gson.fromJson(json, String[].class);
                        } catch (JsonSyntaxException ignored) {
                        }
                    }
                }
                String[] saved = (String[]) parsed;
                if (saved != null) {
                    emitter.onNext(saved);
                }
                emitter.onComplete();
            }
        };
        Observable.create(loadSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String[]>() {
            @Override
            public final void accept(String[] saved) {
                for (String url : saved) {
                    // Only http and https URLs are queued; other saved entries are dropped.
                    if (URLUtil.isNetworkUrl(url)) {
                        TrackerManager.this.pendingUrls.add(url);
                    }
                }
                // Safe to call even if nothing was queued, since flushPending returns on an empty
                // list.
                TrackerManager.this.flushPending();
            }
        });
        // The foreground hook is installed only if the lifecycle observer already exists when the
        // singleton is built.
        ActivityLifecycleTracker lifecycleTracker = SdkManager.SdkHolder.instance.lifecycleObserver;
        if (lifecycleTracker != null) {
            lifecycleTracker.addListener(new ForegroundListener() {
                @Override
                public final void onBackground() {
                }

                @Override
                public final void onForeground() {
                    TrackerManager.this.flushPending();
                }
            });
        }
    }

    public void flushPending() {
        if (this.pendingUrls.size() == 0) {
            return;
        }
        String[] urls = (String[]) this.pendingUrls.toArray(new String[0]);
        int length = urls.length;
        // The array is copied before this work is scheduled, so reportTrackers gets the URLs
        // pending at this moment whatever the scheduled work later does to the list.
        Observable.create(new ClearSubscriber(this)).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new ArrayConsumer(this));
        reportTrackers(urls);
    }

    public static synchronized TrackerManager getInstance() {
        // Holder initialisation builds the manager once, on first use, which also starts the file
        // load.
        return TrackerManagerHolder.instance;
    }

    public void addTracker(final String url) {
        Observable.create(new ObservableOnSubscribe<String[]>() {
            @Override
            public final void subscribe(ObservableEmitter<String[]> emitter) {
                // For a URL already pending, the emitter never signals, so the file is not
                // rewritten.
                if (!TrackerManager.this.pendingUrls.contains(url)) {
                    TrackerManager.this.pendingUrls.add(url);
                    TrackerManager.this.pendingUrls.size();
                    ArrayList pending = TrackerManager.this.pendingUrls;
                    // The snapshot array, not the live list, is handed to the I/O thread for
                    // writing.
                    String[] urls = (String[]) pending.toArray(new String[pending.size()]);
                    ObservableEmitter<String[]> observer = emitter;
                    observer.onNext(urls);
                    observer.onComplete();
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).subscribe(new Consumer<String[]>() {
            @Override
            public final void accept(String[] urls) {
                TrackerManager.saveTrackers(TrackerManager.this, urls);
            }
        });
    }

    /**
     * A URL that is already recorded and no longer pending is skipped. Non-network URLs are logged
     * and never requested. Valid ones are recorded through SaveTrackerAction and requested, and
     * the result for that URL goes to StatusHandler or ErrorConsumer.
     */
    public void reportTrackers(String[] urls) {
        // Example: a URL in trackers but no longer pending is skipped, while one in both lists is
        // requested again.
        for (String url : urls) {
            // Skips trackers that were already reported and are no longer pending.
            if (!this.trackers.contains(url) || this.pendingUrls.contains(url)) {
                if (!URLUtil.isNetworkUrl(url)) {
                    AppUtils.logFenreRiaError("a", "invalid tracker: " + url);
                } else {
                    SaveTrackerAction saveAction = new SaveTrackerAction(this, url);
                    Observable<Void> saveObservable = Observable.create(saveAction).subscribeOn(AndroidSchedulers.mainThread());
                    saveObservable.subscribe(Functions.emptyConsumer(), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION);
                    UrlRequestTask urlRequestTask = new UrlRequestTask(url, null);
                    // The request runs on an I/O thread; success and failure for this URL are
                    // delivered on the main thread.
                    Single<HttpClient.Response<String>> request = Single.create(urlRequestTask).subscribeOn(Schedulers.io());
                    io.reactivex.Scheduler mainScheduler = AndroidSchedulers.mainThread();
                    StatusHandler successConsumer = new StatusHandler(this, url);
                    ErrorConsumer countDownNotifier = new ErrorConsumer(this, url);
                    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(successConsumer, countDownNotifier);
                    Objects.requireNonNull(observer, "subscriber is null");
                    request.observeOn(mainScheduler).subscribe(observer);
                }
            }
        }
    }

    public void dispatchListeners(final String url) {
        // Iterates a copy so listeners may change the list during callbacks; the url argument is
        // not passed on.
        TrackerListener[] snapshot = (TrackerListener[]) this.listeners.toArray(new TrackerListener[0]);
        for (TrackerListener trackerListener : snapshot) {
            trackerListener.onTrackerDispatched();
        }
    }
}
