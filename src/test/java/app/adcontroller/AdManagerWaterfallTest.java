/*
 * Drives AdManager's interstitial sequence one main-looper task at a time. It checks that the
 * current controller follows the order of the parsed ad-unit map, and that the listener hears
 * exactly one failure once the last network is done. The map includes an unknown key, which
 * produces no step in the sequence.
 */
package app.adcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import adlistener.AdListener2;
import ads.interstitial.AdMobInterstitialAd;
import ads.interstitial.FanInterstitialAd;
import ads.interstitial.MintegralInterstitialAd;
import app.util2.AdUnitParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdManagerWaterfallTest {

    @Test
    public void triesEachConfiguredNetworkInOrderThenReportsNoFillOnce() {
        AdManager manager = new AdManager(ApplicationProvider.getApplicationContext());
        // Key order is admob, unknown, fan, mintegral. Because the unknown entry gets no
        // controller, a single task moves from the AdMob controller straight to the Fan one.
        manager.adList = AdUnitParser.parse("{\"admob\":\"ca-app-pub-1/2\",\"unknown\":\"x\",\"fan\":\"123_456\",\"mintegral\":\"789\"}");
        int[] failures = {0};
        manager.listener = new AdListener2() {
            @Override
            public void onAdFailedToLoad() {
                failures[0]++;
            }
        };

        // Right after releaseAll the first controller is already current, before any looper task
        // has run.
        manager.releaseAll();
        assertTrue(manager.controllers.current instanceof AdMobInterstitialAd);
        // Each runOneTask runs exactly one queued task, so the test can observe each controller in
        // turn.
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(manager.controllers.current instanceof FanInterstitialAd);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertTrue(manager.controllers.current instanceof MintegralInterstitialAd);
        // No failure is reported while a network remains to try.
        assertEquals(0, failures[0]);
        shadowOf(Looper.getMainLooper()).runOneTask();

        // After the third network the current controller is cleared and onAdFailedToLoad fires
        // once for the whole sequence, not once per network.
        assertNull(manager.controllers.current);
        assertEquals(1, failures[0]);
        assertFalse(manager.isAdReady());
    }
}
