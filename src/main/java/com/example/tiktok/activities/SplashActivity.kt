/*
 * Splash screen that decides how the app starts. On the first launch it clears a stored flag,
 * waits two seconds and opens MainActivity. On later launches it loads a native ad. A returned ad
 * view is shown with a four-second skip countdown, and a null view goes straight on. A ten-second
 * fallback opens MainActivity only if the countdown never started. Every path ends in
 * startMainActivity, which finishes this activity.
 */
package com.example.tiktok.activities

import app.util2.AdUnitParser
import app.ads.ActionCallback
import app.ads.RemoteConfigHolder
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.offline.CallbackAdapter
import com.example.tiktok.databinding.ActivitySplashBinding
import com.videodownloaderfortiktok.snaptik.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.ads3.AdController
import app.review.DownloadSettings
import app.review.PreferenceStore

class SplashActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySplashBinding
    private var timer: CountDownTimer? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash)
        val list = DownloadSettings.storagePermissions

        val isFitstGoToApp = PreferenceStore.sharedPreferences
            .getBoolean("IS_THE_FIRST_GO_TO_APP", true)

        if (isFitstGoToApp) {
            // Runs once the activity is resumed
            lifecycleScope.launchWhenResumed {
                // The flag is written before the delay, so later launches take the ad path even if
                // this one is left early.
                PreferenceStore.sharedPreferences.edit {
                    putBoolean("IS_THE_FIRST_GO_TO_APP", false)
                }

                delay(2000L)
                startMainActivity()

            }
        } else {
            initAd()
            lifecycleScope.launch {

                delay(10 * 1000L)
                // Once an ad has started the countdown, the timer owns the exit and this fallback
                // does nothing.
                if (timer == null) {
                    startMainActivity()
                }
            }
        }
    }

    private fun initAd() {
        // Shared by both ad callbacks. A null view means there is no ad to show. The isDestroyed
        // check keeps views from being touched after the activity is gone.
        val callback: (View?) -> Unit = {
            if (!isDestroyed) {
                if (it == null) {
                    startMainActivity()
                } else {
                    binding.nativeContainer.apply {
                        removeAllViews()
                        // -1 is MATCH_PARENT, so the ad fills the container.
                        addView(it, ViewGroup.LayoutParams(-1, -1))
                    }
                    binding.motionLayout.transitionToEnd()
                    startCountDown()
                }
            }
        }
        val adController = AdController(this)
        adController.apply {
            adUnits = AdUnitParser.parse(RemoteConfigHolder.getString("dralabex_v3_native_splash_ad_unit"))
            unifiedAdCallback = CallbackAdapter(this@SplashActivity, callback, 1)
            adListener = ActionCallback(callback)
            loadAds()
        }
    }

    private fun startCountDown() {
        binding.shipButton.setOnClickListener { startMainActivity() }
        val localShipAd = getString(R.string.skip)
        // Counts down four seconds in one-second ticks. p0 is the remaining milliseconds, so a
        // tick at 2999 shows "<skip> (2)".
        timer = object : CountDownTimer(4000, 1000) {
            override fun onTick(p0: Long) {
                binding.shipButton.text =
                    String.format("%s (%d)", localShipAd, p0.div(1000))
            }

            override fun onFinish() {
                startMainActivity()
            }
        }.also {
            it.start()
        }
    }

    fun startMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the splash screen, so back from MainActivity does not return here.
        finish()
    }


    override fun onDestroy() {
        // Cancelling stops onFinish from starting MainActivity again after destruction.
        timer?.cancel()
        super.onDestroy()
    }
}
