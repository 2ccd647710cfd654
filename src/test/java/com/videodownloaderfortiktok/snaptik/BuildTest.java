/*
 * Checks that the built app is wired as the merged manifest declares: the Application class
 * Robolectric creates, the launcher activity, the target SDK, and a non-empty app name read
 * through the generated R.
 */
package com.videodownloaderfortiktok.snaptik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Smoke test of the build: merged manifest, resources apk and R. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {
    @Test
    public void manifestAndResources() {
        Context c = RuntimeEnvironment.getApplication();
        // The first check reads the manifest's declaration and the next one the class actually
        // created, so both have to match.
        assertEquals("com.example.tiktok.BaseApplication", c.getApplicationInfo().className);
        assertEquals("com.example.tiktok.BaseApplication", c.getClass().getName());
        // Resolving MAIN plus LAUNCHER within the app's own package finds the activity that the
        // launcher icon opens.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(c.getPackageName());
        ResolveInfo ri = c.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.example.tiktok.activities.SplashActivity", ri.activityInfo.name);
        assertEquals(34, c.getApplicationInfo().targetSdkVersion);
        assertFalse(c.getString(R.string.app_name).isEmpty());
    }
}
