/*
 * Checks that AppOpenManager, built with an AdConfig that lists Activity as watched, requests an
 * app-open ad at once and again when a watched activity resumes after an earlier request ended
 * without an ad. Idling the main looper lets the pending request finish, after which appOpenAd
 * stays null and loader.request.current is cleared.
 */
package app.open;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import openad.AppOpenAd;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppOpenManagerTest {

    @Test
    public void returningToAWatchedActivityAsksForAnAppOpenAdAgainAfterNoFill() {
        Application app = ApplicationProvider.getApplicationContext();
        AppOpenManager manager = new AppOpenManager(app, new AdConfig("{\"fan\":\"1_2\",\"admob\":\"ca-app-pub-1/2\"}",
                Collections.emptyList(), Collections.singletonList(Activity.class)));
        assertTrue(manager.loader.request.current instanceof AppOpenAd);
        // Once the looper runs, the finished request leaves appOpenAd unset and current null,
        // which frees the slot for a new request.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
        assertNull(manager.loader.request.current);

        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // A pause followed by a resume of a watched class is what triggers the second request.
        activity.pause().resume();

        assertTrue(manager.loader.request.current instanceof AppOpenAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.appOpenAd);
    }
}
