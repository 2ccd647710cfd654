package com.example.tiktok.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.example.tiktok.downloader.database.TikDownDatabase;
import com.example.tiktok.screen.player.VideoPlayerFragment;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

/** Two downloaded videos: the player opens on the chosen one, a swipe shows the next, delete removes it, the last delete closes the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = VideoPlayerActivityTest.MediaScanner.class)
public class VideoPlayerActivityTest {
    /** The system media scanner answers every scan (Robolectric's only records it); these files are not indexed. */
    @Implements(MediaScannerConnection.class)
    public static class MediaScanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
            callback.onScanCompleted(paths[0], null);
        }
    }

    @Test
    public void pagesSwipeAndDelete() throws Exception {
        File first = video("first.mp4");
        File second = video("second.mp4");
        insert(new DownloadInfo("v1", 1, "alice", "", "first caption", "", 3, "http://x/1", first.getPath(), false, false, 2000));
        insert(new DownloadInfo("v2", 2, "bob", "", "second caption", "", 3, "http://x/2", second.getPath(), false, false, 1000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", "v1");
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity activity = controller.get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        await(() -> pager.getAdapter().getItemCount() == 2 && text(activity, 0, R.id.title_txt).equals("first caption"));
        assertEquals("@alice", text(activity, 0, R.id.user_name_txt));

        pager.setCurrentItem(1, false);
        await(() -> text(activity, 1, R.id.title_txt).equals("second caption"));

        page(activity, 1).requireView().findViewById(R.id.delete_img).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        await(() -> pager.getAdapter().getItemCount() == 1);
        assertFalse(second.exists());
        assertTrue(first.exists());

        page(activity, 0).requireView().findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    private static File video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), new byte[1024]);
        return file;
    }

    private static void insert(DownloadInfo info) throws Exception {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) ->
                TikDownDatabase.create(RuntimeEnvironment.getApplication()).getDralaBexDao().insert(info, c));
    }

    private static Fragment page(VideoPlayerActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof VideoPlayerFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt("key_index_player") == index) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(VideoPlayerActivity activity, int index, int id) {
        Fragment page = page(activity, index);
        return page == null ? "" : ((TextView) page.requireView().findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
