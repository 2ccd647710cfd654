/*
 * Robolectric tests for the settings popup. Each test clicks rows through the popup's binding,
 * then checks the effect outside the popup: PreferenceStore.sharedPreferences, AdPrefs,
 * AppCompatDelegate's process-wide default night mode, the next started intent or the latest
 * dialog. The open helper builds a fresh SettingsPopup on the current activity and shows it at the
 * top end of the window. The first test swaps the plain activity for MainActivity, so that popup
 * comes from the home screen's more button, and later steps reuse that activity. Because the dark
 * mode click closes the popup, each later step opens a new one.
 */
package settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import app.ads.AdPrefs;
import app.dialogs.RateDialog;
import app.dialogs.SendFeedbackDialog;
import app.review.PreferenceStore;

import com.example.tiktok.activities.MainActivity;


import com.videodownloaderfortiktok.snaptik.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;


@RunWith(RobolectricTestRunner.class)
public class SettingsPopupTest {
    /**
     * Starts as a plain AppCompatActivity; the first test replaces it with MainActivity, and
     * open() and the intent checks use whichever one is current.
     */
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // setup() runs create, start and resume, so the window has a decor view for open() to
        // anchor to.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Builds a new popup on every call and shows it in the top-end corner with no offset; the
     * tests click its binding fields rather than searching the view tree.
     */
    private SettingsPopup open() {
        SettingsPopup popup = new SettingsPopup(activity);
        popup.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.END, 0, 0);
        return popup;
    }

    @Test
    public void homeMoreButtonOpensSettingsForDarkModeRateAndFeedback() {
        // commit() writes synchronously, so the flag is stored before MainActivity is built.
        PreferenceStore.sharedPreferences.edit().putBoolean("IS_AGREE_DISCLAIMER", true).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs work posted to the main looper during startup before the more button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.more).performClick();
        Application app = ApplicationProvider.getApplicationContext();
        // The more button creates the popup inside MainActivity, so the test reaches it through
        // the application's latest popup window; the cast fails if that window is not a
        // SettingsPopup.
        SettingsPopup popup = (SettingsPopup) shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertFalse(popup.binding.darkModeSwitch.isChecked());
        // One click on the dark mode row must close the popup, store DARK_MODE true and switch the
        // default night mode to yes, as the next three assertions require.
        popup.binding.darkModeBtn.performClick();
        assertFalse(popup.isShowing());
        assertTrue(PreferenceStore.sharedPreferences.getBoolean("DARK_MODE", false));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Resetting the mode and then building a new MainActivity checks that startup restores
        // night mode from the stored DARK_MODE flag rather than keeping the previous value.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        assertTrue(open().binding.darkModeSwitch.isChecked());

        open().binding.rateBtn.performClick();
        // Each dialog is read as the latest one shown; the sad face must close the rate dialog and
        // leave a SendFeedbackDialog on top.
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.binding.sadBtn.performClick();
        assertFalse(rate.isShowing());
        SendFeedbackDialog feedback = (SendFeedbackDialog) ShadowDialog.getLatestDialog();
        // Two reasons are picked before sending; the body must list them in click order, joined by
        // a comma and a space, e.g. strings A and B give a body starting with "A, B".
        feedback.binding.cantDownloadTxt.performClick();
        feedback.binding.downloadSlowTxt.performClick();
        feedback.binding.sendFeedBackBtn.performClick();
        assertFalse(feedback.isShowing());
        // getNextStartedActivity takes the oldest unread intent started from the current
        // MainActivity, here the send-mail intent.
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        String body = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.startsWith(activity.getString(R.string.cant_download) + ", " + activity.getString(R.string.download_slow)));
        // Besides the reasons, the body must carry the device model and Android version labels.
        assertTrue(body, body.contains("Model : ") && body.contains("Android : "));
        // The feedback path must also record rate_in_version as 1 in AdPrefs.
        assertEquals(1, AdPrefs.getInstance().prefs.getInt("rate_in_version", 0));
    }

    @Test
    public void autoDownloadAsksForStorageFirstAndStoresOnlyWhenGranted() {
        SettingsPopup popup = open();
        popup.binding.autoDownloadBtn.performClick();
        // Checked with contains rather than getBoolean, so a stored false would also fail: nothing
        // may be written before permission is granted.
        assertFalse(PreferenceStore.sharedPreferences.contains("AUTO_DOWNLOAD"));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        Application app = ApplicationProvider.getApplicationContext();
        // The permission is granted in the shadow application and the result is delivered by hand,
        // since Robolectric shows no system prompt; the array holds two grants, one for each
        // permission the test expects in the request.
        shadowOf(app).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertTrue(PreferenceStore.sharedPreferences.getBoolean("AUTO_DOWNLOAD", false));

        // A new popup must show the stored flag, and a second click must turn it off.
        popup = open();
        assertTrue(popup.binding.autoDownloadSwitch.isChecked());
        popup.binding.autoDownloadBtn.performClick();
        // Default true, so the assertion passes only when false is actually written, not when the
        // key is missing.
        assertFalse(PreferenceStore.sharedPreferences.getBoolean("AUTO_DOWNLOAD", true));
    }

    @Test
    public void updatePrivacyFanPageAndDisclaimerRowsOpenTheirPages() {
        // Each row gets a fresh popup, and each getNextStartedActivity call reads the intent from
        // the click just before it, because earlier intents were already taken.
        open().binding.updateBtn.performClick();
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), update.getDataString());
        open().binding.privacyBtn.performClick();
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertTrue(privacy.getDataString().endsWith("privacy_policy.html"));
        open().binding.fanpageBtn.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().startsWith("https://www.facebook.com/"));
        open().binding.disclaimerBtn.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DisclaimerDialog);
    }
}
