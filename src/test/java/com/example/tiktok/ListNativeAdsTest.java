/*
 * Launches the main activity with ad unit settings for two native placements, supplied as system
 * properties. It checks from the log that each placement asks three ad networks in a fixed order
 * and gets no fill. Afterwards the Home screen still has its link field, and the empty-state slot
 * holds a hidden native ad view.
 */
package com.example.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import app.ads3.NativeAdView2;
import com.example.tiktok.activities.MainActivity;
import com.videodownloaderfortiktok.snaptik.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** Native ads in the Home list and the Downloads empty state: every network is asked in order, nothing fills, the screens keep their own rows and hide the ad slot. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListNativeAdsTest {
    private static final List<String> KEYS = Arrays.asList("native_home", "native_video_list");

    @After
    public void clearUnits() {
        // Clearing the properties keeps these ad units out of later tests in the same JVM.
        KEYS.forEach(key -> System.clearProperty("remoteconfig.dralabex_v3_" + key + "_ad_unit"));
    }

    @Test
    public void listsAskEachNetworkInOrderAndLeaveTheAdSlotsEmpty() {
        // Each placement gets one id per network: a letter prefix plus the key, e.g. a-native_home
        // for the first network of native_home.
        KEYS.forEach(key -> System.setProperty("remoteconfig.dralabex_v3_" + key + "_ad_unit",
                "{\"admob\":\"a-" + key + "\",\"fan\":\"f-" + key + "\",\"mintegral\":\"m-" + key + "\"}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        for (String key : KEYS) {
            List<String> asked = new ArrayList<>();
            ShadowLog.getLogs().stream().filter(log -> log.msg.endsWith("-" + key + ": no fill"))
                    .forEach(log -> asked.add(log.tag + " " + log.msg.substring(0, log.msg.indexOf('-'))));
            assertEquals(Arrays.asList("Ads native a", "FBAudienceNetwork native f", "MBridge native m"), asked.subList(0, 3));
        }
        assertNotNull(main.findViewById(R.id.link_edt));
        View slot = ((ViewGroup) main.findViewById(R.id.native_empty)).getChildAt(0);
        assertEquals(NativeAdView2.class, slot.getClass());
        assertEquals(View.GONE, slot.getVisibility());
    }
}
