/*
 * Exercises two Home list rows on their own, bound to inflated view bindings inside a plain
 * AppCompatActivity. The rate row's sad button goes to a feedback email, and its happy button
 * records the rating and opens the store. The tutorial row collapses and expands and saves that
 * choice. With the plain Application class, setUp must initialise PreferenceStore and replace
 * AdPrefs.instance itself before any row is built.
 */
package com.example.tiktok.screen.home.adapter.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdPrefs;
import app.dialogs.SendFeedbackDialog;
import app.download.model.ListItem;
import app.review.InAppReviewHelper;
import app.review.PreferenceStore;

import com.example.tiktok.databinding.HomeRateAppItemBinding;
import com.example.tiktok.databinding.HomeTutorialItemBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.ref.WeakReference;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeInfoRowsTest {
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PreferenceStore.initPreferences(activity.getApplicationContext());
        AdPrefs.instance = new AdPrefs(activity.getApplicationContext());
    }

    @Test
    public void rateRowSendsFeedbackOrMarksRatedAndAsksForAReview() throws Exception {
        HomeRateAppItemBinding binding = HomeRateAppItemBinding.inflate(LayoutInflater.from(activity));
        // The row is built with a video URL, which must reappear as the "Video Id" line in the
        // feedback body.
        new RateAppViewHolder(binding).build(new ListItem.RateAppListItem("https://www.tiktok.com/@u/video/7"));
        binding.sadBtn.performClick();
        SendFeedbackDialog feedback = (SendFeedbackDialog) ShadowDialog.getLatestDialog();
        // Picks a reason before sending; the send button then starts an activity whose EXTRA_TEXT
        // carries the body.
        feedback.binding.lowVideoTxt.performClick();
        feedback.binding.sendFeedBackBtn.performClick();
        String body = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(body, body.contains("Video Id : https://www.tiktok.com/@u/video/7\nModel : "));

        // The review helper is replaced with one tied to this activity before the happy button is
        // pressed.
        InAppReviewHelper.instance = new InAppReviewHelper(new WeakReference<>(activity), null);
        binding.funBtn.performClick();
        // The happy button stores rate_in_version as 1.
        assertEquals(1, AdPrefs.getInstance().prefs.getInt("rate_in_version", 0));
        Intent store = null;
        // Polls up to 50 times, idling the main looper and sleeping 100 ms in between. The store
        // intent may be started from work that finishes off the main thread.
        for (int i = 0; i < 50 && store == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            store = shadowOf(activity).getNextStartedActivity();
            if (store == null) Thread.sleep(100);
        }
        assertNotNull(store);
        // The store intent targets a market details URI for this package.
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
    }

    @Test
    public void tutorialRowRemembersWhetherItIsExpanded() {
        HomeTutorialItemBinding binding = HomeTutorialItemBinding.inflate(LayoutInflater.from(activity));
        new TutorialViewHolder(binding).build();
        binding.getRoot().performClick();
        // Lets the collapse run for 500 ms; afterwards the saved flag is false and the content
        // height is 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(PreferenceStore.sharedPreferences.getBoolean("TUTORIAL_EXPAND", true));
        assertEquals(0, binding.expandCt.getLayoutParams().height);

        // A fresh row reads the saved flag and starts collapsed; clicking it expands and saves
        // true.
        HomeTutorialItemBinding again = HomeTutorialItemBinding.inflate(LayoutInflater.from(activity));
        new TutorialViewHolder(again).build();
        assertEquals(0, again.expandCt.getLayoutParams().height);
        again.getRoot().performClick();
        assertTrue(PreferenceStore.sharedPreferences.getBoolean("TUTORIAL_EXPAND", false));
    }
}
