/*
 * Process-wide SDK entry point, held as a singleton that is created on first access. initialize
 * wires activity-lifecycle tracking and builds the InitContext with a finish listener that sets
 * initialized. It also starts a background task whose result is delivered to that context on the
 * main thread, and creates the stats reporter once. Listeners registered before init finishes wait
 * in listeners and run once when InitFinishedListener drains them; listeners registered afterwards
 * run immediately. A custom user id set before init is stored at initialize.
 */
package fenreria.sdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.offline.StatsReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.LinkedList;

public final class SdkManager {
    public static final int DEFAULT_FLAG;
    public Application application;
    public SdkConfig config;
    public String customUserId;
    public InitContext initContext;
    public InitializationListener initListener;
    public boolean initialized;
    public ActivityLifecycleTracker lifecycleObserver;
    public String processName;
    /**
     * Raw list of InitializationListener waiting for init; InitFinishedListener drains and clears
     * it on the main thread.
     */
    public final LinkedList listeners = new LinkedList();
    public final SdkLifecycleCallback lifecycleCallback = new SdkLifecycleCallback();

    /**
     * The JVM initializes the holder class on first access, so exactly one manager instance is
     * created.
     */
    public static final class SdkHolder {
        public static final SdkManager instance = new SdkManager();
    }

    static {
        DEFAULT_FLAG = 0;
        // Reading these forces the resolver's static state to be set up early.
        HostConfig logger = CustomHostResolver.hostMap;
        CustomHostResolver resolver = CustomHostResolver.CustomHostHolder.instance;
    }

    public final void initialize(Application application, SdkConfig sdkConfig) {
        this.application = application;
        this.config = sdkConfig;
        this.initListener = null;
        // A user id set before initialize is persisted now and nulled, so InitFinishedListener
        // finds it empty and does not store it again.
        if (!TextUtils.isEmpty(this.customUserId)) {
            UidStore.setUid(application, this.customUserId);
            this.customUserId = null;
        }
        // InitRetrier's connectivity receiver reads this tracker's started activities to decide
        // whether to retry.
        this.lifecycleObserver = new ActivityLifecycleTracker(application);
        application.registerActivityLifecycleCallbacks(this.lifecycleObserver);
        this.lifecycleObserver.addListener(this.lifecycleCallback);
        InitContext initContext = new InitContext(application, sdkConfig, new InitFinishedListener(this, application));
        this.initContext = initContext;
        ActivityLifecycleTracker activityLifecycleTracker = this.lifecycleObserver;
        SdkConfig2 sdkState = SdkConfig2.SdkConfigHolder.instance;
        sdkState.version = "0.14.5";
        sdkState.os = "android_" + Build.VERSION.RELEASE;
        Context applicationContext = application.getApplicationContext();
        // The DelegatingTask runs on an io scheduler thread, and its output reaches a
        // ConsumerWrapper holding the InitContext on the main thread.
        io.reactivex.Observable.create(new DelegatingTask(applicationContext, 0)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new ConsumerWrapper(initContext, 0));
        SignedUrlBuilder signedUrlBuilder = new SignedUrlBuilder(initContext);
        // Created only on the first initialize; later calls keep the existing reporter and its URL
        // builder.
        if (StatsReporter.instance == null) {
            StatsReporter.instance = new StatsReporter(application, signedUrlBuilder);
        }
        activityLifecycleTracker.addListener(new LifecycleForwarder(initContext));
    }

    public final void registerInitListener(InitializationListener initializationListener) {
        // Passing the currently stored initListener clears that field.
        if (initializationListener == this.initListener) {
            this.initListener = null;
        }
        // Checks the singleton's flag, not this instance's. Once it is set, the listener runs
        // synchronously on the caller's thread; otherwise it waits in the queue.
        if (SdkHolder.instance.initialized) {
            initializationListener.onInitializationFinished();
        } else {
            this.listeners.add(initializationListener);
        }
    }

    public final String getProcessName() {
        String name;
        // Cached after the first successful lookup; a failure leaves it null, so the next call
        // tries again.
        if (this.processName == null) {
            if (Build.VERSION.SDK_INT >= 28) {
                name = Application.getProcessName();
            } else {
                try {
                    BufferedReader bufferedReader = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
                    // /proc cmdline is NUL-terminated, and trim drops those trailing NULs because
                    // it strips characters up to U+0020; an empty file makes readLine return null,
                    // and the resulting exception yields null.
                    name = bufferedReader.readLine().trim();
                    bufferedReader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    name = null;
                }
            }
            this.processName = name;
        }
        return this.processName;
    }

    @Nullable
    public final Context getContext() {
        Application application = this.application;
        if (application != null) {
            return application.getApplicationContext();
        }
        return null;
    }

    /**
     * Affects only listeners still queued; after init they have already been drained.
     */
    public final void removeInitListener(InitializationListener initializationListener) {
        this.listeners.remove(initializationListener);
    }
}
