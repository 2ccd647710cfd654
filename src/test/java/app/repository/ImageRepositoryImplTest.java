/*
 * Saves a cover image fetched from a local CatchServers.Site through ImageRepositoryImpl and
 * checks the row it inserts into a MediaStore provider registered for the test. The test waits
 * until the provider has received _display_name, because the save finishes off the test thread.
 * The site is stopped in finally even if the wait fails.
 */
package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.MediaStore;

import catchserver.CatchServers;
import com.example.tiktok.TestSupport;
import ringtone.RingtoneSetterTest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A saved cover enters the gallery under its own file name, dated in seconds. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ImageRepositoryImplTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void savedCoverIsNamedForItsFile() throws Exception {
        // Registers RingtoneSetterTest's provider under MediaStore.AUTHORITY, so inserts land in
        // its row field.
        RingtoneSetterTest.MediaProvider media = Robolectric.setupContentProvider(RingtoneSetterTest.MediaProvider.class, MediaStore.AUTHORITY);
        CatchServers.Site site = new CatchServers.Site(0, "7001");
        try {
            new ImageRepositoryImpl(RuntimeEnvironment.getApplication())
                    .saveImage("http://127.0.0.1:" + site.port() + "/media/7001/cover.jpg", folder.getRoot(), "7001_cover");
            TestSupport.await(() -> media.row.containsKey("_display_name"));
        } finally {
            site.stop();
        }
        assertEquals("7001_cover.jpg", media.row.getAsString("title"));
        assertTrue(media.row.getAsString("_display_name").endsWith("7001_cover.jpg"));
        // date_modified is in seconds, so it is compared with current millis divided by 1000,
        // within a 60-second window.
        assertTrue(Math.abs(media.row.getAsLong("date_modified") - System.currentTimeMillis() / 1000) < 60);
    }
}
