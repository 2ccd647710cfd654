/*
 * Drives the storage-permission flow behind the auto-download switch in SettingsPopup.
 * denyThenOpenSettings clicks the switch, denies both requested permissions, accepts the follow-up
 * dialog and checks that the app-details settings screen was opened for this package. Each test
 * then grants or withholds the permissions and advances the main looper. AUTO_DOWNLOAD in
 * PreferenceStore must end up set only when the grant arrives while the app is still waiting. The
 * cases cover a grant seen while in settings, a grant seen on return, and a return without a
 * grant, which ends the wait.
 */
package app.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;

import app.review.PreferenceStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import settings.SettingsPopup;

@RunWith(RobolectricTestRunner.class)
public class PermissionSettingsFlowTest {
    /**
     * Built per test instance, so each test starts with a fresh, resumed activity.
     */
    private final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final AppCompatActivity activity = controller.get();

    /** Turns auto-download on, refuses storage for good and taps the dialog's OK (settings). */
    private String[] denyThenOpenSettings() {
        SettingsPopup popup = new SettingsPopup(activity);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        popup.binding.autoDownloadBtn.performClick();
        // The click must have requested permissions; that request supplies the code and names sent
        // back below.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both results are DENIED, the path that leads to the settings dialog instead of turning
        // auto-download on.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the OK click posted, so the settings intent exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + activity.getPackageName(), settings.getDataString());
        return request.requestedPermissions;
    }

    @Test
    public void storageGrantedInSettingsBringsTheAppBackAndEnablesAutoDownload() {
        String[] permissions = denyThenOpenSettings();
        // One second of looper time without a grant must leave the preference unset.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(PreferenceStore.sharedPreferences.contains("AUTO_DOWNLOAD"));
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With the grant in place, the next started activity brings this activity's class back to
        // the front.
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getClass().getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_REORDER_TO_FRONT) != 0);
        assertTrue(PreferenceStore.sharedPreferences.getBoolean("AUTO_DOWNLOAD", false));
    }

    @Test
    public void storageGrantedInSettingsAndBackBeforeThePollEnablesAutoDownload() {
        String[] permissions = denyThenOpenSettings();
        // The grant is made while the activity is stopped, and the activity resumes before more
        // looper time passes, so the grant has to be noticed on return.
        controller.pause().stop();
        shadowOf(activity.getApplication()).grantPermissions(permissions);
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(PreferenceStore.sharedPreferences.getBoolean("AUTO_DOWNLOAD", false));
    }

    @Test
    public void comingBackWithoutTheGrantStopsWaitingAndLeavesAutoDownloadOff() {
        denyThenOpenSettings();
        // Returning without the grant ends the wait, so the grant made afterwards is never picked
        // up.
        controller.pause().stop().restart().start().resume();
        shadowOf(activity.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The next started intent is still a settings one, not a return to this activity.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(PreferenceStore.sharedPreferences.contains("AUTO_DOWNLOAD"));
    }
}
