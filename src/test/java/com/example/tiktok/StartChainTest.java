/*
 * Follows a first launch. The splash screen starts the main activity after its delay, and the main
 * activity shows the disclaimer. Agreeing stores the flag, and each bottom tab then switches the
 * pager to its page. Only the splash wait needs real sleeps; the rest advances the looper clock
 * alone.
 */
package com.example.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.review.PreferenceStore;

import com.example.tiktok.activities.MainActivity;
import com.example.tiktok.activities.SplashActivity;
import com.videodownloaderfortiktok.snaptik.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import settings.DisclaimerDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartChainTest {

    @Test
    public void firstLaunchGoesFromSplashToMainWithDisclaimerAndTabs() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        for (int s = 0; s < 3; s++) {
            Thread.sleep(1000); // launchWhenResumed's delay runs on the real-time default executor
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main activity is built from the intent the splash screen started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DisclaimerDialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.agree_btn).performClick();
        // Tapping agree writes the flag at once, before any looper time passes.
        assertTrue(PreferenceStore.sharedPreferences.getBoolean("IS_AGREE_DISCLAIMER", false));
        for (int s = 0; s < 3; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }

        View root = main.getWindow().getDecorView();
        assertNotNull(root.findViewById(R.id.link_edt));
        ViewPager pager = root.findViewById(R.id.view_pager);
        int[] tabs = {R.id.home, R.id.download, R.id.trending, R.id.discover};
        // Tabs are clicked from last to first, so each click moves the pager off its current page.
        // The array order matches the page index.
        for (int i = tabs.length - 1; i >= 0; i--) {
            root.findViewById(tabs[i]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            assertTrue(root.findViewById(tabs[i]).isActivated());
        }
    }
}
