/*
 * Loads a page from AdServer through OfflineWebResourceLoader, stops the server, and loads the
 * same URL again, expecting the same body and MIME type. The server's request count shows that
 * only the first load reached it, and CacheManager is left holding a config for the URL.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import android.app.Application;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A page the SDK web view loaded once is served again from the offline cache with the network gone. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineCacheTest {
    /**
     * Reads the whole response stream as UTF-8 and closes it, so each response can be read only
     * once.
     */
    private static String read(WebResourceResponse response) throws Exception {
        try (InputStream in = response.getData()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    @Test
    public void servesCachedPageWithoutNetwork() throws Exception {
        AdServer server = new AdServer().start();
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        String url = server.httpBase() + "/page/offline.html";

        WebResourceResponse first = OfflineWebResourceLoader.createWebResourceResponse(webView, url, url, true);
        String page = read(first);
        assertTrue(page, page.contains("<h1>offline.html</h1>"));
        // With the server stopped, the cache is the only source left for the second call.
        server.stop();

        WebResourceResponse second = OfflineWebResourceLoader.createWebResourceResponse(webView, url, url, true);
        assertNotNull(second);
        assertEquals(page, read(second));
        // The cached response keeps the text/html MIME type.
        assertEquals("text/html", second.getMimeType());
        // The server saw exactly one request for the page, the one from the first load.
        assertEquals(1, server.count("GET /page/offline.html"));
        assertNotNull(CacheManager.getInstance(webView.getContext()).configs.getConfig(url));
    }
}
