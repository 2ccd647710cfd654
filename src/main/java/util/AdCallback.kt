/*
 * Runtime permission helpers: a check across a list, and a request that registers a one-time
 * result launcher on the activity's registry. withPermission passes a block from a Fragment's
 * activity to PermissionRequestRelay as the callback.
 */
package util

import android.content.Context
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.PermissionResultCallback
import app.permission.dialog.RetryDialogClickListener
import app.permission.dialog.SettingsDialogClickListener
import com.videodownloaderfortiktok.snaptik.R
import permission.PermissionRequestRelay

object AdCallback {
    /**
     * Gives each registration its own key, so a newer request never replaces a pending one; the
     * count is never reset.
     */
    private var requestCount = 0

    @JvmStatic
    fun hasPermissions(context: Context, permissions: List<String>): Boolean =
        permissions.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }

    /**
     * Asks for the permissions; the callback hears onGranted when all are held (at once if they
     * already are), otherwise onDenied with the ones refused. When the system will no longer ask
     * for them, a dialog offers the app's settings page instead.
     */
    @JvmStatic
    fun request(activity: ComponentActivity, permissions: List<String>, callback: PermissionResultCallback) {
        // When all are already held, the callback runs at once and nothing is registered.
        if (hasPermissions(activity, permissions)) {
            callback.onGranted()
            return
        }
        // Declared before assignment so the result lambda can unregister its own launcher.
        var launcher: ActivityResultLauncher<Array<String>>? = null
        // Registering without a lifecycle owner works at any time, but the launcher must be
        // unregistered by hand, which the result callback does first.
        launcher = activity.activityResultRegistry.register(
            "permission_request_" + requestCount++,
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher?.unregister()
            // Keeps the permissions answered false, so {CAMERA: true, RECORD_AUDIO: false} gives
            // [RECORD_AUDIO].
            val denied = result.filterValues { !it }.keys.toTypedArray()
            if (denied.isEmpty()) {
                callback.onGranted()
            } else if (denied.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
                AlertDialog.Builder(activity)
                    .setMessage(R.string.to_use_this_feature_you_need_to_grant_permission)
                    .setPositiveButton(android.R.string.ok, SettingsDialogClickListener(activity, denied, callback))
                    .setNegativeButton(android.R.string.cancel, RetryDialogClickListener(callback, denied))
                    .show()
            } else {
                callback.onDenied(denied)
            }
        }
        launcher.launch(permissions.toTypedArray())
    }

    @JvmStatic
    fun withPermission(fragment: Fragment, permissions: List<String>, block: () -> Unit) {
        request(fragment.requireActivity(), permissions, PermissionRequestRelay(block) {})
    }
}
