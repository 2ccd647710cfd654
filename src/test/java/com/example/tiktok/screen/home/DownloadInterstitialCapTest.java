/*
 * Checks that the first "download other" request shows an interstitial and holds the download
 * until the ad closes, while a second request soon after skips the ad and queues at once. The test
 * writes the ad unit config into a system property and builds the main activity. It then waits for
 * the ad manager to load and calls the view model's download twice. The stored last-show time ties
 * the two halves together. tearDown clears the property and stops both servers.
 */
package com.example.tiktok.screen.home;

import static download.TestMediaServer.await;
import static download.TestMediaServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import ads.HouseAdServer;
import ads.OtherDownloadAdHolder;
import ads.interstitial.VideoInterstitialAd;
import app.adcontroller.AdManager;
import app.ads.AdPrefs;
import app.download.model.HomeDataInfo;
import com.android.library.adfamily.AdFamilyActivity;
import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainActivity;
import download.TestMediaServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The "download other" interstitial: the three networks answer no fill, the house ad fills; a second download within 45 s skips the ad. */
@RunWith(RobolectricTestRunner.class)
public class DownloadInterstitialCapTest {
    /**
     * Ad unit config key, read from system properties; tearDown clears it so later tests start
     * without it.
     */
    private static final String UNIT = "remoteconfig.dralabex_v3_interstitial_download_other_ad_unit";
    private HouseAdServer house;
    private TestMediaServer media;

    @After
    public void tearDown() {
        System.clearProperty(UNIT);
        house.stop();
        media.stop();
    }

    @Test
    public void firstDownloadWaitsForTheAdSecondWithin45sGoesAtOnce() throws Exception {
        house = new HouseAdServer();
        media = new TestMediaServer();
        // One id per network plus the family "download_other", which the test expects to select
        // the ad screen it later opens.
        System.setProperty(UNIT, "{\"admob\":\"ca-app-pub-1/2\",\"fan\":\"1_2\",\"mintegral\":\"3\",\"family\":\"download_other\"}");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        // Written before the activity is built, so the value is already stored when the app
        // starts.
        AdPrefs.instance.prefs.edit().putInt("rate_in_version", 1).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdManager ad = OtherDownloadAdHolder.instance.adManager;
        // Readiness alone is not enough: the next assertion expects the current controller to be
        // the video interstitial, the house ad the test says fills.
        await(ad::isAdReady);
        assertTrue(ad.controllers.current instanceof VideoInterstitialAd);
        HomeViewModel viewModel = new HomeViewModel(app.getImageRepository(), app.getCatcher(), app.getDownloader(), app);

        viewModel.download(info("7001_watermark"));
        Intent shown = shadowOf(main).getNextStartedActivity();
        assertEquals(AdFamilyActivity.class.getName(), shown.getComponent().getClassName());
        // While the ad is on screen the download must not be in the downloader yet.
        assertFalse(queued(app, "7001_watermark"));
        AdFamilyActivity interstitial = Robolectric.buildActivity(AdFamilyActivity.class, shown).setup().get();
        // The show time is stored when the ad appears; it must lie within 5000 ms of now and is
        // kept to compare after the second download.
        long shownAt = AdPrefs.instance.prefs.getLong("last_time_show_download_other", 0);
        assertTrue(System.currentTimeMillis() - shownAt < 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The close button is looked up by resource name through getIdentifier rather than through
        // a compiled R field.
        interstitial.findViewById(interstitial.getResources().getIdentifier("ad_family_close_button", "id", interstitial.getPackageName())).performClick();
        assertTrue(interstitial.isFinishing());
        // Only after the close click does the first item reach the downloader.
        await(() -> queued(app, "7001_watermark"));

        // Waiting for a reloaded ad means the skip below comes from the time cap, not from having
        // no ad to show.
        await(ad::isAdReady);
        viewModel.download(info("7002_watermark"));
        assertNull(shadowOf(main).getNextStartedActivity());
        await(() -> queued(app, "7002_watermark"));
        // An unchanged show time proves the second download did not count as a new ad display.
        assertEquals(shownAt, AdPrefs.instance.prefs.getLong("last_time_show_download_other", 0));
    }

    /**
     * True once the downloader returns a non-null row for the id, looked up through the call
     * helper.
     */
    private static boolean queued(BaseApplication app, String id) {
        return call((scope, c) -> app.getDownloader().findItem(id, c)) != null;
    }

    /**
     * Points the item's media URL at the test media server's "<id>.mp4".
     */
    private HomeDataInfo info(String id) {
        return new HomeDataInfo(id, "caption", "alice", "", "", media.url(id + ".mp4"), 3, false, false, 0);
    }
}
