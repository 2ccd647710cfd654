/*
 * Drives the Downloads screen inside a bare activity with a nav host. An in-memory download
 * repository and an image list are set on the application before the screen is created. Each test
 * builds its data with info() and calls start(). It then reads rows straight from the adapters
 * that items() finds by walking the view tree, once idle() has let flows and the main looper
 * settle. The tests cover grouping under downloading and finished headers, the three sort orders,
 * the image and audio pages, local search into the player, merged payload binds and the empty
 * state.
 */
package com.example.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.activity.ComponentActivity;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.test.core.app.ApplicationProvider;

import app.dralabex.manager.DownloadRepository;
import app.list.ListItem;
import app.repository.ImageRepository;
import com.example.tiktok.screen.download.DownloadFragment;
import com.example.tiktok.screen.download.audio.data.TikDownloadAudioItem;
import com.example.tiktok.screen.search.result.data.TiktokSearchItem;
import com.videodownloaderfortiktok.snaptik.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import model.DownloadInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** Downloads tab: video/image/audio lists, sort dialog, empty state, local search -> player. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadsTabTest {

    static DownloadInfo info(String id, String caption, long time, long duration, boolean audio, int status) {
        DownloadInfo d = new DownloadInfo(id, 1, "alice", "", caption, "", duration, "http://x/" + id, "/sdcard/" + id + ".mp4", audio, false, time);
        d.status = status;
        return d;
    }

    /**
     * Serves the given list through observeAll as a state flow and turns every write into a no-op.
     * The suspend methods return at once (null from findItem, Unit from updateFile), so callers
     * never suspend.
     */
    static final class FakeRepository extends DownloadRepository {
        final MutableStateFlow<List<DownloadInfo>> items;
        FakeRepository(List<DownloadInfo> list) { items = StateFlowKt.MutableStateFlow(list); }
        @Override public void delete(ComponentActivity activity, DownloadInfo item) { }
        @Override public void add(Input form) { }
        @Override public Object findItem(String id, Continuation<? super DownloadInfo> c) { return null; }
        @Override public Flow<DownloadInfo> observeItem() { return kotlinx.coroutines.flow.FlowKt.emptyFlow(); }
        @Override public Flow<List<DownloadInfo>> observeAll() { return items; }
        @Override public Object updateFile(DownloadInfo item, String cookie, Continuation<? super Unit> c) { return Unit.INSTANCE; }
    }

    /**
     * Twenty rounds of a real 20 ms sleep, each followed by 100 ms of main-looper time. That is
     * about 400 ms of wall time and 2 s of looper clock, so work that other threads post during a
     * sleep runs in the next round.
     */
    static void idle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    private AppCompatActivity start(List<DownloadInfo> downloads, List<String> images) {
        BaseApplication app = ApplicationProvider.getApplicationContext();
        // The fakes are installed before the nav graph is set below, which is when the screen gets
        // created.
        app.downloader = new FakeRepository(downloads);
        app.imageRepository = new ImageRepository() {
            @Override public void saveImage(String url, File dir, String fileName) { }
            @Override public void deleteImage(ComponentActivity activity, String path) { }
            @Override public Flow<List<String>> observeImages() { return StateFlowKt.MutableStateFlow(images); }
        };
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NavHostFragment navHost = new NavHostFragment();
        // commitNow adds the host synchronously, so its nav controller can be read on the next
        // line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, navHost).commitNow();
        NavController nav = navHost.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        ((FragmentNavigator.Destination) graph.findNode(R.id.mainFragment)).setClassName(DownloadFragment.class.getName());
        nav.setGraph(graph);
        idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> items(View root, int pageIndex) {
        List<RecyclerView> lists = new ArrayList<>();
        collect(root, lists);
        // The index counts matching lists in depth-first view order, not pager pages. The
        // unchecked cast relies on the caller naming the adapter's row type.
        return (List<T>) ((ListAdapter<?, ?>) lists.get(pageIndex).getAdapter()).getCurrentList();
    }

    static void collect(View v, List<RecyclerView> out) {
        // && binds tighter than ||, so only RecyclerViews with id recycler_view or rv_result are
        // kept.
        if (v instanceof RecyclerView && v.getId() == R.id.recycler_view || v instanceof RecyclerView && v.getId() == R.id.rv_result) out.add((RecyclerView) v);
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collect(((android.view.ViewGroup) v).getChildAt(i), out);
        }
    }

    static List<String> captions(List<ListItem> list) {
        List<String> out = new ArrayList<>();
        // Any non-video row is cast to a header and rendered as "H" plus its downloading flag,
        // e.g. "Htrue". Any other row type would throw ClassCastException.
        for (ListItem item : list) out.add(item instanceof ListItem.VideoItem ? ((ListItem.VideoItem) item).videoInfo.caption : "H" + ((ListItem.HeaderItem) item).downloading);
        return out;
    }

    @Test
    public void listsSortAndSearch() {
        AppCompatActivity activity = start(Arrays.asList(
                info("a", "Zoo trip", 100, 5, false, 5),
                info("b", "apple pie", 300, 10, false, 5),
                info("c", "Café night", 200, 20, false, 5),
                info("d", "still loading", 400, 5, false, 3),
                info("e", "song", 500, 60, true, 5)), Collections.singletonList("/sdcard/cover.jpg"));
        View root = activity.findViewById(android.R.id.content);

        // Finished videos default to newest first: times 300, 200, 100 give apple pie, Café night,
        // Zoo trip. The running download sits alone under Htrue, and the audio row stays off this
        // list.
        assertEquals(Arrays.asList("Htrue", "still loading", "Hfalse", "apple pie", "Café night", "Zoo trip"), captions(items(root, 0)));
        assertEquals(1, items(root, 1).size());

        activity.findViewById(R.id.sort_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_duration_btn).performClick();
        idle();
        // Duration sort is ascending: 5, 10, 20 gives Zoo trip, apple pie, Café night.
        assertEquals(Arrays.asList("Htrue", "still loading", "Hfalse", "Zoo trip", "apple pie", "Café night"), captions(items(root, 0)));
        activity.findViewById(R.id.sort_btn).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.sort_title_btn).performClick();
        idle();
        // Title sort compares code points, so capitals come first: C, Z, then a.
        assertEquals(Arrays.asList("Htrue", "still loading", "Hfalse", "Café night", "Zoo trip", "apple pie"), captions(items(root, 0)));

        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        List<TikDownloadAudioItem> audio = items(root, 2);
        assertEquals(2, audio.size());
        // One audio download yields two rows, with the song second.
        assertEquals("song", ((TikDownloadAudioItem.AudioItem) audio.get(1)).info.caption);

        activity.findViewById(R.id.search_btn).performClick();
        idle();
        EditText edit = activity.findViewById(R.id.edt_txt);
        edit.setText("cafe");
        // The plain ASCII query still matches Café night, and the running download stays out of
        // the results.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        idle();
        List<TiktokSearchItem> found = items(activity.findViewById(android.R.id.content), 0);
        // The expected items are built fresh, so this holds only if search items and DownloadInfo
        // compare by value.
        assertEquals(Arrays.asList(new TiktokSearchItem.HeaderItem(false), new TiktokSearchItem.TikItem(info("c", "Café night", 200, 20, false, 5))), found);

        RecyclerView results = activity.findViewById(R.id.rv_result);
        // Without a measure and layout pass the list has no view holders, and the lookup below
        // would return null.
        results.measure(0, 0);
        results.layout(0, 0, 1000, 2000);
        // Position 1 is the first result after its header. Tapping it must open the player with
        // that download's id.
        results.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.example.tiktok.activities.VideoPlayerActivity", started.getComponent().getClassName());
        assertEquals("c", started.getStringExtra("video_id"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowAppliesEveryPayloadOfAMergedBind() {
        // Both downloads are running, so each row shows Pause before the bind.
        DownloadInfo video = info("v", "clip", 100, 5, false, 3);
        DownloadInfo audio = info("s", "song", 100, 5, true, 3);
        AppCompatActivity activity = start(Arrays.asList(video, audio), Collections.emptyList());
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(2);
        idle();
        // A status change and a progress change reach the row in one bind: video 2 then 1, audio 4 then 3.
        Object[][] rows = {{0, video, 2, 1}, {2, audio, 4, 3}};
        // Each entry holds the list index (0 for videos, 2 for audio in view order), the download,
        // then the two payloads.
        for (Object[] row : rows) {
            List<RecyclerView> lists = new ArrayList<>();
            collect(activity.findViewById(android.R.id.content), lists);
            RecyclerView list = lists.get((Integer) row[0]);
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            // Position 1 is the row after the list's header.
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(1);
            assertEquals("Pause", ((android.widget.TextView) holder.itemView.findViewById(R.id.button_left_text)).getText().toString());
            ((DownloadInfo) row[1]).status = 2;
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter()).onBindViewHolder(holder, 1, new ArrayList<>(Arrays.asList(row[2], row[3])));
            assertEquals("Resume", ((android.widget.TextView) holder.itemView.findViewById(R.id.button_left_text)).getText().toString());
        }
    }

    @Test
    public void emptyStateWhenNothingDownloaded() {
        AppCompatActivity activity = start(Collections.emptyList(), Collections.emptyList());
        // With nothing downloaded, the placeholder text shows and the first recycler_view in the
        // tree is hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.txt_no_video).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recycler_view).getVisibility());
        assertTrue(items(activity.findViewById(android.R.id.content), 0).isEmpty());
    }
}
