/*
 * Shows finished downloads in a vertical, swipeable full-screen player and links the back action
 * to a timed ad. The view model's LiveData feeds onDownloadItemsChanged. That handler either
 * closes the screen or passes the list to the pager adapter, jumps to the view model's current
 * index and registers one page callback that reports each selected page back. A one-time swipe
 * tutorial stays visible until the first page change clears its preference flag. The shared
 * PlayerTimer holds the pending ad runnable and a weak reference to this activity: onCreate
 * schedules that runnable and onBackPressed cancels it.
 */
package com.example.tiktok.activities

import android.animation.ValueAnimator
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import app.ads.AdPrefs
import com.example.tiktok.BaseApplication
import com.example.tiktok.databinding.ActivityPlayerBinding
import com.example.tiktok.screen.player.adapter.PlayerViewPagerAdapter
import com.videodownloaderfortiktok.snaptik.R
import app.ui.common.AlphaToGoneListener
import app.ui.common.AndroidUtils
import app.ui.common.HideOnAnimationEnd
import androidx.core.view.isVisible
import java.lang.ref.WeakReference
import model.DownloadInfo
import app.open.AppOpenManager
import app.review.PreferenceStore
import timer.AdDismissListener
import timer.PlayerTimer

class VideoPlayerActivity : AppCompatActivity() {
    private lateinit var binding: ActivityPlayerBinding
    /**
     * The factory gets the app's downloader and the intent's video id, or an empty string when the
     * extra is absent; the view model starts with that id as its current item.
     */
    private val activityViewModel: VideoPlayerActivityViewModel by viewModels {
        VideoPlayerActivityFactory(
            (application as BaseApplication).downloader,
            intent.getStringExtra("video_id") ?: ""
        )
    }

    private val pagerAdapter by lazy { PlayerViewPagerAdapter(this@VideoPlayerActivity) }
    /**
     * Kept so it is registered at most once and can be unregistered in onDestroy.
     */
    private var callback: ViewPager2.OnPageChangeCallback? = null
    /**
     * This animation repeats forever, so it has to be cancelled before it is replaced and when the
     * activity is destroyed.
     */
    private var tutorialAnimator: ValueAnimator? = null

    private fun observerData() {
        activityViewModel.downloadItems.observe(this, ::onDownloadItemsChanged)
    }

    private fun onDownloadItemsChanged(items: List<DownloadInfo>?) {
        // A null or empty list leaves nothing to play, so the screen closes.
        if (items == null || items.isEmpty()) {
            finish()
        } else {
            updateListData(items)
        }
    }

    private fun initViewPager() {
        binding.viewPager.apply {
            orientation = ViewPager2.ORIENTATION_VERTICAL
            adapter = pagerAdapter
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player)
        AndroidUtils.clearLightStatusBars(this)
        AndroidUtils.enableCutoutMode(this)
        initViewPager()
        observerData()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        binding.backImg.setOnClickListener(::onBackClicked)

        // Schedule the next ad, counting from when one was last shown in the player
        val timer = PlayerTimer.instance
        // The weak reference lets the shared timer reach this activity to show an ad without
        // keeping it alive after it is destroyed.
        timer.activityRef = WeakReference(this)
        val lastShown = AdPrefs.instance!!.prefs.getLong("last_time_show_video_player", 0L)
        val elapsed = System.currentTimeMillis() - lastShown
        // Waits out what remains of 45 seconds since the last player ad: one shown 30000 ms ago
        // gives a 15000 ms delay, while 45000 ms or more, or no stored time (read as 0), gives 0.
        val delay = if (elapsed <= 45000L) 45000L - elapsed else 0L
        // Removes any runnable still pending on the shared handler so only one is queued.
        timer.handler.removeCallbacks(timer.showAdRunnable)
        timer.handler.postDelayed(timer.showAdRunnable, delay)
    }


    private fun showTutorial(list: List<DownloadInfo>) {
        // The tutorial appears only before the first swipe has ever happened, and only when there
        // is more than one video to swipe to.
        val isShow =
            PreferenceStore.sharedPreferences.getBoolean("IS_FIRST_TIME_OPEN_PLAYER", true)
                    && list.size > 1

        binding.tutorialMotion.root.isVisible = isShow
        // This runs on every list update, so any running animator is stopped before a new one
        // replaces it.
        tutorialAnimator?.cancel()
        tutorialAnimator = null
        if (isShow) {
            binding.tutorialMotion.root.isEnabled = false
            // Loops the motion layout's progress from 0 to 1 every 1500 ms until cancelled.
            tutorialAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
                duration = 1500

                addUpdateListener {
                    binding.tutorialMotion.root.progress = animatedValue as Float
                }
                repeatCount = ValueAnimator.INFINITE
                start()
            }
        }
    }

    private fun updateListData(items: List<DownloadInfo>) {
        showTutorial(items)
        pagerAdapter.updateItems(items)
        // The jump runs 50 ms after the adapter update and restores the view model's current
        // video; the page callback is added only after that jump.
        binding.viewPager.postDelayed({
            binding.viewPager.setCurrentItem(activityViewModel.getCurrentIndex(), false)
            registerOnPageChangeCallback()
        }, 50)
    }

    private fun registerOnPageChangeCallback() {
        // The null check keeps repeated list updates from adding more callbacks.
        if (callback == null) {
            callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Stores both the position and the id at it, so the same video can be found
                    // again after the list changes.
                    activityViewModel.updateCurrentId(position)
                    // The first swipe fades the tutorial out over 250 ms and clears the flag so it
                    // never shows again.
                    if (PreferenceStore.sharedPreferences
                            .getBoolean("IS_FIRST_TIME_OPEN_PLAYER", true)
                    ) {

                        binding.tutorialMotion.run {
                            ValueAnimator.ofFloat(1f, 0f).apply {
                                duration = 250
                                addUpdateListener(AlphaToGoneListener(root))
                                addListener(HideOnAnimationEnd(root))
                                start()
                            }
                        }
                        PreferenceStore.sharedPreferences
                            .edit()
                            .putBoolean("IS_FIRST_TIME_OPEN_PLAYER", false)
                            .apply()
                    }
                }
            }
            binding.viewPager.registerOnPageChangeCallback(callback!!)
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        tutorialAnimator?.cancel()
        tutorialAnimator = null
        callback?.let {
            binding.viewPager.unregisterOnPageChangeCallback(it)
        }
    }

    private fun onBackClicked(view: View) {
        onBackPressed()
    }

    override fun onBackPressed() {
        // The screen finishes either right away or, through AdDismissListener, once the ad is
        // dismissed.
        val onDone = { finish() }
        val timer = PlayerTimer.instance
        val activity = timer.activityRef?.get()
        val ad = timer.ad
        // The scheduled ad is cancelled because leaving now either shows a ready ad directly or
        // skips it.
        timer.handler.removeCallbacks(timer.showAdRunnable)
        // Show a ready ad before leaving, otherwise leave right away
        if (activity != null && ad != null && ad.isAdReady()) {
            ad.listener = AdDismissListener(onDone, timer)
            // Set before showing so the app-open ad manager can tell a player ad is on screen.
            AppOpenManager.isShowingAd = true
            ad.showAd(activity)
        } else {
            onDone()
        }
    }
}
