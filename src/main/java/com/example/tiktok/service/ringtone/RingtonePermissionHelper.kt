/*
 * Asks for the system write-settings permission on behalf of a fragment and runs a callback once
 * it is held. The check starts as soon as the helper is built. If the permission is missing, a
 * dialog's confirm action registers the helper as a lifecycle observer and opens this package's
 * write-settings screen. While the fragment is stopped, a coroutine polls every 500 ms and closes
 * that screen once the permission appears. On the next start the poll is cancelled, the callback
 * runs if the permission was granted, and the observer is removed.
 */
package com.example.tiktok.service.ringtone

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.permission.PermissionDialog

class RingtonePermissionHelper private constructor(
    val fragment: Fragment,
    val listener: () -> Unit
) : LifecycleObserver {

    /**
     * Poll launched in onStop; onStart cancels it so it stops checking once the fragment is back
     * in front.
     */
    private var job: Job? = null

    init {
        // All work begins at construction, so the companion start call needs nothing more.
        requestWriteSettingPermission()
    }

    private fun requestWriteSettingPermission() {
        if (!fragment.canWriteSetting()) {
            val context = fragment.requireContext()
            PermissionDialog(context) {
                // The observer is added only after the user confirms the dialog, so the start and
                // stop handlers react only to leaving for the settings screen and coming back.
                fragment.lifecycle.addObserver(this)
                fragment.requestWriteSettingPermission()
            }.show()
        } else {
            listener.invoke()
        }
    }

    private fun Fragment.canWriteSetting(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Settings.System.canWrite(requireContext())
        } else {
            // Before API 23 there is no runtime check for this permission, so it is treated as
            // held.
            true
        }
        return result
    }

    private fun Fragment.finishActivity(requestCode: Int) =
        requireActivity().finishActivity(requestCode)

    private fun Fragment.requestWriteSettingPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
        intent.data = Uri.parse("package:${activity?.packageName}")
        // Launched through the host activity with a fixed request code, so finishActivity can
        // close the same screen later.
        fragment.startActivityFResult(intent, REQUEST_CODE_WRITE_SETTING)
    }

    private fun Fragment.startActivityFResult(intent: Intent, code: Int) =
        requireActivity().startActivityForResult(intent, code)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        val state = fragment.lifecycle.currentState

        if (state == Lifecycle.State.RESUMED && fragment.canWriteSetting()) {
            listener.invoke()
        } else if (state == Lifecycle.State.STARTED) {
            job?.cancel()
            if (fragment.canWriteSetting()) {
                listener.invoke()
            }
            // The observer is removed after the first return, so later start and stop cycles
            // neither poll nor call the listener again.
            fragment.lifecycle.removeObserver(this)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        // Polls until the permission is granted, then closes the settings screen
        job = fragment.lifecycleScope.launch {
            // The first check comes 500 ms after the stop, then one every 500 ms. The loop ends
            // only when the permission is granted or the lifecycle scope is cancelled.
            delay(500)
            while (true) {
                if (fragment.canWriteSetting()) {
                    fragment.finishActivity(REQUEST_CODE_WRITE_SETTING)
                    return@launch
                } else {
                    delay(500)
                }
            }
        }
    }

    companion object {
        /**
         * Shared by the launch and the finish so they refer to the same activity.
         */
        private const val REQUEST_CODE_WRITE_SETTING = 1001

        fun start(fragment: Fragment, listener: () -> Unit) {
            // No reference is kept; the dialog callback and the lifecycle observer hold the
            // instance.
            RingtonePermissionHelper(fragment, listener)
        }
    }
}
