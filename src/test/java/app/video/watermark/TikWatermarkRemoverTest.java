/*
 * Cancels a running logo-removal job in TikWatermarkRemover, then checks that the listener saw
 * only started and cancelled and that neither the output nor its _tmp.mp4 file remains. The input
 * is a 20-second 1280x720 test pattern made with the ffmpeg command line, long enough to still be
 * running when cancel is called. The test waits until mobile-ffmpeg reports no executions, then
 * idles the main looper so queued listener calls arrive before the assertions.
 */
package app.video.watermark;

import static com.example.tiktok.TestSupport.await;
import static com.example.tiktok.TestSupport.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Cancelling a logo removal (ffmpeg behind the mobile-ffmpeg stand-in) mid-way; the whole job runs in HomeDownloadTest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TikWatermarkRemoverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    /**
     * onProgress and onQueued are ignored, so events holds only the outcomes compared below.
     */
    private final TaskListener listener = new TaskListener() {
        public void onStarted(RemoveTask task) { events.add("started"); }
        public void onProgress(RemoveTask task) { }
        public void onFailed(RemoveTask task) { events.add("failed"); }
        public void onCompleted(RemoveTask task) { events.add("completed"); }
        public void onCancelled(RemoveTask task) { events.add("cancelled"); }
        public void onQueued(RemoveTask task) { }
    };

    @Test
    public void cancelMidwayLeavesNoTempFile() throws Exception {
        File input = video("long_logo.mp4", "1280x720", 20);
        File output = new File(folder.getRoot(), "long.mp4");
        TikWatermarkRemover remover = new TikWatermarkRemover(RuntimeEnvironment.getApplication(), listener);
        // The task goes straight into the pending list, and startPendingTask then picks it up.
        remover.getPending().add(new RemoveTask("7002", input.getPath(), output.getPath(), "someone"));
        remover.startPendingTask();
        await(() -> events.contains("started"), 120_000);
        // Half a second past start lets the encode get under way, so the cancel lands mid-job.
        Thread.sleep(500);

        // Cancels by the task's id, 7002.
        remover.cancel("7002", true);
        await(() -> com.arthenica.mobileffmpeg.FFmpeg.listExecutions().isEmpty(), 120_000);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("started", "cancelled"), events);
        assertFalse(new File(output.getPath() + "_tmp.mp4").exists());
        assertFalse(output.exists());
    }

    private File video(String name, String size, int seconds) throws Exception {
        File file = new File(folder.getRoot(), name);
        // lavfi testsrc draws a pattern of the given size at 25 fps for the given seconds; -y
        // overwrites and -v error limits output to errors.
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=25:duration=" + seconds,
                "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }
}
