package com.example.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.example.tiktok.downloader.database.TikDownDatabase;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.DownloadInfo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Steps the tests of saved downloads share: wait on the main looper, seed a download row, show a share sheet, run ffmpeg. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs the main looper, 100 ms of its clock at a time, until the condition holds (20 s at most). */
    public static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 20_000);
    }

    public static void await(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Adds the row to the app's download database. */
    public static void insert(DownloadInfo info) throws InterruptedException {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                TikDownDatabase.create(RuntimeEnvironment.getApplication()).getDralaBexDao().insert(info, c));
    }

    /** Shows the sheet with these arguments over a themed activity and waits until its title reads the caption. */
    public static AppCompatActivity show(DialogFragment sheet, Bundle args, String caption) throws InterruptedException {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        sheet.setArguments(args);
        sheet.show(activity.getSupportFragmentManager(), "share");
        await(() -> sheet.getView() != null && ((TextView) sheet.requireView().findViewById(R.id.title)).getText().toString().equals(caption));
        return activity;
    }

    /** Runs the command (ffmpeg, ffprobe) with its errors on the console; it must exit with 0. Returns its output. */
    public static byte[] run(String... cmd) throws Exception {
        Process process = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = process.getInputStream()) {
            in.transferTo(out);
        }
        assertEquals(0, process.waitFor());
        return out.toByteArray();
    }
}
