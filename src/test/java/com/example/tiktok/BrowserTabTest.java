/*
 * Hosts TiktokBrowserFragment inside a NavHostFragment to check the browser tab's web view. host()
 * inflates the app's navigation graph, swaps the mainFragment node's class for the browser
 * fragment and passes the trending or discover arguments. It then idles the looper so the fragment
 * and its web view exist. The tests check the first URL loaded for each mode, the scripts injected
 * when a page finishes, when a resource loads and on pause, and the error layout with its retry.
 * They also check that a link sent through the page bridge navigates to popupCatcherFragment and
 * fills its list from local CatchServers.
 */
package com.example.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.navigation.NavController;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.FragmentNavigator;
import androidx.navigation.fragment.NavHostFragment;

import com.example.tiktok.screen.browser.TiktokBrowserFragment;
import com.example.tiktok.ui.browser.TikTokWebView;
import com.videodownloaderfortiktok.snaptik.R;

import app.parser.VideoParser;
import catchserver.CatchServers;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Trending/Discover tab: loads its page, injects style and script, and the page bridge's video link is caught in the popup catcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class BrowserTabTest {

    private NavController host(AppCompatActivity activity, boolean discover) {
        // commitNow attaches the host at once, so its NavController is available on the next line.
        NavHostFragment navHost = new NavHostFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, navHost).commitNow();
        NavController nav = navHost.getNavController();
        NavGraph graph = nav.getNavInflater().inflate(R.navigation.nav_graph);
        ((FragmentNavigator.Destination) graph.findNode(R.id.mainFragment)).setClassName(TiktokBrowserFragment.class.getName());
        // createBrowser(discover) supplies the arguments that setGraph passes to the start
        // destination.
        Bundle args = TiktokBrowserFragment.Companion.createBrowser(discover).getArguments();
        nav.setGraph(graph, args);
        shadowOf(Looper.getMainLooper()).idle();
        return nav;
    }

    @Test
    public void trendingLoadsAndInjects() {
        // The activity is only created and started, so host() runs before resume.
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create().start();
        AppCompatActivity activity = controller.get();
        NavController nav = host(activity, false);
        TikTokWebView web = activity.findViewById(R.id.web_view);
        // false selects trending, which loads the site root; true loads /discover, as the third
        // test shows.
        assertEquals("https://www.tiktok.com", shadowOf(web).getLastLoadedUrl());
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();

        // onPageFinished is called by hand, because no real page loads under Robolectric.
        shadowOf(web).getWebViewClient().onPageFinished(web, "https://www.tiktok.com");
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("createElement('style')"));
        // 8 is View.GONE, so the progress group is hidden once the page finishes.
        assertEquals(8, activity.findViewById(R.id.group_progress).getVisibility());

        // Loading a video resource injects a script with play set to true.
        shadowOf(web).getWebViewClient().onLoadResource(web, "https://v16.tiktokcdn.com/x.mp4");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("var play = true;"));
    }

    @Test
    public void pageBridgeOpensPopupCatcher() throws Exception {
        CatchServers.Site site = new CatchServers.Site(0, "7001");
        CatchServers.Parse parse = new CatchServers.Parse(0, "http://127.0.0.1:" + site.port());
        // Points the parser at the local parse server, which serves video 7001 from the local
        // site.
        System.setProperty(VideoParser.SERVER_PROPERTY, "http://127.0.0.1:" + parse.port());
        try {
            ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create().start();
            AppCompatActivity activity = controller.get();
            NavController nav = host(activity, false);
            controller.resume().visible();
            TikTokWebView web = activity.findViewById(R.id.web_view);
            String link = "https://www.tiktok.com/@alice/video/7001";
            // sendUrlVideo is the entry point the page bridge uses to hand over a video link.
            web.sendUrlVideo(link);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(R.id.popupCatcherFragment, nav.getCurrentDestination().getId());
            assertEquals(link, nav.getCurrentBackStackEntry().getArguments().getString("url"));

            // Index 0 of the activity's fragments is the NavHostFragment, and index 1 of its
            // children is taken as the popup fragment.
            Fragment popup = ((NavHostFragment) activity.getSupportFragmentManager().getFragments().get(0))
                    .getChildFragmentManager().getFragments().get(1);
            RecyclerView list = popup.requireView().findViewById(R.id.list_rv);
            ListAdapter<?, ?> adapter = (ListAdapter<?, ?>) list.getAdapter();
            // Polls up to 200 times, sleeping 50 ms and advancing the looper 100 ms each time,
            // which is about 10 s of wall time, until the list shows the caption fetched in the
            // background.
            for (int i = 0; i < 200 && !adapter.getCurrentList().toString().contains("Clip 7001 by @alice"); i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            }
            // The list text is the failure message, so a failure shows what was caught.
            assertTrue(adapter.getCurrentList().toString(), adapter.getCurrentList().toString().contains("Clip 7001 by @alice"));
        } finally {
            System.clearProperty(VideoParser.SERVER_PROPERTY);
            parse.stop();
            site.stop();
        }
    }

    @Test
    public void discoverPausedPageStopsVideosAndErrorShowsRetry() {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).create().start();
        AppCompatActivity activity = controller.get();
        host(activity, true);
        TikTokWebView web = activity.findViewById(R.id.web_view);
        assertEquals("https://www.tiktok.com/discover", shadowOf(web).getLastLoadedUrl());
        controller.resume().visible();
        shadowOf(Looper.getMainLooper()).idle();
        // Pausing the web view injects a script with play set to false.
        web.onPause();
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("var play = false;"));

        web.getListener().onWebViewError();
        // 0 is View.VISIBLE, so the error layout is shown; tapping retry hides it again and
        // reloads once.
        assertEquals(0, activity.findViewById(R.id.layout_error).getVisibility());
        activity.findViewById(R.id.try_again_button).performClick();
        assertEquals(8, activity.findViewById(R.id.layout_error).getVisibility());
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }
}
