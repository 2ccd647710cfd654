/*
 * Checks a repeat launch. The first-run flag is cleared and a splash ad unit is set for three
 * networks that never fill, yet the splash screen still starts the main activity and finishes.
 */
package com.example.tiktok.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.review.PreferenceStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private static final String UNIT = "remoteconfig.dralabex_v3_native_splash_ad_unit";

    @After
    public void clearUnit() {
        // Clearing the property keeps the splash ad unit out of later tests.
        System.clearProperty(UNIT);
    }

    @Test
    public void secondLaunchGoesOnToMainWhenNoNetworkFillsTheSplashAd() {
        System.setProperty(UNIT, "{\"admob\":\"ca-app-pub-1/2\",\"fan\":\"123_456\",\"mintegral\":\"789\"}");
        // commit writes synchronously, so the splash screen sees the flag when it starts.
        PreferenceStore.sharedPreferences.edit().putBoolean("IS_THE_FIRST_GO_TO_APP", false).commit();

        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        Application app = ApplicationProvider.getApplicationContext();
        // The launch is read from the application's shadow.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
    }
}
