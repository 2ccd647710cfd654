/*
 * Exercises the rewarded-video request against a local AdServer, then downloads the returned video
 * through AssetDownloader and checks that it lands at the FileCache path for its URL. setUp starts
 * the server and points the SDK at it through the fenreria.hosts system property before any
 * request, and tearDown clears it. Callbacks append to shared lists that the tests poll with
 * SdkInitTest.await, because the request and the download both finish off the test thread.
 */
package app.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adserver.AdServer;
import android.app.Application;
import app.valnetra.MiscUtils;
import com.fenreria.sdk.AdvertData;
import com.fenreria.sdk.RewardedVideoAdObject;
import fenreria.sdk.SdkInitTest;
import fenreria.sdk.SdkManager;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The rewarded-video request returns an ad whose video creative the SDK then caches to a file. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RewardedRequestTest {
    private AdServer server;
    private final List<Object> results = new ArrayList<>();
    /**
     * Stores either the AdvertData or a "code:status" string, so a failed request leaves a string
     * and the cast on results.get(0) fails.
     */
    private final Callback2<AdvertData> callback = new Callback2<AdvertData>() {
        @Override
        public void onResult(AdvertData result) {
            results.add(result);
        }

        @Override
        public void onStatus(int code, String status, String msg) {
            results.add(code + ":" + status);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new AdServer().start();
        System.setProperty("fenreria.hosts", server.hostsSetting());
        // The SDK singleton is given an application before MiscUtils issues its request.
        SdkManager.SdkHolder.instance.application = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("fenreria.hosts");
    }

    @Test
    public void anSdkTypedAdIsReadWithoutItsNativePart() {
        // Decodes through the shared Gson instance; an ad of type sdk keeps its impid while
        // adObject stays null.
        AdvertData ad = JsonParser.gson.fromJson("{\"type\":\"sdk\",\"impid\":\"imp-1\",\"styleid\":\"8\"}", AdvertData.class);
        assertEquals("imp-1", ad.impId);
        assertNull(ad.adObject);
    }

    @Test
    public void loadsAdAndCachesItsVideo() throws Exception {
        MiscUtils.requestRewardedVideo("201", callback);
        SdkInitTest.await(() -> !results.isEmpty());
        AdvertData ad = (AdvertData) results.get(0);
        assertTrue(ad.isValid());
        String video = ((RewardedVideoAdObject) ad.adObject).getVideo().getUrl();
        // The video URL is built from the server's own base URL, with the placement id 201 in the
        // file name.
        assertEquals(server.httpBase() + "/asset/video201.mp4", video);

        List<String> paths = new ArrayList<>();
        AssetDownloader.getInstance().download(RuntimeEnvironment.getApplication(), video, new AssetDownloader.DownloadListener2() {
            @Override
            public void onFailure(String url) {
                paths.add("failure");
            }

            @Override
            public void onSuccess(String path) {
                paths.add(path);
            }
        });
        SdkInitTest.await(() -> !paths.isEmpty());
        // touchFile maps a URL to its cache file; the download counts as correct only if it
        // reports that same absolute path.
        assertEquals(FileCache.getInstance(RuntimeEnvironment.getApplication()).touchFile(video).getAbsolutePath(), paths.get(0));
    }
}
