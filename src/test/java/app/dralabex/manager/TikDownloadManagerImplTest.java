/*
 * Exercises TikDownloadManagerImpl end to end against TestMediaServer: add, pause and resume
 * through updateFile, the completion notification, reading rows back through a second instance,
 * and delete. Suspend functions are run from Java through TestMediaServer.call, which hands the
 * lambda a continuation, and state changes are awaited by polling findItem. The shadowed media
 * scanner completes every scanned path with a null Uri.
 */
package app.dralabex.manager;

import static download.TestMediaServer.await;
import static download.TestMediaServer.call;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;

import androidx.activity.ComponentActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import app.util2.TempFilesKt;
import download.TestMediaServer;
import kotlinx.coroutines.flow.FlowKt;
import model.DownloadInfo;
import model.DownloadStatus;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** The download job: enqueue, progress notification, pause, resume with Range, the row after a restart, delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = TikDownloadManagerImplTest.MediaScanner.class)
public class TikDownloadManagerImplTest {
    /** The system media scanner answers every scan; Robolectric's records it only. An unindexed file has no Uri. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        /**
         * Replaces scanFile so that each callback runs synchronously, before the scan call
         * returns.
         */
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            for (String path : paths) {
                callback.onScanCompleted(path, null);
            }
        }
    }

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void downloadsPausesResumesListsAfterRestartAndDeletes() throws Exception {
        TestMediaServer server = new TestMediaServer();
        // A 40 ms delay per chunk slows the transfer enough for the test to catch it mid-download
        // and pause it.
        server.chunkDelayMs = 40;
        Application app = RuntimeEnvironment.getApplication();
        String id = "7001_no_watermark";
        File target = new File(folder.getRoot(), id + ".mp4");
        TikDownloadManagerImpl manager = new TikDownloadManagerImpl(app);
        manager.add(new DownloadRepository.Input(id, server.url("7001"), target.getPath(), "alice", "", "a caption", "", 12, false, false, ""));

        // The test waits for PROGRESS with a positive offset, so some bytes exist to resume from.
        await(() -> {
            DownloadInfo info = find(manager, id);
            return info != null && info.getState() == DownloadStatus.PROGRESS && info.offset > 0;
        });
        DownloadInfo running = find(manager, id);
        // Calling updateFile on a running row pauses it, and calling it again on the paused row
        // below resumes it, so the same call toggles the state.
        call((scope, c) -> manager.updateFile(running, "", c));
        await(() -> find(manager, id).getState() == DownloadStatus.PAUSED);
        // While the download is paused, its bytes sit in the temp file for the id, and the target
        // file does not exist yet.
        long partial = TempFilesKt.getTempFile(app, id).length();
        assertTrue(partial > 0 && partial < server.body.length);
        assertFalse(target.exists());

        // Removing the delay lets the resumed transfer finish quickly.
        server.chunkDelayMs = 0;
        DownloadInfo paused = find(manager, id);
        call((scope, c) -> manager.updateFile(paused, "", c));
        await(() -> find(manager, id).getState() == DownloadStatus.COMPLETED);
        assertArrayEquals(server.body, Files.readAllBytes(target.toPath()));
        // The resume request starts at the temp file's length. For example, a 250000-byte partial
        // of a 600000-byte body is requested as bytes=250000-600000.
        assertTrue(server.ranges.toString(), server.ranges.contains("bytes=" + partial + "-" + server.body.length));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals("notification_action", tap.getAction());
        assertEquals(id, tap.getStringExtra("download_id"));

        // A new instance on the same application still sees the completed row, including the
        // caption passed in the Input, so rows outlive the manager object that wrote them.
        TikDownloadManagerImpl restarted = new TikDownloadManagerImpl(app);
        // FlowKt.first suspends until observeAll emits once, then returns that first list.
        List<DownloadInfo> rows = call((scope, c) -> FlowKt.first(restarted.observeAll(), c));
        assertEquals(1, rows.size());
        assertEquals(DownloadStatus.COMPLETED, rows.get(0).getState());
        assertEquals("a caption", rows.get(0).caption);

        // delete takes an activity, so a real ComponentActivity is built and set up through
        // Robolectric.
        ComponentActivity activity = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        restarted.delete(activity, rows.get(0));
        // Deletion removes both the file and the row; the test polls because neither is gone
        // immediately.
        await(() -> !target.exists() && find(restarted, id) == null);
        server.stop();
    }

    /**
     * Runs the suspend findItem to completion from Java. It returns null when no row has the id,
     * which the await checks above rely on.
     */
    private static DownloadInfo find(TikDownloadManagerImpl manager, String id) {
        return call((scope, c) -> manager.findItem(id, c));
    }
}
