/*
 * Runs the SDK's initialize against a local ad server, whose hosts setting is published as the
 * fenreria.hosts property, and checks both outcomes. A successful init stores the returned config,
 * writes a stats event to Stats/store.txt and uploads it once the app goes to the background. An
 * init without an app key logs a failure and arms a retry. The work runs on background threads, so
 * each check waits through await().
 */
package fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import app.offline.StatsReporter;
import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The in-house SDK starts against the stand-in ad server: init and config, stats to disk and gzip upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SdkInitTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdServer().start();
        System.setProperty("fenreria.hosts", server.hostsSetting());
        // the SDK's singletons outlive a test in Robolectric's sandbox
        StatsReporter.instance = null;
        SdkManager.SdkHolder.instance.initialized = false;
    }

    @After
    public void tearDown() {
        server.stop();
        // Cleared so that later tests in the same JVM do not pick up a stopped server's hosts.
        System.clearProperty("fenreria.hosts");
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 50 ms each time, so about ten
     * seconds plus the idling. It then fails if the condition still does not hold.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    static SdkConfig config(String appKey) {
        SdkConfig config = new SdkConfig();
        config.appKey = appKey;
        config.appSecret = "secret";
        return config;
    }

    @Test
    public void initStoresConfigAndUploadsStatsInBackground() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The controller is built before initialize but set up only after it, so the activity's
        // lifecycle runs while the SDK is already initializing.
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class);
        SdkManager sdk = SdkManager.SdkHolder.instance;
        sdk.initialize(app, config("app-key"));
        activity.setup();
        await(() -> sdk.initialized);

        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/ig/sdk/init?") && r.contains("appKey=app-key") && r.contains("signature=")));
        assertNotNull(sdk.initContext.retrier.adConfig);
        assertEquals("[201]", java.util.Arrays.toString(SdkConfig2.SdkConfigHolder.instance.styleWids.getRewardedVideoWids()));
        assertTrue(UidStore.getUid(app).startsWith("uid-"));

        File store = new File(app.getFilesDir(), "Stats/store.txt");
        await(store::exists);
        assertTrue(new String(Files.readAllBytes(store.toPath())).contains("sdkInitialization"));

        // Pausing and stopping the only activity puts the app in the background, and the upload is
        // awaited only after that.
        activity.pause().stop();
        await(() -> !server.stats.isEmpty());
        String payload = server.stats.get(0);
        assertTrue(payload, payload.contains("\"productItemsMap\"") && payload.contains("sdkInitialization") && payload.contains("\"key\":\"stand-in-key\""));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("POST /easylog?sign=")));
    }

    @Test
    public void initFailureSchedulesRetryAndLogsFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager sdk = SdkManager.SdkHolder.instance;
        // A null app key is expected to make init fail. The retrier counts its attempts, so
        // retryCount above zero shows that a failure was handled.
        sdk.initialize(app, config(null));
        Robolectric.buildActivity(Activity.class).setup();
        InitRetrier retrier = sdk.initContext.retrier;
        await(() -> retrier.retryCount > 0);

        assertNull(retrier.adConfig);
        assertTrue(retrier.receiverRegistered);
        assertNotNull(retrier.retryTimer);
        File store = new File(app.getFilesDir(), "Stats/store.txt");
        await(store::exists);
        String log = new String(Files.readAllBytes(store.toPath()));
        assertTrue(log, log.contains("sdkInitialization") && log.contains("4001"));
    }
}
