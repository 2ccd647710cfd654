/*
 * Runs every action of the share-audio sheet on one downloaded audio row. Playback starts on its
 * own and drives the progress ring. The sheet then sets the audio as ringtone, copies the caption,
 * shares through the file provider and deletes after a confirm. The test first creates the file,
 * registers a fake duration, inserts the row, and registers the file and media providers. The
 * sheet is then shown with arguments naming the row.
 */
package com.example.tiktok.screen.share.audio;

import static com.example.tiktok.TestSupport.await;
import static com.example.tiktok.TestSupport.insert;
import static com.example.tiktok.TestSupport.show;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.provider.MediaStore;

import app.dralabex.manager.TikDownloadManagerImplTest;
import com.example.tiktok.service.share.ShareFileProvider;
import com.example.tiktok.ui.audio.CircleProgressView;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.nio.file.Files;

import model.DownloadInfo;
import ringtone.RingtoneSetterTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The share-audio sheet: auto-play with progress, set as ringtone, copy caption, share, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TikDownloadManagerImplTest.MediaScanner.class)
public class ShareAudioFragmentTest {
    @Test
    public void sheetActions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The share action's content URI must resolve through this provider.
        Robolectric.buildContentProvider(ShareFileProvider.class).create();
        File audio = new File(app.getFilesDir(), "a1.mp3");
        Files.write(audio.toPath(), new byte[512]);
        // Registers a 3000 ms duration so the shadow media player can prepare and play the empty
        // file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        // The row's id "a1" matches the sheet's audioId argument, and its path points at the file
        // above.
        insert(new DownloadInfo("a1", 1, "alice", "", "a song", "", 3, "http://x/1", audio.getPath(), true, false, 1000));
        // The ringtone setter writes through this provider registered under the MediaStore
        // authority.
        Robolectric.setupContentProvider(RingtoneSetterTest.MediaProvider.class, MediaStore.AUTHORITY);

        ShareAudioFragment sheet = new ShareAudioFragment();
        Bundle args = new Bundle();
        args.putString("audioId", "a1");
        args.putBoolean("autoPlay", true);
        show(sheet, args, "a song");
        CircleProgressView progress = sheet.requireView().findViewById(R.id.progress);
        // A sweep past 60 degrees shows that auto-play is advancing the ring; its max must equal
        // the 3000 ms duration.
        await(() -> progress.sweepAngle > 60);
        assertEquals(3000, progress.max);

        // WRITE_SETTINGS is allowed beforehand, so the set button runs without the permission
        // dialog.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(),
                app.getPackageName(), AppOpsManager.MODE_ALLOWED);
        sheet.requireView().findViewById(R.id.set_btn).performClick();
        // The default ringtone is expected to become row 7 of the external audio table.
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));

        sheet.requireView().findViewById(R.id.copy_btn).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("a song", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        sheet.requireView().findViewById(R.id.share_btn).performClick();
        // The started activity is a chooser; the real send intent is its EXTRA_INTENT.
        Intent send = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // Reading the shared URI must yield all 512 bytes of the file.
        assertEquals(512, app.getContentResolver().openInputStream(stream).readAllBytes().length);

        sheet.requireView().findViewById(R.id.delete_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Delete needs the dialog's ok; the wait ends once the file is gone and the sheet is
        // detached.
        await(() -> !audio.exists() && !sheet.isAdded());
        assertFalse(audio.exists());
    }
}
