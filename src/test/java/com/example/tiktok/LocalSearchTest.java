/*
 * Runs the search view model directly over three downloads in the fake repository. It checks the
 * grouped results and the screen state, first for a match and then for no match.
 */
package com.example.tiktok;

import static org.junit.Assert.assertEquals;


import androidx.test.core.app.ApplicationProvider;


import com.example.tiktok.screen.search.SearchViewModel;
import com.example.tiktok.screen.search.result.data.TiktokSearchItem;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import state.ScreenState;

/** Filter rules of the local search: finished downloads only, audio group first, accents ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocalSearchTest {

    @Test
    public void groupsAudioAndVideosAndIgnoresAccents() {
        BaseApplication app = ApplicationProvider.getApplicationContext();
        DownloadInfo song = DownloadsTabTest.info("s", "Fête song", 1, 1, true, 5);
        DownloadInfo clip = DownloadsTabTest.info("v", "fete clip", 2, 1, false, 5);
        DownloadInfo running = DownloadsTabTest.info("r", "fete running", 3, 1, false, 3);
        app.downloader = new DownloadsTabTest.FakeRepository(Arrays.asList(song, clip, running));
        SearchViewModel model = new SearchViewModel(app);
        // Observing both LiveData values keeps them active, so their values are computed and can
        // be read.
        model.getData().observeForever(list -> { });
        model.getStateScreen().observeForever(state -> { });

        // "ete" matches Fête song and fete clip. The running download fete running is left out,
        // and the audio song comes first under HeaderItem(true).
        model.search("ete");
        DownloadsTabTest.idle();
        List<TiktokSearchItem> data = model.getData().getValue();
        assertEquals(Arrays.asList(new TiktokSearchItem.HeaderItem(true), new TiktokSearchItem.TikItem(song),
                new TiktokSearchItem.HeaderItem(false), new TiktokSearchItem.TikItem(clip)), data);
        assertEquals(ScreenState.VALUES, model.getStateScreen().getValue());

        // A query with no match empties the list and switches the state to EMPTY.
        model.search("nothing");
        DownloadsTabTest.idle();
        assertEquals(Collections.emptyList(), model.getData().getValue());
        assertEquals(ScreenState.EMPTY, model.getStateScreen().getValue());
    }
}
