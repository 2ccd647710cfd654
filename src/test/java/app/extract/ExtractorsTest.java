/*
 * Feeds pages built by CatchServers.Site.page in three forms, sigi, sharing and next, to three
 * extractors that share one CatchConfig. It checks that each extractor reads its own form into the
 * same VideoInfo and NamedValue, and returns null for other forms it is given. All three also
 * return null for a page that has no data script. The v1 extractor can also read the next form
 * when its script has lost the __NEXT_DATA__ id.
 */
package app.extract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.util.Pair;

import app.config.CatchConfig;
import app.config3.NamedValue;
import app.config3.VideoInfo;
import catchserver.CatchServers;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Which extractor reads which page form, and what each gives back on a page it can't read. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExtractorsTest {
    private final CatchConfig config = new CatchConfig(RuntimeEnvironment.getApplication());
    private final BaseExtractor v1 = new TikV1Extractor(config);
    private final BaseExtractor v2 = new TikV2Extractor(config);
    private final BaseExtractor v3 = new TikV3Extractor(config);

    private static Document page(String form) {
        return Jsoup.parse(CatchServers.Site.page("http://h", "bob", "7003", form));
    }

    /**
     * The id, user and avatar URL follow from page()'s arguments, with the avatar at base +
     * /media/7003/avatar.jpg. The duration and the name are values carried in the generated page.
     */
    private static void assertVideo(Pair<VideoInfo, NamedValue> result) {
        assertNotNull(result);
        assertEquals("7003", result.first.id);
        assertEquals("bob", result.first.userName);
        assertEquals("http://h/media/7003/avatar.jpg", result.first.avatarUrl);
        assertEquals(4, result.first.duration);
        assertEquals("67003", result.second.name);
    }

    @Test
    public void eachFormHasItsExtractor() {
        assertVideo(v2.parse(page("sigi")));
        assertVideo(v3.parse(page("sharing")));
        assertVideo(v1.parse(page("next")));
    }

    @Test
    public void otherFormsGiveNull() {
        assertNull(v2.parse(page("sharing")));
        assertNull(v3.parse(page("sigi")));
        assertNull(v2.parse(page("next")));
        assertNull(v1.parse(page("sigi")));
        // This page has a script but no recognised data, and every extractor returns null for it
        // rather than throwing.
        Document empty = Jsoup.parse("<html><body><script>var a = 1;</script></body></html>");
        assertNull(v1.parse(empty));
        assertNull(v2.parse(empty));
        assertNull(v3.parse(empty));
    }

    @Test
    public void v1FallsBackToTheJsonScript() {
        // Without the id attribute, v1 still finds the data through the JSON script. A JSON script
        // whose props are empty gives null.
        String html = CatchServers.Site.page("http://h", "bob", "7003", "next").replace(" id=\"__NEXT_DATA__\"", "");
        assertVideo(v1.parse(Jsoup.parse(html)));
        assertNull(v1.parse(Jsoup.parse("<script type=\"application/json\">{\"props\":{}}</script>")));
    }
}
