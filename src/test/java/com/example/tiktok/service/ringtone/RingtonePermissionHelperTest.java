/*
 * Covers RingtonePermissionHelper in both states of the WRITE_SETTINGS app op, set through the
 * AppOps shadow. When the op is denied, the helper must show a dialog and open system settings for
 * a result. It must then run the action on the next resume after the op is granted, and not on
 * later resumes. When the op is already allowed, the action runs during start and no dialog is
 * showing.
 */
package com.example.tiktok.service.ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.videodownloaderfortiktok.snaptik.R;

import java.time.Duration;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** WRITE_SETTINGS not yet granted: dialog, system settings screen, grant, back -> the ringtone action runs once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingtonePermissionHelperTest {
    @Test
    public void runsActionAfterGrant() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        // The theme is set before setup so it applies when the activity is created.
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        Fragment fragment = new Fragment();
        // The helper is given a fragment, so the fragment is attached synchronously with commitNow
        // before start.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "share").commitNow();
        setCanWrite(activity, false);
        // A one-element array gives the lambda a counter it can change.
        int[] calls = {0};

        RingtonePermissionHelper.Companion.start(fragment, () -> {
            calls[0]++;
            return Unit.INSTANCE;
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        // Settings must be opened for a result with request code 1001.
        assertEquals(1001, settings.requestCode);

        controller.pause().stop();
        setCanWrite(activity, true);
        // Granting while the activity is stopped and idling for a second must not run the action;
        // it waits for the return to the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, calls[0]);
        controller.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();

        // The first resume after the grant runs the action exactly once.
        assertEquals(1, calls[0]);
        controller.pause().stop().restart().resume();
        // A further stop and resume must not run it again.
        assertEquals(1, calls[0]);
    }

    @Test
    public void alreadyGrantedRunsAtOnce() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "share").commitNow();
        setCanWrite(activity, true);
        boolean[] called = {false};

        RingtonePermissionHelper.Companion.start(fragment, () -> {
            called[0] = true;
            return Unit.INSTANCE;
        });

        assertTrue(called[0]);
        // Passes when no dialog was ever shown or the latest one is not showing.
        assertFalse(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Denial uses MODE_ERRORED rather than MODE_IGNORED; the test expects the helper to treat it
     * as not granted.
     */
    private static void setCanWrite(Context context, boolean allowed) {
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                context.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }
}
