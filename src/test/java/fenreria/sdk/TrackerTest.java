/*
 * Exercises TrackerManager against a local server: one reported URL that answers and one that does
 * not exist, then a URL on a stopped server. Both tests share the same TrackerManager singleton.
 */
package fenreria.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import android.app.Application;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Tracker URLs are requested; a 4xx drops the tracker, an unreachable host queues it again. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TrackerTest {
    private AdServer server;

    @Before
    public void setUp() throws Exception {
        server = new AdServer().start();
        // No initialize runs here, so the SDK singleton is given the application directly.
        SdkManager.SdkHolder.instance.application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void reportsTrackers() throws Exception {
        TrackerManager trackers = TrackerManager.getInstance();
        String ok = server.httpBase() + "/track/imp/7";
        String gone = server.httpBase() + "/nothing/here";
        trackers.reportTrackers(new String[]{ok, gone});
        // Waiting for exactly one request to each path shows that both URLs were tried.
        SdkInitTest.await(() -> server.count("GET /track/imp/7") == 1 && server.count("GET /nothing/here") == 1);
        SdkInitTest.await(() -> trackers.trackers.contains(ok) && trackers.pendingUrls.isEmpty());
        assertFalse(trackers.pendingUrls.contains(gone));
    }

    @Test
    public void unreachableTrackerIsQueuedAgain() throws Exception {
        TrackerManager trackers = TrackerManager.getInstance();
        // Stopping the server first leaves httpBase pointing at a port nobody listens on, so the
        // request cannot connect.
        server.stop();
        String down = server.httpBase() + "/track/imp/8";
        trackers.reportTrackers(new String[]{down});
        SdkInitTest.await(() -> trackers.pendingUrls.contains(down));
        // The URL is queued again, yet it appears only once in trackers.
        assertEquals(1, trackers.trackers.stream().filter(down::equals).count());
    }
}
