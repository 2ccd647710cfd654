/*
 * Runs the app's main screen: on creation it applies the stored dark-mode choice, inflates the
 * data-bound layout, forwards launch intents, shows the disclaimer until it is agreed to, sets up
 * the ad holders from remote config and starts watching for rate prompts. URLs reach
 * MainActivityViewModel.shareOrClipboardUrl from two sources, text/plain share intents and
 * clipboard reads each time the window gains focus. cacheAutoUrl and hasUrlFromIntent keep one URL
 * from being posted twice through both paths. The backPressed handler is created inside initAd, so
 * onCreate must run initAd before any back press is handled.
 */
package com.example.tiktok.activities

import adconfig.NativeAdConfig
import app.adcontroller.AdManager
import ads.ActivityHolder
import ads.BackPressedHandler
import ads.MainAdHolder
import ads.NoWatermarkAdHolder
import ads.OtherDownloadAdHolder
import ads2.AdManager as TriggerAdManager
import adunit.AdUnit
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.databinding.DataBindingUtil
import app.offline.ViewTypes
import com.example.tiktok.BaseApplication
import com.example.tiktok.databinding.ActivityMainBinding
import com.videodownloaderfortiktok.snaptik.R
import app.ads.AdPrefs
import app.ads.RemoteConfigHolder
import app.review.DownloadSettings
import app.review.InAppReviewHelper
import app.review.PreferenceStore
import app.dialogs.RateDialog
import app.util2.AdUnitParser
import settings.DisclaimerDialog
import app.ui.common.AndroidUtils
import util.isFlagEnabled
import java.lang.ref.WeakReference

class MainActivity : AppCompatActivity() {

    /**
     * The factory hands the application's downloader to the view model; viewModels keeps that view
     * model across configuration changes.
     */
    private val activityViewModel: MainActivityViewModel by viewModels {
        MainViewModelFactory((BaseApplication.Companion.getApplication() as BaseApplication).downloader)
    }

