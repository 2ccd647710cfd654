package fenreria.sdk;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import app.offline.UrlRequestTask;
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

/**
 * Holds tracker URLs still to be requested (pendingUrls) and a bounded record of URLs already
 * handed to a request (trackers). Pending URLs survive restarts through the report file.
 */
public final class TrackerManager {
    public final ArrayList trackers = new ArrayList();
    public final ArrayList pendingUrls = new ArrayList();
    public final LinkedList listeners = new LinkedList();

    public static final class TrackerManagerHolder {
        public static final TrackerManager instance = new TrackerManager();
    }

    public interface TrackerListener {
        void onTrackerAdded();

        void onTrackerDispatched();
    }

    /**
     * Writes the URLs as one JSON array to the private report file, replacing its previous
     * contents (mode 0). Does nothing until the SDK application context is set, and write failures
     * are only printed.
     */
    public static void saveTrackers(TrackerManager manager, String[] urls) {
        Context context = FenreRiaSdk.FenreRiaSdkHolder.instance.application;
        if (context == null) {
            return;
        }
        xd.j_2 builder = new xd.j_2();
        builder.c = xd.b_2.LOWER_CASE_WITH_UNDERSCORES;
        String json = builder.a().h(urls);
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
     * After the update chain completes, RetryRunnable2 flushes any URLs that are still pending.
     */
    public static void updateTracker(TrackerManager manager, String url) {
        TrackerUpdateAction source = new TrackerUpdateAction(manager, url);
        pf.m_2 observable = new cg.e_2<>(source).n(qf.a_2.a()).k(kg.a_2.c);
        TrackerUpdateMapper mapper = new TrackerUpdateMapper(manager);
        pf.m_2 mapped = new cg.f_2<>(observable, mapper).k(qf.a_2.a());
        sb.a_2 onNext = new sb.a_2();
        com.facebook.internal.v_2 onError = new com.facebook.internal.v_2();
        RetryRunnable2 onComplete = new RetryRunnable2(manager);
        mapped.c(new yf.g_2<>(onNext, onError, onComplete));
    }

    public TrackerManager() {
        // Restores the trackers stored in the report file and retries them.
        pf.o_2 loadSource = new pf.o_2<String[]>() {
            @Override
            public final void b(pf.n_2<String[]> emitter) {
                Context context = FenreRiaSdk.FenreRiaSdkHolder.instance.application;
                Object parsed = null;
                if (context != null) {
                    String json;
                    try {
                        // Lines are joined without separators. Dropping line breaks does not
                        // change the JSON outside string values.
                        StringBuilder content = new StringBuilder();
                        InputStream stream = context.openFileInput("fenreria.report_failed_trackers");
                        if (stream != null) {
                            InputStreamReader streamReader = new InputStreamReader(stream);
                            BufferedReader reader = new BufferedReader(streamReader);
                            while (true) {
                                String line = reader.readLine();
                                if (line == null) {
                                    break;
                                }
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
                        xd.j_2 builder = new xd.j_2();
                        builder.c = xd.b_2.LOWER_CASE_WITH_UNDERSCORES;
                        xd.i_2 gson = builder.a();
                        try {
                            parsed = gson.c(json, String[].class);
                        } catch (xd.t_2 ignored) {
                        }
                    }
                }
                String[] saved = (String[]) parsed;
                if (saved != null) {
                    ((cg.e_2.a_2) emitter).b(saved);
                }
                ((cg.e_2.a_2) emitter).c();
            }
        };
        new cg.e_2<>(loadSource).n(kg.a_2.c).k(qf.a_2.a()).l(new uf.c_2<String[]>() {
            @Override
            public final void accept(String[] saved) {
                // Only network URLs from the file are queued; anything else in it is dropped.
                for (String url : saved) {
                    if (URLUtil.isNetworkUrl(url)) {
                        TrackerManager.this.pendingUrls.add(url);
                    }
                }
                TrackerManager.this.flushPending();
            }
        });
        // Each return to the foreground retries pending trackers. Without a lifecycle tracker,
        // retries happen only after loading and after updates.
        ActivityLifecycleTracker lifecycleTracker = FenreRiaSdk.FenreRiaSdkHolder.instance.lifecycleTracker;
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

    /**
     * Sends every pending URL, and returns early when none are pending.
     */
    public void flushPending() {
        if (this.pendingUrls.size() == 0) {
            return;
        }
        // The snapshot is taken first, so reportTrackers works on a fixed array.
        String[] urls = (String[]) this.pendingUrls.toArray(new String[0]);
        int length = urls.length;
        new cg.e_2<>(new PendingTrackersSource(this)).n(qf.a_2.a()).k(kg.a_2.c).l(new PendingTrackersConsumer(this));
        reportTrackers(urls);
    }

    /**
     * The holder class creates the instance on first access, and construction starts loading the
     * report file.
     */
    public static synchronized TrackerManager getInstance() {
        return TrackerManagerHolder.instance;
    }

    /**
     * A URL already pending emits nothing, so the report file is rewritten only when the URL is
     * newly queued. It then holds the whole pending list.
     */
    public void addTracker(final String url) {
        pf.m_2.d(new pf.o_2<String[]>() {
            @Override
            public final void b(pf.n_2<String[]> emitter) {
                if (!TrackerManager.this.pendingUrls.contains(url)) {
                    TrackerManager.this.pendingUrls.add(url);
                    TrackerManager.this.pendingUrls.size();
                    ArrayList pending = TrackerManager.this.pendingUrls;
                    String[] urls = (String[]) pending.toArray(new String[pending.size()]);
                    cg.e_2.a_2 observer = (cg.e_2.a_2) emitter;
                    observer.b(urls);
                    observer.c();
                }
            }
        }).n(qf.a_2.a()).k(kg.a_2.c).l(new uf.c_2<String[]>() {
            @Override
            public final void accept(String[] urls) {
                TrackerManager.saveTrackers(TrackerManager.this, urls);
            }
        });
    }

    /**
     * A URL that is already recorded and no longer pending is skipped. Non-network URLs are logged
     * and never requested. Valid ones are recorded through SaveTrackerAction and requested, and
     * the result for that URL goes to TrackerSuccessConsumer or CountDownNotifier.
     */
    public void reportTrackers(String[] urls) {
        for (String url : urls) {
            // Skips trackers that were already reported and are no longer pending.
            if (!this.trackers.contains(url) || this.pendingUrls.contains(url)) {
                if (!URLUtil.isNetworkUrl(url)) {
                    AppUtils.logFenreRiaError("a", "invalid tracker: " + url);
                } else {
                    SaveTrackerAction saveAction = new SaveTrackerAction(this, url);
                    pf.m_2 saveObservable = new cg.e_2<>(saveAction).n(qf.a_2.a());
                    wf.a_2.c_2 onNext = wf.a_2.d;
                    wf.a_2.i_2 onError = wf.a_2.e;
                    wf.a_2.b_2 onComplete = wf.a_2.c;
                    saveObservable.c(new yf.g_2<>(onNext, onError, onComplete));
                    UrlRequestTask urlRequestTask = new UrlRequestTask(url, null);
                    pf.w_2 request = new dg.a_2<>(urlRequestTask).f(com.facebook.internal.v_2.j());
                    pf.r_2 mainScheduler = qf.a_2.a();
                    TrackerSuccessConsumer successConsumer = new TrackerSuccessConsumer(this, url);
                    CountDownNotifier countDownNotifier = new CountDownNotifier(this, url);
                    yf.d_2 observer = new yf.d_2<>(successConsumer, countDownNotifier);
                    Objects.requireNonNull(observer, "subscriber is null");
                    // A NullPointerException from subscribing passes through unchanged. Any other
                    // failure goes to ab.s_2.G and is rethrown as a NullPointerException carrying
                    // it as the cause.
                    try {
                        request.c(new dg.h_2<>(observer, mainScheduler));
                    } catch (NullPointerException e) {
                        throw e;
                    } catch (Throwable e) {
                        ab.s_2.G(e);
                        NullPointerException failure = new NullPointerException("subscribeActual failed");
                        failure.initCause(e);
                        throw failure;
                    }
                }
            }
        }
    }

    /**
     * The url is not passed on. The snapshot keeps listeners added or removed during the loop out
     * of this round.
     */
    public void dispatchListeners(final String url) {
        TrackerListener[] snapshot = (TrackerListener[]) this.listeners.toArray(new TrackerListener[0]);
        for (TrackerListener trackerListener : snapshot) {
            trackerListener.onTrackerDispatched();
        }
    }
}
