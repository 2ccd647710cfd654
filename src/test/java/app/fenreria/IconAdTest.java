/*
 * Starts MainActivity with SDK keys and a float icon unit of 101, all supplied as remoteconfig
 * system properties, plus an AdServer reached through fenreria.hosts. It then follows the icon ad
 * from the query to the shown image, the click, and the stats upload that happens in the
 * background. The banner view and its container are reached through fields of FenreRiaManager and
 * AdFlyBannerManager. Properties are set once per class and the server once per test, and keys()
 * resets the SDK singletons before any test runs.
 */
package app.fenreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adserver.AdServer;
import android.content.Intent;
import app.offline.StatsReporter;
import banner.AdFlyBannerManager;
import banner.BannerView;
import com.example.tiktok.activities.MainActivity;
import fenreria.sdk.SdkInitTest;
import fenreria.sdk.SdkManager;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * From the app's start: the in-house SDK starts, the floating icon ad is queried, its image loaded and shown on
 * MainActivity, a tap opens the landing page; going to the background uploads the SDK's stats.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class IconAdTest {
    private AdServer server;

    @BeforeClass
    public static void keys() {
        System.setProperty("remoteconfig.dralabex_v3_fenreria_app_key", "app-key");
        System.setProperty("remoteconfig.dralabex_v3_fenreria_app_secret", "secret");
        System.setProperty("remoteconfig.dralabex_v3_fenreria_float_icon_unit", "101");
        // the SDK's singletons outlive a test in Robolectric's sandbox
        SdkManager.SdkHolder.instance.application = null;
        SdkManager.SdkHolder.instance.initialized = false;
        StatsReporter.instance = null;
    }

    @AfterClass
    public static void clearKeys() {
        // Rebuilds the same three property names that keys() set, so each one is cleared.
        for (String key : new String[]{"app_key", "app_secret", "float_icon_unit"}) {
            System.clearProperty("remoteconfig.dralabex_v3_fenreria_" + key);
        }
    }

    @Before
    public void startServer() throws Exception {
        server = new AdServer().start();
        System.setProperty("fenreria.hosts", server.hostsSetting());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("fenreria.hosts");
    }

    @Test
    public void iconShowsOnMainAndStatsGoUpInTheBackground() throws Exception {
        // setup() drives the activity through create, start and resume, so the SDK and the icon
        // query begin from the activity's normal start.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AdFlyBannerManager banner = (AdFlyBannerManager) FenreRiaManager.instance.service.bannerAdManager;
        BannerView bannerView = (BannerView) banner.bannerView;
        // The poll continues until the icon view has a drawable and exactly one impression for
        // unit 101 has been recorded.
        SdkInitTest.await(() -> bannerView.iconView.getDrawable() != null && server.count("GET /track/imp/101") == 1);
        // The icon's container layout is added straight to the activity's decor view.
        assertSame(main.get().getWindow().getDecorView(), banner.container.layout.getParent());
        // The query carries the unit as its widgetId parameter.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("GET /api/ig/sdk/query?") && r.contains("widgetId=101")));
        // The icon image is fetched exactly once.
        assertEquals(1, server.count("GET /asset/icon101.png"));

        bannerView.iconView.performClick();
        // The tap starts an activity whose link extra is the landing page on the same server.
        Intent page = shadowOf(main.get().getApplication()).getNextStartedActivity();
        assertEquals(server.httpBase() + "/page/landing101.html", page.getStringExtra("link"));
        // Click tracking is awaited on its own and must also be counted exactly once.
        SdkInitTest.await(() -> server.count("GET /track/click/101") == 1);

        // Pausing and stopping the only activity puts the app in the background. The first stats
        // report sent after that must mention sdkInitialization.
        main.pause().stop();
        SdkInitTest.await(() -> !server.stats.isEmpty());
        assertTrue(server.stats.get(0), server.stats.get(0).contains("sdkInitialization"));
    }
}
