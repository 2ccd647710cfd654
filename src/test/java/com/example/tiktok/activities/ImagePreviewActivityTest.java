/*
 * Saves two small image files in the app's image folder and opens the preview on the second. It
 * checks paging, hiding the overlay on a tap, sharing through the file provider, and deleting the
 * shown image. The media scanner is swapped for a test shadow here.
 */
package com.example.tiktok.activities;

import static com.example.tiktok.TestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import app.dralabex.manager.TikDownloadManagerImplTest;
import app.ui.common.DownloadPaths;
import com.example.tiktok.service.share.ShareFileProvider;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Two saved images: the preview pages them, a tap hides the overlay, share goes through the file provider, delete removes one. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TikDownloadManagerImplTest.MediaScanner.class)
public class ImagePreviewActivityTest {
    @Test
    public void pagesShareDelete() throws Exception {
        // as on a device, the public Download folder lies under the external storage root
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Creating the provider registers its authority, so the share URI built later can be
        // resolved.
        Robolectric.buildContentProvider(ShareFileProvider.class).create();
        File dir = DownloadPaths.helper.getImageDirectory();
        File a = new File(dir, "a.jpg");
        File b = new File(dir, "b.jpg");
        // Each file holds 64 zero bytes; the test checks only names and existence.
        Files.write(a.toPath(), new byte[64]);
        Files.write(b.toPath(), new byte[64]);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class).putExtra("key_path_image", b.getPath());
        ImagePreviewActivity activity = Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The adapter is filled asynchronously, so the test polls until both images are paged.
        await(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);

        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap, which must hide the top
        // gradient.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 100, 0));
        await(() -> activity.findViewById(R.id.gradient_top).getVisibility() == View.GONE);

        activity.findViewById(R.id.view_left).performClick();
        // Share goes through a chooser. The send intent inside it carries the image type and a
        // content URI from the app's provider.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.videodownloaderfortiktok.snaptik.provider", stream.getAuthority());

        // The URI's last path segment names the file on screen, so the delete below is checked
        // against that file.
        String shown = new File(stream.getPath()).getName();
        activity.findViewById(R.id.view_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        // Confirming the dialog deletes the shown file and leaves one page, while the other image
        // stays.
        await(() -> pager.getAdapter().getCount() == 1);
        assertFalse(new File(dir, shown).exists());
        assertTrue(a.exists() || b.exists());
    }
}
