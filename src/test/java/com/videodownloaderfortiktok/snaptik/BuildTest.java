package com.videodownloaderfortiktok.snaptik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import java.io.InputStream;
import java.util.Properties;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.w3c.dom.Element;

/** Smoke test of the build: merged manifest, resources apk and R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // until com.example.tiktok.BaseApplication compiles
public class BuildTest {
    @Test
    public void manifestAndResources() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(c.getPackageName());
        ResolveInfo ri = c.getPackageManager().resolveActivity(launcher, 0);
        assertEquals("com.example.tiktok.activities.SplashActivity", ri.activityInfo.name);
        assertEquals(34, c.getApplicationInfo().targetSdkVersion);
        assertFalse(c.getString(R.string.app_name).isEmpty());
        // @Config(application) overrides applicationInfo.className, so read it from the merged manifest
        Properties p = new Properties();
        try (InputStream in = getClass().getResourceAsStream("/com/android/tools/test_config.properties")) { p.load(in); }
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        Element app = (Element) f.newDocumentBuilder().parse(p.getProperty("android_merged_manifest")).getElementsByTagName("application").item(0);
        assertEquals("com.example.tiktok.BaseApplication", app.getAttributeNS("http://schemas.android.com/apk/res/android", "name"));
    }
}
