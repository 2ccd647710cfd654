package app.ui.common

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager

import com.videodownloaderfortiktok.snaptik.R

import app.sort.SortOrder
import model.DownloadInfo
import model.DownloadStatus

import java.util.Locale
import java.util.regex.Pattern

object AndroidUtils {

    /**
     * TikTok app packages.
     */
    var tiktokPackages = arrayOf("com.ss.android.ugc.trill", "com.zhiliaoapp.musically.go", "com.zhiliaoapp.musically")

    /**
     * Reads text from an asset file.
     * @throws IOException if read failed.
     */
    @JvmStatic
    fun readAsset(ctx: Context, name: String): String {
        // use closes the stream even when reading throws. The text is decoded as UTF-8.
        return ctx.assets.open(name).bufferedReader().use { it.readText() }
    }

    /**
     * Opens the Facebook page, in the Facebook app when it is installed.
     */
    @JvmStatic
    fun openFacebookPage(ctx: Context) {
        // getPackageInfo throws when the package is not installed. Any exception counts as not
        // installed.
        val validApp = try {
            ctx.packageManager.getPackageInfo("com.facebook.katana", 0)
            true
        } catch (e: Exception) {
            false
        }

        if (validApp) {
            try {
                // Returns only if the app link started. Otherwise execution falls through to the
                // web page.
                ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000")))
                return
            } catch (ignored: ActivityNotFoundException) {
            }
        }

        // This start is unguarded, so ActivityNotFoundException reaches the caller.
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/example-page")))
    }

    /**
     * Removes all accent characters.
     */
    @JvmStatic
    fun stripAccents(input: String): String {
        // NFD splits an accented letter into a base letter and a combining mark, e.g. "é" becomes
        // "e" + U+0301. The regex then drops the marks.
        val strippedAccent = java.text.Normalizer.normalize(input, java.text.Normalizer.Form.NFD).let {
            Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(it).replaceAll("")
        }
        // Locale.ROOT keeps the lowercasing independent of the device language.
        return strippedAccent.lowercase(Locale.ROOT)
    }

    /**
     * Gets the value of "4dp" in pixel.
     */
    @JvmStatic
    fun fourDpInPx(ctx: Context): Int {
        // At density 1.5: 4 * 1.5 + 0.5 = 6.5, truncated to 6.
        return (4 * ctx.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Gets human string from a download status.
     */
    @JvmStatic
    fun downloadStateText(status: DownloadStatus, ctx: Context): String {
        // Every status other than Pending and Downloading shows as paused.
        return ctx.getString(
            when (status) {
                DownloadStatus.PENDING -> R.string.pending
                DownloadStatus.PROGRESS -> R.string.downloading
                else -> R.string.paused
            }
        )
    }

    /**
     * Gets clipboard text. If there is none... well, `null` is returned.
     */
    @JvmStatic
    fun getClipboardText(ctx: Context): String? {
        val systemService = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        return systemService?.primaryClip?.let {
            // Only the first clip item is read. An item without text yields null.
            if (it.itemCount > 0) it.getItemAt(0).text?.toString() else null
        }
    }

    /**
     * Sends user to the app page in Google Play store.
     */
    @JvmStatic
    fun openPlayStore(ctx: Context) {

        try {
            val intent1 = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${ctx.applicationContext.packageName}"))
            ctx.startActivity(intent1)
        } catch (e: ActivityNotFoundException) { // No app handles market links, open the web page instead
            val intent2 = Intent(
                Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${ctx.applicationContext.packageName}")
            )

            ctx.startActivity(intent2)
        }
    }

    /**
     * Hides soft keyboard from screen.
     */
    @JvmStatic
    fun hideKeyboard(ctx: Context, view: View) {
        val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Returns whether the active network is Wi-Fi, mobile network or Ethernet.
     */
    @JvmStatic
    fun isNetworkAvailable(ctx: Context): Boolean {
        val connMgr =
            ctx.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetwork and getNetworkCapabilities need API 23. Older versions use
        // NetworkInfo.type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val n = connMgr.activeNetwork ?: return false
            val c = connMgr.getNetworkCapabilities(n) ?: return false
            // Only the transport is checked, not whether the network reaches the internet. Other
            // transports count as unavailable.
            return c.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    c.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    c.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
        } else {
            val info = connMgr.activeNetworkInfo ?: return false
            return info.type.let {
                it == ConnectivityManager.TYPE_WIFI ||
                        it == ConnectivityManager.TYPE_MOBILE ||
                        it == ConnectivityManager.TYPE_ETHERNET
            }
        }
    }

    /**
     * Keeps window content out of the display cutout area.
     */
    @JvmStatic
    fun enableCutoutMode(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The cutout mode exists from API 28. Older versions are left unchanged.
            activity.window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
    }

    /**
     * Returns a new list and leaves items unchanged. Name sorts by title ascending. Creation sorts
     * newest first because the arguments are swapped. Any other order sorts by duration ascending.
     * compareValues puts nulls first.
     */
    @JvmStatic
    fun sortItems(items: List<DownloadInfo>, sorted: SortOrder): List<DownloadInfo> {
        return items.sortedWith(
            when (sorted) {
                SortOrder.TITLE -> Comparator { m: DownloadInfo, n: DownloadInfo ->
                    compareValues(m.caption, n.caption)
                }
                SortOrder.TIME -> Comparator { m: DownloadInfo, n: DownloadInfo ->
                    compareValues(n.startTime, m.startTime)
                }
                else -> Comparator { m: DownloadInfo, n: DownloadInfo ->
                    compareValues(m.duration, n.duration)
                }
            }
        )
    }

    /**
     * Clears the light status bar appearance (dark status bar icons).
     */
    @Suppress("DEPRECATION")
    @JvmStatic
    fun clearLightStatusBars(activity: Activity) {
        // insetsController needs API 30. The older path zeroes every systemUiVisibility flag, not
        // only the light status bar flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val controller = activity.window?.insetsController
            controller?.setSystemBarsAppearance(
                0,
                android.view.WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            activity.window?.decorView?.systemUiVisibility = 0
        }
    }
}
