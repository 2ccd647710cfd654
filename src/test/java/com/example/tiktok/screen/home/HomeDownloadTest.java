/*
 * Drives the Home screen end to end against a local catch server and checks several outcomes. A
 * no-watermark download completes, its logo is cut out of the picture, and the frame size and
 * duration stay the same. The cover file is saved, and the completion notification opens the
 * Downloads tab. A confirmed delete removes the file. Frames are compared with ffprobe and ffmpeg
 * run through TestSupport.run, so both tools must be runnable where the test runs.
 */
package com.example.tiktok.screen.home;

import static com.example.tiktok.TestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.dralabex.manager.TikDownloadManagerImplTest;
import app.ui.common.DownloadPaths;
import catchserver.CatchServers;
import com.example.tiktok.BaseApplication;
import com.example.tiktok.TestSupport;
import com.example.tiktok.activities.MainActivity;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.util.function.BooleanSupplier;

import model.DownloadInfo;
import model.DownloadStatus;
import navigation.AppNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import download.TestMediaServer;

/**
 * From the Home card: the no-watermark download of a page the app reads itself (no clean link, so the item carries
 * the logo) ends with the logo removed at the final path and the card done; the cover is saved; the notification's
 * tap opens the Downloads tab; delete, once confirmed, removes the file and the card shows the download button again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TikDownloadManagerImplTest.MediaScanner.class)
public class HomeDownloadTest {

    @Test
    public void cardDownloadRemovesTheLogoSavesTheCoverAndTheNotificationOpensDownloads() throws Exception {
        // Port 0 is passed in and the real port is read back from site.port() for every URL.
        CatchServers.Site site = new CatchServers.Site(0, "7001");
        String media = "http://127.0.0.1:" + site.port() + "/media/7001/video.mp4";
        Application app = RuntimeEnvironment.getApplication();
        // Storage permissions are granted up front so the download and cover save can write files.
        shadowOf(app).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Presses agree on the dialog shown at launch before the link field is used.
        ShadowDialog.getLatestDialog().findViewById(R.id.agree_btn).performClick();
        View root = controller.get().getWindow().getDecorView();
        await(() -> root.findViewById(R.id.link_edt) != null);
        ((TextView) root.findViewById(R.id.link_edt)).setText("http://127.0.0.1:" + site.port() + "/www.tiktok.com/@alice/video/7001");
        root.findViewById(R.id.download_btn).performClick();
        await(() -> root.findViewById(R.id.no_watermark_view_group) != null);

        View card = root.findViewById(R.id.no_watermark_view_group);
        // Starts both the no-watermark video and the cover download before waiting on the card's
        // state.
        card.findViewById(R.id.download_btn).performClick();
        root.findViewById(R.id.cover_download_btn).performClick();
        TextView state = card.findViewById(R.id.state_txt);
        await(() -> state.isShown() && state.getText().toString().equals(app.getString(R.string.video_has_been_downloaded)));

        DownloadInfo row = TestMediaServer.call((s, c) -> ((BaseApplication) app).getDownloader().findItem("7001_no_watermark", c));
        assertEquals(DownloadStatus.COMPLETED, row.getState());
        // The row still carries hasLogo after completion; success is shown by the logo file and
        // the "_tmp.mp4" file both being gone from beside the final path.
        assertTrue(row.hasLogo);
        assertFalse(new File(AppNavigator.logoFilePath(row.path)).exists());
        assertFalse(new File(row.path + "_tmp.mp4").exists());
        // Same stream duration, width and height as the source, so logo removal kept the frame
        // geometry.
        assertEquals(probe(media), probe(row.path));
        byte[] before = grayFrame(media);
        byte[] after = grayFrame(row.path);
        // Strip x 10–40, y 8–14 (180 pixels) must differ from the source by more than 20 gray
        // levels on average, which is where the logo was. A larger area lower down must differ by
        // less than 3, meaning the rest of the picture is untouched.
        assertTrue(meanDiff(before, after, 10, 8, 40, 14) > 20);
        assertTrue(meanDiff(before, after, 40, 100, 140, 220) < 3);
        // The cover is expected once in the image directory under a "7001_cover" prefix and must
        // not be empty.
        File[] covers = DownloadPaths.helper.getImageDirectory().listFiles((dir, name) -> name.startsWith("7001_cover"));
        assertEquals(1, covers.length);
        assertTrue(covers[0].length() > 0);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is the item id's hashCode.
        Notification notification = shadowOf(notifications).getNotification("7001_no_watermark".hashCode());
        // Delivers the saved intent of the notification's PendingIntent to the running activity as
        // a new intent.
        controller.newIntent(shadowOf(notification.contentIntent).getSavedIntent());
        ViewPager pager = root.findViewById(R.id.view_pager);
        // Page 1 of the pager is expected to be the Downloads tab.
        await(() -> pager.getCurrentItem() == 1);

        card.findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // After the confirm, the file must vanish and the card must show its download button
        // again.
        await(() -> !new File(row.path).exists() && card.findViewById(R.id.download_btn).isShown());
        site.stop();
    }

    /**
     * Waits up to 60 s, long enough for network, ffmpeg work and looper steps.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        TestSupport.await(done, 60_000);
    }

    /**
     * Outputs the video stream's width, height and duration as one CSV line, trimmed so two files
     * compare as plain strings.
     */
    private static String probe(String file) throws Exception {
        return new String(run("ffprobe", "-v", "error", "-select_streams", "v", "-show_entries", "stream=duration,width,height", "-of", "csv=p=0", file)).trim();
    }

    /**
     * Raw 8-bit gray pixels, one byte each in row order, from the first frame only.
     */
    private static byte[] grayFrame(String file) throws Exception {
        return run("ffmpeg", "-v", "error", "-i", file, "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    /**
     * Mean absolute gray difference over x0..x1-1 by y0..y1-1. Rows are indexed with a width of
     * 180, so both frames must be 180 pixels wide. For example, pixel (10, 8) is index 8*180+10 =
     * 1450.
     */
    private static double meanDiff(byte[] a, byte[] b, int x0, int y0, int x1, int y1) {
        long sum = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                // Masking with 0xff reads each byte as 0–255 instead of a signed value.
                sum += Math.abs((a[y * 180 + x] & 0xff) - (b[y * 180 + x] & 0xff));
            }
        }
        // Divides by the rectangle's area, for example (40-10)*(14-8) = 180 for the logo strip.
        return (double) sum / ((x1 - x0) * (y1 - y0));
    }
}
