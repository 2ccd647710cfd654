/*
 * Runs a rewarded ad end to end through RewardedAdManager, using a single AdKey for FENRERIA
 * placement 201 served by a local AdServer. setUp resets the SDK's initialized flag, initializes
 * it against the server and waits for that. It then loads once and waits for the first listener
 * event, so every test begins after the load has reported. Events from the load listener and from
 * the RewardCallback share one list, which lets each test assert the whole sequence. One test
 * shows the cached video and rewards on completion; the other deletes the cached file first and
 * expects a show failure with no activity started.
 */
package app.rewardvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import ad.network.AdKey;
import ad.network.AdProvider;
import adbase.RewardCallback;
import adlistener.AdListener2;
import ads.rewarded.RewardedAdManager;
import adserver.AdServer;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;
import app.offline.FileCache;
import com.fenreria.sdk.rewardedvideo.RewardedVideoCacheActivity;
import com.videodownloaderfortiktok.snaptik.R;
import fenreria.sdk.SdkConfig;
import fenreria.sdk.SdkInitTest;
import fenreria.sdk.SdkManager;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The in-house rewarded video through the app's rewarded gate: load, cache, show, reward and close. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedVideoTest {
    private AdServer server;
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();
    /**
     * Only these three callbacks are recorded; their order in events is what the tests compare.
     */
    private final RewardCallback callback = new RewardCallback() {
        public void onRewarded() { events.add("rewarded"); }
        public void onClosed() { events.add("closed"); }
        public void onShowFailed() { events.add("showFailed"); }
    };
    private Activity host;
    private RewardedAdManager manager;

    @Before
    public void setUp() throws Exception {
        server = new AdServer().start();
        System.setProperty("fenreria.hosts", server.hostsSetting());
        SdkConfig config = new SdkConfig();
        config.appKey = "app-key";
        config.appSecret = "secret";
        // Clearing the flag first means the await below cannot pass on a true value left from an
        // earlier initialization.
        SdkManager.SdkHolder.instance.initialized = false;
        SdkManager.SdkHolder.instance.initialize(app, config);
        // The host activity is the one later handed to show.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        SdkInitTest.await(() -> SdkManager.SdkHolder.instance.initialized);
        manager = new RewardedAdManager(app);
        manager.adList = Arrays.asList(new AdKey(AdProvider.FENRERIA, "201"));
        manager.listener = new AdListener2() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad() { events.add("loadFailed"); }
        };
        manager.load();
        // Waits for either loaded or loadFailed; both tests then expect loaded as the first event.
        SdkInitTest.await(() -> !events.isEmpty());
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("fenreria.hosts");
    }

    @Test
    public void loadsCachesShowsAndRewards() throws Exception {
        // Loading also downloaded the video, so its cache file must already exist at this point.
        File cached = FileCache.getInstance(app).touchFile(server.httpBase() + "/asset/video201.mp4");
        assertTrue(cached.isFile());

        manager.show(host, callback);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardedVideoCacheActivity.class.getName(), intent.getComponent().getClassName());
        // The cached file is passed as a file URI string in extra.video.path.
        assertEquals(Uri.fromFile(cached).toString(), intent.getStringExtra("extra.video.path"));
        // The shadow only records the intent, so the activity is built from it by hand.
        ActivityController<RewardedVideoCacheActivity> shown = Robolectric.buildActivity(RewardedVideoCacheActivity.class, intent).setup();
        VideoView video = shown.get().findViewById(R.id.video_view);
        assertEquals(cached.toURI().getPath(), Uri.parse(shadowOf(video).getVideoURIString()).getPath());

        // Completion is fired before the close click, which gives rewarded ahead of closed in the
        // expected order.
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        shown.get().findViewById(R.id.close_btn).performClick();
        shown.pause().stop().destroy();
        SdkInitTest.await(() -> events.contains("closed"));
        assertEquals(Arrays.asList("loaded", "rewarded", "closed"), events);
    }

    @Test
    public void showFailsWhenTheCachedVideoIsGone() throws Exception {
        // delete must return true, which proves the file was cached before it is removed.
        assertTrue(FileCache.getInstance(app).touchFile(server.httpBase() + "/asset/video201.mp4").delete());

        manager.show(host, callback);
        SdkInitTest.await(() -> events.size() > 1);
        assertEquals(Arrays.asList("loaded", "showFailed"), events);
        // With the file gone, show starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
