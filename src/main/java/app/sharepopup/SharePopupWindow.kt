/*
 * Shows a popup of actions for one downloaded video, and onClick dispatches each tap by the tapped
 * view's id. Repost shares the video to the installed package that comes earliest in
 * AndroidUtils.tiktokPackages, or shows an error toast if none is installed. Set live wallpaper
 * goes through a RewardConfirmDialog when ActivityHolder holds a current activity, and runs
 * directly otherwise. Copy puts the caption on the clipboard, and share passes the video path to
 * AppUtils. Delete asks for confirmation, and the ConfirmDialogAction given this popup handles the
 * confirmed case.
 */
package app.sharepopup

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.ComponentActivity
import app.ads.RewardConfirmDialog
import ads.ActivityHolder
import app.activity.ActivityAction
import app.dialogs.ConfirmDialog
import app.dralabex.manager.DownloadRepository
import model.DownloadInfo
import app.ui.common.AndroidUtils
import app.video.AppUtils
import com.example.tiktok.BaseApplication
import com.example.tiktok.databinding.PopupShareVideoWindowBinding
import com.videodownloaderfortiktok.snaptik.R

class SharePopupWindow(
    @JvmField val activity: ComponentActivity,
    @JvmField val videoInfo: DownloadInfo
) : PopupWindow(), View.OnClickListener {
    /**
     * The cast requires the application class to be BaseApplication; any other application type
     * throws ClassCastException when the popup is built.
     */
    @JvmField val downloader: DownloadRepository = (activity.applicationContext as BaseApplication).downloader
    @JvmField val binding = PopupShareVideoWindowBinding.inflate(LayoutInflater.from(activity))

    init {
        contentView = binding.root
        width = WindowManager.LayoutParams.WRAP_CONTENT
        height = WindowManager.LayoutParams.WRAP_CONTENT
        // Focusable plus outside-touchable, with a background drawable set below, lets a tap
        // outside the popup dismiss it.
        isFocusable = true
        isOutsideTouchable = true
        // Color 0 is fully transparent, so only the inflated layout is visible.
        val dw = ColorDrawable(0)
        setBackgroundDrawable(dw)
        binding.rePostBtn.setOnClickListener(this@SharePopupWindow)
        binding.setLiveWallpaperBtn.setOnClickListener(this@SharePopupWindow)
        binding.coppyTextBtn.setOnClickListener(this@SharePopupWindow)
        binding.shareBtn.setOnClickListener(this@SharePopupWindow)
        binding.deleteBtn.setOnClickListener(this@SharePopupWindow)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            binding.rePostBtn.id -> {
                // Keeps only the installed applications whose package names appear in
                // tiktokPackages.
                val packages = activity.packageManager
                    .getInstalledApplications(PackageManager.GET_META_DATA)
                    .filter { AndroidUtils.tiktokPackages.contains(it.packageName) }
                    .map { it.packageName }
                // Maps each preferred name to its position. For example, with list [a, b, c] and
                // only c and b installed, they sort by indices 2 and 1, so b is picked.
                val sorted = AndroidUtils.tiktokPackages.withIndex().associate { (index, name) -> name to index }
                // Pick the installed package that comes first in the preferred order
                val packageName = packages.sortedBy { sorted[it] }.getOrNull(0)
                if (packageName == null) {
                    Toast.makeText(activity, R.string.error, Toast.LENGTH_LONG).show()
                    return
                }
                AppUtils.shareToPackage(activity, videoInfo.path, packageName)
            }

            binding.setLiveWallpaperBtn.id -> {
                val action = OpenActivityAction(activity, this)
                // When a current activity is held, the wallpaper action runs only through the
                // reward dialog on that activity.
                val currentActivity = ActivityHolder.instance.activityRef?.get()
                if (currentActivity != null) {
                    RewardConfirmDialog(
                        currentActivity,
                        ActivityAction(action, currentActivity)
                    ).show()
                } else {
                    action()
                }
            }

            binding.coppyTextBtn.id -> {
                // The safe cast yields null if the service is not a ClipboardManager, and then
                // setPrimaryClip is skipped.
                val clipboard =
                    activity.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
                val label = activity.getString(R.string.label_copy_clipboard)
                val text = videoInfo.caption
                val clip = ClipData.newPlainText(label, text)
                clipboard?.setPrimaryClip(clip)
                Toast.makeText(activity, R.string.copy_success, Toast.LENGTH_SHORT).show()
            }

            binding.shareBtn.id -> {
                AppUtils.shareVideo(activity, videoInfo.path)
            }

            binding.deleteBtn.id -> {
                val dialog = ConfirmDialog(activity, R.string.do_you_want_to_delete_this_video)
                dialog.onConfirm = ConfirmDialogAction(this@SharePopupWindow)
                dialog.show()
            }
        }
    }
}
