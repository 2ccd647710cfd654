package app.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import app.config3.ConfigSet;
import app.parser.VideoParser;
import catchserver.CatchServers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A link to the stand-in site, caught through the parse server and, without it, through the page scrape. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TikTokUrlParserTest {
    private CatchServers.Site site;
    private CatchServers.Parse parse;
    private TikTokUrlParser parser;
    private final ExecutorService background = Executors.newSingleThreadExecutor();

    @Before
    public void setUp() throws Exception {
        site = new CatchServers.Site(0, "7001", "7002");
        // The parse server is given the site's base URL, so its answers point back at that site.
        parse = new CatchServers.Parse(0, "http://127.0.0.1:" + site.port());
        parser = new TikTokUrlParser(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        System.clearProperty(VideoParser.SERVER_PROPERTY);
        background.shutdownNow();
        site.stop();
        parse.stop();
    }

    private String link(String id, String form) {
        // The link is wrapped in other text, so fetchVideo must pick it out; a non-null form adds
        // a query, for example "next" gives ?form=next.
        return "look at http://127.0.0.1:" + site.port() + "/www.tiktok.com/@alice/video/" + id + (form == null ? "" : "?form=" + form) + " !";
    }

    private ConfigSet fetch(String text) throws Exception {
        // Keeps fetchVideo off the main thread; get() waits for it and rethrows any failure.
        return background.submit(() -> parser.fetchVideo(text)).get();
    }

    @Test
    public void catchesThroughTheParseServer() throws Exception {
        System.setProperty(VideoParser.SERVER_PROPERTY, "http://127.0.0.1:" + parse.port());
        ConfigSet result = fetch(link("7001", "next"));
        assertEquals(1, result.mode);
        assertEquals("7001", result.primary.id);
        assertEquals("Clip 7001 by @alice #standin", result.primary.caption);
        assertEquals("alice", result.primary.userName);
        assertEquals(5, result.primary.duration);
        // Only the parse-server path fills videoUrl, pointing at the video_nwm file.
        assertEquals("http://127.0.0.1:" + site.port() + "/media/7001/video_nwm.mp4", result.primary.videoUrl);
        assertEquals("67001", result.secondary.name);
    }

    @Test
    public void withoutParseServerEachPageFormIsScraped() throws Exception {
        for (String form : new String[]{null, "sharing", "next"}) {
            ConfigSet result = fetch(link("7002", form));
            assertEquals(form, 1, result.mode);
            assertEquals(form, "Clip 7002 by @alice #standin", result.primary.caption);
            assertEquals(form, "alice", result.primary.userName);
            assertEquals(form, 3, result.primary.duration);
            assertEquals(form, "http://127.0.0.1:" + site.port() + "/media/7002/cover.jpg", result.primary.thumbnailUrl);
            assertEquals(form, "http://127.0.0.1:" + site.port() + "/media/7002/video.mp4", result.primary.url);
            // Scraping fills url and thumbnailUrl but leaves videoUrl null for every form.
            assertNull(form, result.primary.videoUrl);
        }
        // The scrape keeps a cookie from the site, named tt_chain_token.
        assertEquals("tt_chain_token", parser.getCookies().split("=")[0]);
    }

    @Test
    public void missingVideoAndForeignLink() throws Exception {
        System.setProperty(VideoParser.SERVER_PROPERTY, "http://127.0.0.1:" + parse.port());
        // Id 7009 is not on the site, which gives mode 3; a path under example.com gives mode 2.
        assertEquals(3, fetch(link("7009", null)).mode);
        assertEquals(2, fetch("http://127.0.0.1:" + site.port() + "/example.com/@alice/video/7001").mode);
    }
}
