/*
 * Runs every action of the share-video sheet on one downloaded video row. The sheet shares through
 * the file provider, copies the caption and reposts to an installed package. It also starts the
 * live wallpaper after the reward dialog and deletes after a confirm. A fake package is installed
 * so the repost intent has a target. ActivityHolder must point at the host activity before the
 * wallpaper button is pressed.
 */
package com.example.tiktok.screen.share.video;

import static com.example.tiktok.TestSupport.await;
import static com.example.tiktok.TestSupport.insert;
import static com.example.tiktok.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ads.ActivityHolder;
import app.dralabex.manager.TikDownloadManagerImplTest;
import app.review.PreferenceStore;
import com.example.tiktok.service.share.ShareFileProvider;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.file.Files;

import model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The share-video sheet on a downloaded video: share, copy caption, repost to the site app, live wallpaper after the reward dialog, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TikDownloadManagerImplTest.MediaScanner.class)
public class ShareVideoFragmentTest {
    @Test
    public void sheetActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Robolectric.buildContentProvider(ShareFileProvider.class).create();
        File video = new File(app.getFilesDir(), "v1.mp4");
        Files.write(video.toPath(), new byte[1024]);
        // The row id "v1" matches the sheet's videoId argument and points at the 1024-byte file.
        insert(new DownloadInfo("v1", 1, "alice", "", "a caption", "", 3, "http://x/1", video.getPath(), false, false, 1000));
        PackageInfo site = new PackageInfo();
        site.packageName = "com.zhiliaoapp.musically";
        // Installs a package under the name the repost button targets, so that button has an app
        // to open.
        shadowOf(app.getPackageManager()).installPackage(site);

        ShareVideoFragment sheet = new ShareVideoFragment();
        Bundle args = new Bundle();
        args.putString("videoId", "v1");
        // show returns the host activity, which the wallpaper step needs later.
        AppCompatActivity activity = show(sheet, args, "a caption");

        sheet.requireView().findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The content URI must use the provider authority and return all 1024 bytes.
        assertEquals("com.videodownloaderfortiktok.snaptik.provider", stream.getAuthority());
        assertEquals(1024, app.getContentResolver().openInputStream(stream).readAllBytes().length);

        sheet.requireView().findViewById(R.id.coppy_text_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a caption", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // Repost must start an intent restricted to the installed package.
        sheet.requireView().findViewById(R.id.re_post_btn).performClick();
        assertEquals("com.zhiliaoapp.musically", shadowOf(app).getNextStartedActivity().getPackage());

        // Set before the wallpaper button so the reward flow has a host activity.
        ActivityHolder.instance.activityRef = new WeakReference<>(activity);
        sheet.requireView().findViewById(R.id.set_live_wallpaper_btn).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(app).getNextStartedActivity().getAction());
        assertEquals(video.getPath(), PreferenceStore.sharedPreferences.getString("WALLPAPER_CURRENT_PATH", null));

        sheet.requireView().findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Delete needs the dialog's ok; the wait ends once the file is gone and the sheet is
        // detached.
        await(() -> !video.exists() && !sheet.isAdded());
        assertFalse(video.exists());
    }
}
