/*
 * Robolectric test of the video player's interstitial timing against a local HouseAdServer. The
 * class setup publishes an ad unit JSON under a system property and starts the server; the class
 * teardown clears the property and stops the server. The test stores one download row, waits until
 * PlayerTimer.instance.ad is ready, then opens VideoPlayerActivity for that row twice. After each
 * open it reads which activity was started, driving time with the main looper's idleFor.
 */
package timer;

import static download.TestMediaServer.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ads.HouseAdServer;
import app.ads.AdPrefs;
import com.android.library.adfamily.AdFamilyActivity;
import com.example.tiktok.activities.VideoPlayerActivity;
import com.example.tiktok.downloader.database.TikDownDatabase;

import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.DownloadInfo;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The player's timed interstitial: shown at once the first time, then not before 45 s after the last one. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTimerTest {
    /**
     * System property name under which the test publishes the ad unit JSON for the video player
     * interstitial.
     */
    private static final String UNIT = "remoteconfig.dralabex_v3_interstitial_video_player_ad_unit";
    /**
     * Shared by the whole class: started before any test and stopped after all of them.
     */
    private static HouseAdServer house;

    @BeforeClass
    public static void units() throws Exception {
        house = new HouseAdServer();
        // Gives one unit for each of admob, fan and family; the test later expects
        // AdFamilyActivity, the house ad host, to be what the player starts.
        System.setProperty(UNIT, "{\"admob\":\"ca-app-pub-1/2\",\"fan\":\"1_2\",\"family\":\"player\"}");
    }

    @AfterClass
    public static void clear() {
        System.clearProperty(UNIT);
        house.stop();
    }

    @Test
    public void firstOpenShowsTheAdSecondWaitsOutThe45s() throws Exception {
        // runBlocking runs the suspend insert to completion on this thread, so the row with id v1
        // exists before the player looks it up; c is the continuation the suspend call takes as
        // its last argument.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> TikDownDatabase.create(RuntimeEnvironment.getApplication())
                .getDralaBexDao().insert(new DownloadInfo("v1", 1, "alice", "", "caption", "", 3, "http://x/1", "/none.mp4", false, false, 1), c));
        // Without a loaded ad the first open would have nothing to show, so the test waits for
        // readiness first.
        await(PlayerTimer.instance.ad::isAdReady);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", "v1");

        VideoPlayerActivity first = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent shown = shadowOf(first).getNextStartedActivity();
        assertEquals(AdFamilyActivity.class.getName(), shown.getComponent().getClassName());
        AdFamilyActivity ad = Robolectric.buildActivity(AdFamilyActivity.class, shown).setup().get();
        // The show must stamp last_time_show_video_player with the current time, within 5 s.
        assertTrue(System.currentTimeMillis() - AdPrefs.instance.prefs.getLong("last_time_show_video_player", 0) < 5000);
        // Runs 6 s of posted main-looper work before the close button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The id is looked up by name at run time, from the resources merged into the app.
        ad.findViewById(ad.getResources().getIdentifier("ad_family_close_button", "id", ad.getPackageName())).performClick();
        // Waits for the next ad, so only the time gap can hold back the second open, not a missing
        // ad.
        await(PlayerTimer.instance.ad::isAdReady);

        VideoPlayerActivity second = Robolectric.buildActivity(VideoPlayerActivity.class, open).setup().get();
        // After 30 s nothing may start; 15 s more makes 45 s since the second open alone, which
        // passes the gap whether it is counted from there or from the earlier show, so the ad must
        // start then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertNull(shadowOf(second).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(AdFamilyActivity.class.getName(), shadowOf(second).getNextStartedActivity().getComponent().getClassName());
    }
}
