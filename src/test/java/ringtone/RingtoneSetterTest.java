/*
 * Checks RingtoneSetter against a content provider registered under the MediaStore authority. A
 * real file becomes a ringtone row and the default ringtone setting, while a missing file is
 * refused and the setting stays unset.
 */
package ringtone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A saved audio file becomes the default ringtone through MediaStore + RingtoneManager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RingtoneSetterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Test double of the system media provider: one audio table keyed by _data. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Every insert and update merges into this single row, so the test reads the final values
         * from it.
         */
        public final ContentValues row = new ContentValues();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // Returns id 7 only when the first selection argument equals the stored _data path. A
            // lookup before any insert therefore finds nothing, and one after it finds the row.
            if (args != null && args[0].equals(row.getAsString(MediaStore.MediaColumns.DATA))) {
                cursor.addRow(new Object[]{7L});
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return row.getAsString(MediaStore.MediaColumns.MIME_TYPE); }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            row.putAll(values);
            // Every insert gets id 7 appended to the table URI it was made on.
            return Uri.withAppendedPath(uri, "7");
        }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            row.putAll(values);
            return 1;
        }
    }

    @Test
    public void setsDefaultRingtone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registering under MediaStore.AUTHORITY sends the content resolver's MediaStore calls to
        // this provider.
        MediaProvider media = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        // The file exists but is empty.
        File audio = folder.newFile("song.mp3");

        assertTrue(new RingtoneSetter().setRingtone(app, audio.getPath()));

        assertEquals(Boolean.TRUE, media.row.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
        assertEquals("audio/mpeg", media.row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // The default ringtone setting holds the external audio URI with the id 7 that this
        // provider hands out.
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "7"),
                RingtoneManager.getActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE));
    }

    @Test
    public void missingFileFails() {
        Application app = RuntimeEnvironment.getApplication();
        // The file is never created.
        assertFalse(new RingtoneSetter().setRingtone(app, new File(folder.getRoot(), "gone.mp3").getPath()));
        assertEquals(null, Settings.System.getString(app.getContentResolver(), Settings.System.RINGTONE));
    }
}
