package app.video.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A downloaded video with a logo goes through ffprobe + ffmpeg delogo (Debian's binaries behind the mobile-ffmpeg stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TikWatermarkRemoverTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final List<String> events = new ArrayList<>();

    private final TaskListener listener = new TaskListener() {
        public void onStarted(RemoveTask task) { events.add("started"); }
        public void onProgress(RemoveTask task) { }
        public void onFailed(RemoveTask task) { events.add("failed"); }
        public void onCompleted(RemoveTask task) { events.add("completed"); }
        public void onCancelled(RemoveTask task) { events.add("cancelled"); }
        public void onQueued(RemoveTask task) { }
    };

    @Test
    public void removesLogoBoxesAndKeepsTheRest() throws Exception {
        File input = video("clip_logo.mp4", "320x240", 2);
        File reference = folder.newFile("reference.mp4");
        Files.copy(input.toPath(), reference.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        File output = new File(folder.getRoot(), "clip.mp4");

        TikWatermarkRemover remover = new TikWatermarkRemover(RuntimeEnvironment.getApplication(), listener);
        remover.getPending().add(new RemoveTask("7001", input.getPath(), output.getPath(), "someone"));
        remover.startPendingTask();
        await(() -> events.contains("completed") || events.contains("failed"));

        assertEquals(List.of("started", "completed"), events);
        assertTrue(output.exists());
        assertFalse(input.exists());
        assertFalse(new File(output.getPath() + "_tmp.mp4").exists());
        assertEquals(probe(reference, "format=duration"), probe(output, "format=duration"));
        byte[] before = grayFrame(reference);
        byte[] after = grayFrame(output);
        // top-left logo box (about x 2..49, y 4..18 at 320x240) changes, the middle of the frame does not
        assertTrue(meanDiff(before, after, 10, 6, 40, 16) > 4);
        assertTrue(meanDiff(before, after, 100, 80, 220, 160) < 3);
    }

    @Test
    public void cancelMidwayLeavesNoTempFile() throws Exception {
        File input = video("long_logo.mp4", "1280x720", 20);
        File output = new File(folder.getRoot(), "long.mp4");
        TikWatermarkRemover remover = new TikWatermarkRemover(RuntimeEnvironment.getApplication(), listener);
        remover.getPending().add(new RemoveTask("7002", input.getPath(), output.getPath(), "someone"));
        remover.startPendingTask();
        await(() -> events.contains("started"));
        Thread.sleep(500);

        remover.cancel("7002", true);
        await(() -> com.arthenica.mobileffmpeg.FFmpeg.listExecutions().isEmpty());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("started", "cancelled"), events);
        assertFalse(new File(output.getPath() + "_tmp.mp4").exists());
        assertFalse(output.exists());
    }

    private File video(String name, String size, int seconds) throws Exception {
        File file = new File(folder.getRoot(), name);
        run("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=" + size + ":rate=25:duration=" + seconds,
                "-pix_fmt", "yuv420p", file.getPath());
        return file;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 120_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String probe(File file, String entry) throws Exception {
        return new String(run("ffprobe", "-v", "error", "-show_entries", entry, "-of", "csv=p=0", file.getPath())).trim();
    }

    private static byte[] grayFrame(File file) throws Exception {
        return run("ffmpeg", "-v", "error", "-i", file.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "gray", "-");
    }

    private static double meanDiff(byte[] a, byte[] b, int x0, int y0, int x1, int y1) {
        long sum = 0;
        for (int y = y0; y < y1; y++) {
            for (int x = x0; x < x1; x++) {
                sum += Math.abs((a[y * 320 + x] & 0xff) - (b[y * 320 + x] & 0xff));
            }
        }
        return (double) sum / ((x1 - x0) * (y1 - y0));
    }

    private static byte[] run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(0, process.waitFor());
        assertNotNull(out);
        return out.toByteArray();
    }
}
