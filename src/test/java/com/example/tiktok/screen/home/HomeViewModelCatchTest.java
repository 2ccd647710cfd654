/*
 * Checks the list the Home view model publishes after a link is submitted. It shows a result card
 * with both download variants and the cover, or a state row for an unsupported or unknown link.
 * setUp starts a local site that knows only video 7001 and observes the list forever. catchAndWait
 * then submits a link and polls until an item matches.
 */
package com.example.tiktok.screen.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.Observer;

import app.download.model.ListItem;
import app.download.model.LoadStatus;
import catchserver.CatchServers;
import com.example.tiktok.BaseApplication;

import java.time.Duration;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Home screen's list after a link is caught: the result card's entries, or a state row. */
@RunWith(RobolectricTestRunner.class)
public class HomeViewModelCatchTest {
    private CatchServers.Site site;
    private HomeViewModel viewModel;
    private List<ListItem> items;
    /**
     * Keeps the latest published list; observeForever needs no lifecycle owner, so tearDown must
     * remove it.
     */
    private final Observer<List<ListItem>> observer = list -> items = list;

    @Before
    public void setUp() throws Exception {
        site = new CatchServers.Site(0, "7001");
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        viewModel = new HomeViewModel(app.getImageRepository(), app.getCatcher(), app.getDownloader(), app);
        viewModel.getHomeItems().observeForever(observer);
    }

    @After
    public void tearDown() {
        viewModel.getHomeItems().removeObserver(observer);
        site.stop();
    }

    /**
     * Up to 200 rounds, each advancing the main looper 100 ms so posted LiveData values arrive,
     * then sleeping 20 ms of real time for background work. If nothing matches, it fails and shows
     * the last list.
     */
    private ListItem catchAndWait(String url, Predicate<ListItem> done) throws InterruptedException {
        viewModel.catch_(url);
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (items != null) {
                for (ListItem item : items) {
                    if (done.test(item)) {
                        return item;
                    }
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no result in " + items);
    }

    @Test
    public void linkShowsTheResultCard() throws Exception {
        ListItem.VideoListItem card = (ListItem.VideoListItem) catchAndWait(
                "http://127.0.0.1:" + site.port() + "/www.tiktok.com/@alice/video/7001", it -> it instanceof ListItem.VideoListItem);
        assertEquals("7001_no_watermark", card.noWatermark.getFirst().id);
        // The no-watermark entry is expected to still carry the logo flag, since this site gives
        // no clean link.
        assertTrue(card.noWatermark.getFirst().hasLogo);
        assertEquals("7001_watermark", card.watermark.getFirst().id);
        assertEquals("Clip 7001 by @alice #standin", card.cover.getFirst().caption);
        assertEquals("alice", card.cover.getFirst().userName);
        assertEquals("http://127.0.0.1:" + site.port() + "/media/7001/cover.jpg", card.cover.getFirst().thumbnailUrl);
        // The first list entry must be the header, ahead of the result card.
        assertTrue(items.get(0) instanceof ListItem.HeaderListItem);
    }

    @Test
    public void foreignAndMissingLinksShowStateRows() throws Exception {
        // A host other than the site's is expected to give NOT_SUPPORT.
        catchAndWait("http://127.0.0.1:" + site.port() + "/example.com/@alice/video/7001",
                it -> it instanceof ListItem.StateListItem && ((ListItem.StateListItem) it).stateItem == LoadStatus.NOT_SUPPORT);
        // The site serves only 7001, so 7009 is expected to give ERROR_NO_DATA.
        catchAndWait("http://127.0.0.1:" + site.port() + "/www.tiktok.com/@alice/video/7009",
                it -> it instanceof ListItem.StateListItem && ((ListItem.StateListItem) it).stateItem == LoadStatus.ERROR_NO_DATA);
    }
}
