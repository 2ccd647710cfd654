package app.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import catchserver.CatchServers;
import com.example.tiktok.TestSupport;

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

    /** Test double of the system media provider: keeps the inserted row. */
    public static class MediaProvider extends ContentProvider {
        final ContentValues row = new ContentValues();

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            row.putAll(values);
            return Uri.withAppendedPath(uri, "7");
        }
    }

    @Test
    public void savedCoverIsNamedForItsFile() throws Exception {
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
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
        assertTrue(Math.abs(media.row.getAsLong("date_modified") - System.currentTimeMillis() / 1000) < 60);
    }
}
