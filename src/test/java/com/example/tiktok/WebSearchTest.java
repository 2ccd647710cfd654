/*
 * Drives the search browser activity. An empty query only shows a toast, while a typed query loads
 * the site's search page in a desktop web view. A video URL in the page's history opens a detail
 * fragment, and that fragment's download button opens the popup catcher with the URL. A second
 * test shows that the page's login flag decides whether back goes through web history.
 */
package com.example.tiktok;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;

import androidx.fragment.app.Fragment;

import com.example.tiktok.activities.SearchBrowserActivity;
import com.example.tiktok.screen.detailbrowser.TiktokDetailFragment;
import com.example.tiktok.screen.popup.PopupCatcherFragment;
import com.example.tiktok.ui.browser.detail.TikTokDetailWebView;
import com.example.tiktok.ui.browser.search.TikTokDesktopWebView;
import com.videodownloaderfortiktok.snaptik.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Web search: typed word -> search URL; a video page reported by the page -> detail page -> popup catcher. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebSearchTest {

    @Test
    public void searchOpensDetailAndDownloadOpensPopup() {
        SearchBrowserActivity activity = Robolectric.buildActivity(SearchBrowserActivity.class).setup().get();
        TikTokDesktopWebView webView = activity.findViewById(R.id.web_view);
        android.widget.EditText edit = activity.findViewById(R.id.edt_txt);

        // An empty query loads nothing and asks for text through a toast.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(activity.getString(R.string.please_enter_text_search), ShadowToast.getTextOfLatestToast());

        edit.setText("café dance");
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // The query is form-encoded as UTF-8: é becomes %C3%A9 and the space becomes a plus sign.
        assertEquals("https://www.tiktok.com/search?lang=us&q=caf%C3%A9+dance", shadowOf(webView).getLastLoadedUrl());
        // The user agent carries a desktop Linux token, and the web view itself is registered as
        // the TiktokSearch JavaScript interface.
        assertTrue(webView.getSettings().getUserAgentString().contains("(X11; Linux x86_64)"));
        assertEquals(webView, shadowOf(webView).getJavascriptInterface("TiktokSearch"));

        String video = "https://www.tiktok.com/@user/video/7001";
        // Reporting a video URL as visited history pushes a detail fragment on top, and that
        // fragment loads the same URL.
        shadowOf(webView).getWebViewClient().doUpdateVisitedHistory(webView, video, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment top = activity.getSupportFragmentManager().getFragments().get(activity.getSupportFragmentManager().getFragments().size() - 1);
        assertTrue(top instanceof TiktokDetailFragment);
        TikTokDetailWebView detailWeb = top.requireView().findViewById(R.id.web_view);
        assertEquals(video, shadowOf(detailWeb).getLastLoadedUrl());

        top.requireView().findViewById(R.id.download_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The popup is found by its class name used as tag, and it carries the video URL in its
        // url argument.
        PopupCatcherFragment popup = (PopupCatcherFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(PopupCatcherFragment.class.getName());
        assertNotNull(popup);
        assertEquals(video, popup.requireArguments().getString("url"));
    }

    @Test
    public void pageLoginFlagControlsWebBack() {
        SearchBrowserActivity activity = Robolectric.buildActivity(SearchBrowserActivity.class).setup().get();
        TikTokDesktopWebView webView = activity.findViewById(R.id.web_view);
        shadowOf(webView).setCanGoBack(true);
        // With the flag false the view model's go-back switch is off. Once it is true, a back
        // press steps back in the web view exactly once.
        webView.checkValidUser(false);
        assertEquals(false, activity.getViewModel().isGoBack());
        webView.checkValidUser(true);
        activity.onBackPressed();
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
    }
}
