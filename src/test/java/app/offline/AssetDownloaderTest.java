/*
 * Asks the AssetDownloader singleton for a path under /missing on AdServer and records listener
 * calls as strings, with failures prefixed by failure:. After the failure it checks that FileCache
 * has neither a .tmp file under the URL's hashed key nor an entry for the URL.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import android.app.Application;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A failed creative download is reported with its URL and leaves no file behind. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AssetDownloaderTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Both callbacks write to the one list, so it records both the order and the kind of every
     * call.
     */
    private final AssetDownloader.DownloadListener2 listener = new AssetDownloader.DownloadListener2() {
        @Override
        public void onFailure(String url) {
            events.add("failure:" + url);
        }

        @Override
        public void onSuccess(String path) {
            events.add(path);
        }
    };

    @Test
    public void failedDownloadReportsUrlAndLeavesNoFile() throws Exception {
        AdServer server = new AdServer().start();
        Application app = RuntimeEnvironment.getApplication();
        String url = server.httpBase() + "/missing/video.mp4";
        AssetDownloader.getInstance().download(app, url, listener);
        // The test polls until either callback has fired, then stops the server.
        fenreria.sdk.SdkInitTest.await(() -> !events.isEmpty());
        server.stop();

        assertEquals("failure:" + url, events.get(0));
        // A partial file would sit in the cache directory as hashKey(url) + .tmp; its absence
        // shows that nothing from the failed transfer was kept.
        assertFalse(new File(FileCache.getInstance(app).getCacheDirPath(), FileCache.hashKey(url) + ".tmp").exists());
        // touchFile returns null for a URL with nothing cached.
        assertEquals(null, FileCache.getInstance(app).touchFile(url));
    }
}
