/*
 * Starts the local AdServer and points the SDK at it through the fenreria.hosts property. It then
 * sets SdkManager's singleton to initialized with a fresh config, rather than going through the
 * SDK's start-up. An InteractiveAdView attached to an activity loads an ad. The test waits for
 * onAdLoadFailed, then checks the error's text and that the icon has no drawable.
 */
package app.fenreria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import adserver.AdServer;
import android.app.Activity;
import app.interactive.InteractiveAdView;
import app.interactive.MoreClickHandler;
import fenreria.sdk.SdkConfig2;
import fenreria.sdk.SdkInitTest;
import fenreria.sdk.SdkManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import sdk.AdError;

/** The icon ad's query fails: the server's no-fill code and message reach the ad view's listener, and no icon shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class IconAdErrorTest {
    @Test
    public void noFillReachesTheListener() throws Exception {
        AdServer server = new AdServer().start();
        System.setProperty("fenreria.hosts", server.hostsSetting());
        // The singleton persists between tests in the sandbox, so its config and initialized flag
        // are set directly here.
        SdkManager sdk = SdkManager.SdkHolder.instance;
        sdk.config = new fenreria.sdk.SdkConfig();
        sdk.initialized = true;
        SdkConfig2.SdkConfigHolder.instance.styleWids = null;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InteractiveAdView view = new InteractiveAdView(activity);
        activity.setContentView(view);
        List<AdError> errors = new ArrayList<>();
        view.setAdListener(new MoreClickHandler() {
            public void onAdShowFailed(AdError error) { }
            public void onAdShowed() { }
            public void onAdClicked() { }
            public void onAdLoaded() { }
            public void onAdLoadFailed(AdError error) { errors.add(error); }
            public void onAdClosed() { }
        });
        view.setRandomIconMode(false);
        view.loadAd(0, 0, true, "house");
        // The server and the property are torn down before the assertions, so a failing assertion
        // does not leave them in place for later tests.
        SdkInitTest.await(() -> !errors.isEmpty());
        server.stop();
        System.clearProperty("fenreria.hosts");

        // The expected text is AdError's string form of the code and message the server sends.
        assertEquals("code: 3003, message: no fill", errors.get(0).toString());
        // A null drawable shows that no icon image was set after the failure.
        assertNull(view.getIconView().getDrawable());
    }
}
