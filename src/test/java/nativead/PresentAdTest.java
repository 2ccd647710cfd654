/*
 * Wires a real activity and an AdManager with a native ad unit list into the MainAdHolder
 * singleton, then taps PresentAd. The test checks that the user sees the failure toast when no ad
 * fills.
 */
package nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import ads.MainAdHolder;
import ads2.AdManager;
import adunit.AdUnit;
import app.offline.ViewTypes;
import app.util2.AdUnitParser;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PresentAdTest {

    @Test
    public void tapOnPresentRunsTheTriggerWaterfallAndToastsWhenNothingFills() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager trigger = new AdManager(activity);
        trigger.adListsByUnit = new HashMap<>();
        // The unit list is parsed from a JSON map of network names to ad unit ids.
        trigger.adListsByUnit.put(AdUnit.NATIVE, AdUnitParser.parse("{\"admob\":\"ca-app-pub-1/2\",\"fan\":\"123_456\"}"));
        trigger.maxRetries = ViewTypes.SHOW_NATIVE;
        MainAdHolder.instance.activityRef = new WeakReference<>(activity);
        MainAdHolder.instance.adManager = trigger;

        // Any view works as the click source. Idling the main looper then runs whatever the click
        // posts, up to and including the toast.
        PresentAd.instance.onClick(new View(activity));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(com.videodownloaderfortiktok.snaptik.R.string.ad_matrix_fail_to_load_sponsor),
                ShadowToast.getTextOfLatestToast());
    }
}
