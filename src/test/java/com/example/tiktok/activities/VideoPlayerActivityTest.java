/*
 * Writes two small video files and inserts a download row for each into the app's database. It
 * then opens the player on the first and drives it through swiping and deleting. page() finds a
 * page fragment by its index argument, and text() reads a label from it. text() returns empty text
 * until that page exists, so await() can poll without failing.
 */
package com.example.tiktok.activities;

import static com.example.tiktok.TestSupport.await;
import static com.example.tiktok.TestSupport.insert;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.dralabex.manager.TikDownloadManagerImplTest;
import com.example.tiktok.screen.player.VideoPlayerFragment;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.nio.file.Files;

import model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Two downloaded videos: the player opens on the chosen one, a swipe shows the next, delete removes it, the last delete closes the player. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TikDownloadManagerImplTest.MediaScanner.class)
public class VideoPlayerActivityTest {
    @Test
    public void pagesSwipeAndDelete() throws Exception {
        File first = video("first.mp4");
        File second = video("second.mp4");
        // The rows differ in id, owner, caption, path and time (2000 vs 1000). The player must
        // open on v1, the id named in the intent.
        insert(new DownloadInfo("v1", 1, "alice", "", "first caption", "", 3, "http://x/1", first.getPath(), false, false, 2000));
        insert(new DownloadInfo("v2", 2, "bob", "", "second caption", "", 3, "http://x/2", second.getPath(), false, false, 1000));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("video_id", "v1");
        ActivityController<VideoPlayerActivity> controller = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoPlayerActivity activity = controller.get();
        ViewPager2 pager = activity.findViewById(R.id.view_pager);
        // The pager fills asynchronously, so the test waits for both pages and for page 0 to show
        // the first caption.
        await(() -> pager.getAdapter().getItemCount() == 2 && text(activity, 0, R.id.title_txt).equals("first caption"));
        // The owner name is shown with an @ prefix.
        assertEquals("@alice", text(activity, 0, R.id.user_name_txt));

        // Passing false skips the scroll animation, so the pager jumps straight to page 1.
        pager.setCurrentItem(1, false);
        await(() -> text(activity, 1, R.id.title_txt).equals("second caption"));

        page(activity, 1).requireView().findViewById(R.id.delete_img).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        // Confirming deletes both the row and its file, so the pager drops to one page while the
        // first file stays.
        await(() -> pager.getAdapter().getItemCount() == 1);
        assertFalse(second.exists());
        assertTrue(first.exists());

        page(activity, 0).requireView().findViewById(R.id.delete_img).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Deleting the last download finishes the player.
        await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    private static File video(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), new byte[1024]);
        return file;
    }

    private static Fragment page(VideoPlayerActivity activity, int index) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments with a live view count; null means no such page exists yet.
            if (fragment instanceof VideoPlayerFragment && fragment.getView() != null
                    && fragment.requireArguments().getInt("key_index_player") == index) {
                return fragment;
            }
        }
        return null;
    }

    private static String text(VideoPlayerActivity activity, int index, int id) {
        Fragment page = page(activity, index);
        // Returns empty text rather than failing when the page is missing, so await keeps polling.
        return page == null ? "" : ((TextView) page.requireView().findViewById(id)).getText().toString();
    }
}