    private lateinit var binding: ActivityMainBinding
    /**
     * Clipboard URLs already accepted; once a URL is here it is never posted again by this
     * activity instance, even when it was skipped because of a share intent.
     */
    private val cacheAutoUrl = mutableListOf<String?>()
    /**
     * Set by a share intent so that the next new supported clipboard URL is swallowed once instead
     * of being posted as a second URL.
     */
    private var hasUrlFromIntent = false
    private lateinit var backPressed: BackPressedHandler
    /**
     * Enabled dispatcher callbacks take priority; only without them does backPressed decide, which
     * requires initAd to have run.
     */
    override fun onBackPressed() {
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            onBackPressedDispatcher.onBackPressed()
        } else {
            // Show the exit dialog when there is one, otherwise close the activity
            val exitDialog = backPressed.exitDialog
            if (exitDialog != null) {
                exitDialog.show()
            } else {
                backPressed.activity.finish()
            }
        }
    }

    private fun initAd() {
        AdPrefs.instance!!.apply {
            // adShown is true only while the stored rate_in_version is below 1, e.g. 0 (also the
            // default when the key is missing) gives true and 1 gives false.
            adShown = 1 > prefs.getInt("rate_in_version", 0)
        }
        backPressed = BackPressedHandler(this)

        MainAdHolder.instance.apply {
            activityRef = WeakReference(this@MainActivity)
        }
        MainAdHolder.instance.adManager = TriggerAdManager(this).apply {
            adListsByUnit = RemoteConfigHolder.getConfigValue("dralabex_v3_trigger_ad_unit")
                .let {
                    // Each top-level JSON key is matched case-insensitively against AdUnit.key,
                    // and keys with no matching unit are skipped.
                    val result = HashMap<AdUnit, List<ad.network.AdKey>>()
                    // Malformed JSON is swallowed, so the map keeps whatever units were parsed
                    // before the failure, possibly none.
                    try {
                        val obj = org.json.JSONObject(it)
                        val keys = obj.keys()
                        while (keys.hasNext()) {
                            val key = keys.next()
                            val unit = AdUnit.values().firstOrNull {
                                it.key.equals(key, true)
                            }
                            if (unit != null) {
                                result[unit] = AdUnitParser.parse(obj.getJSONObject(key))
                            }
                        }
                    } catch (ignored: Exception) {
                    }
                    return@let result
                }
            RemoteConfigHolder.getConfigValue("dralabex_v3_trigger_show_type")
                .let {
                    // Takes the ViewTypes constant whose name matches the config string exactly,
                    // falling back to SHOW_NATIVE for an unknown or empty value.
                    maxRetries = ViewTypes.values().firstOrNull { value ->
                        value.name == it
                    } ?: ViewTypes.SHOW_NATIVE
                }
            nativeAd = NativeAdConfig().apply {
                statusBarColor = R.color.ad_matrix_app_wall_default_status_bar_color
                title = R.string.ad_matrix_market
            }
        }

        // The other-download and no-watermark holders are set up the same way, differing only in
        // the config key; releaseAll is called after adList and showOnLoad are set.
        OtherDownloadAdHolder.instance.apply {
            activityRef = WeakReference(this@MainActivity)
        }.adManager = AdManager(this).apply {
            adList = RemoteConfigHolder.getConfigValue("dralabex_v3_interstitial_download_other_ad_unit")
                .let { AdUnitParser.parse(it) }
            showOnLoad = true
            releaseAll()
        }

        NoWatermarkAdHolder.instance.apply {
            activityRef = WeakReference(this@MainActivity)
        }.adManager = AdManager(this).apply {
            adList = RemoteConfigHolder.getConfigValue("dralabex_v3_interstitial_download_no_watermark_ad_unit")
                .let { AdUnitParser.parse(it) }
            showOnLoad = true
            releaseAll()
        }

        ActivityHolder.instance.apply {
            activityRef = WeakReference(this@MainActivity)
        }

        InAppReviewHelper.instance = InAppReviewHelper(WeakReference(this), null)
    }

    /**
     * On create.
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A failure here is only logged, so the activity carries on with whatever night mode was
        // already in effect.
        try {
            val nightMode =
                if (PreferenceStore.sharedPreferences.getBoolean("DARK_MODE", false)
                ) AppCompatDelegate.MODE_NIGHT_YES
                else AppCompatDelegate.MODE_NIGHT_NO
            AppCompatDelegate.setDefaultNightMode(nightMode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        AndroidUtils.clearLightStatusBars(this)
        // Only handle intent on first launch
        if (isFirstLaunch(savedInstanceState)) {
            handleIntent(intent)
        }
        DownloadSettings.storagePermissions
        // The disclaimer is shown on every creation until IS_AGREE_DISCLAIMER is stored as true.
        if (!PreferenceStore.sharedPreferences.getBoolean("IS_AGREE_DISCLAIMER", false)) {
            val disclaimerDialog = DisclaimerDialog(this)
            disclaimerDialog.show()
        }

        initAd()
        observerRate()
    }

    /**
     * Catch url from clipboard.
     *
     * @param url the url
     */
    private fun catchWithClipboard(url: String) {
        // Check if URL has already been processed or should be ignored
        if (cacheAutoUrl.contains(url)) return
        // Unsupported URLs are not cached, so they are checked again on each focus gain.
        if ((application as BaseApplication).catcher.isSupported(url)) {
            cacheAutoUrl.add(url)
            if (hasUrlFromIntent) {
                // Skip catching from clipboard if we already processed a URL from intent
                hasUrlFromIntent = false
            } else {
                activityViewModel.shareOrClipboardUrl(url)
            }
        }
    }

    private fun handleIntent(intent: Intent) {
        handleShareIntent(intent)
        handleNotificationAction(intent)
    }

    private fun handleNotificationAction(intent: Intent) {
        // Only intents whose action is exactly notification_action and that carry a download_id
        // are forwarded.
        if ("notification_action" != intent.action) {
            return
        }
        val downloadId = intent.getStringExtra("download_id")
        if (downloadId != null) {
            activityViewModel.setNotificationDownloadId(downloadId)
        }
    }

    /**
     * Handle shared text from other apps.
     *
     * @param intent the intent
     */
    private fun handleShareIntent(intent: Intent) {
        val type = intent.type
        // Only ACTION_SEND with type text/plain is handled; other share types are ignored.
        if (Intent.ACTION_SEND == intent.action && type != null) {
            if ("text/plain" == type) {
                val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                if (sharedText != null) {
                    // Mark that we have a URL from intent
                    hasUrlFromIntent = true
                    activityViewModel.shareOrClipboardUrl(sharedText)
                }
            }
        }
    }

    /**
     * Check if this is first app launch, not triggered by configuration change
     */
    private fun isFirstLaunch(savedInstanceState: Bundle?): Boolean {
        // True only for a fresh start, e.g. after a rotation savedInstanceState is non-null, and a
        // relaunch from recents sets FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY, so either case skips the
        // intent.
        return savedInstanceState == null && (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0
    }



    /**
     * Catch from clipboard.
     */
    fun catchFromClipboard() {
        val clipboard = AndroidUtils.getClipboardText(this)
        // An empty or unreadable clipboard returns null and is ignored.
        if (clipboard != null) catchWithClipboard(clipboard)
    }

    private fun observerRate() {
        // The observer is tied to this activity's lifecycle, so prompts arrive only while it is at
        // least started.
        activityViewModel.showRate.observe(this) { info ->
            val videoId = info.id
            if (isFlagEnabled()) {
                // adShown is cleared before the dialog is shown, and only when isFlagEnabled
                // allows the prompt.
                AdPrefs.instance!!.adShown = false
                val rateDialog = RateDialog(this, videoId)
                rateDialog.show()
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Unlike onCreate, every new intent is handled with no first-launch check.
        handleIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            // Clipboard is read only on gaining focus, since recent Android versions let only the
            // focused app read clipboard contents.
            catchFromClipboard()
        }
    }
}
