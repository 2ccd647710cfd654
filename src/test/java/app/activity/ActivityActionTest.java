/*
 * Checks that ActivityAction runs its wrapped action only after queued main-looper work drains,
 * and only when invoked with true. It also checks that the action still runs once no rewarded unit
 * is configured at all. The unit is supplied as a JSON map from network name to unit id in a
 * system property, which @After clears.
 */
package app.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ActivityActionTest {
    /**
     * The system property named after the remote-config key for the rewarded unit.
     */
    private static final String UNIT = "remoteconfig.dralabex_v3_rewarded_ad_unit";

    @After
    public void clearUnit() {
        System.clearProperty(UNIT);
    }

    @Test
    public void rewardedGateRunsTheActionWhenNoNetworkHasAnAd() {
        System.setProperty(UNIT, "{\"admob\":\"ca-app-pub-1/2\",\"fan\":\"1_2\",\"mintegral\":\"3\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        int[] runs = {0};
        ActivityAction gate = new ActivityAction(() -> {
            runs[0]++;
            return Unit.INSTANCE;
        }, activity);

        gate.invoke(false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs[0]);

        gate.invoke(true);
        // The count is still 0 right after invoke(true), so the action is not run inline; it runs
        // only once the looper idles.
        assertEquals(0, runs[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs[0]);

        // With the property removed, invoke(true) still leads to one more run, which takes the
        // count from 1 to 2.
        System.clearProperty(UNIT);
        gate.invoke(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, runs[0]);
    }
}
