/*
 * Deletes a file, trying MediaStore first and then falling back to a direct file delete.
 * deleteFile returns early if the file is already gone. Otherwise it awaits deleteUseMediaStore,
 * re-checks whether the file exists, and only then calls File.delete. deleteUseMediaStore scans
 * the path to obtain a content Uri. It then deletes through the ContentResolver below Android 11,
 * or suspends on a user-confirmed delete request from Android 11 on.
 */
package app.file

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import java.io.File
import kotlin.coroutines.suspendCoroutine

suspend fun deleteFile(activity: ComponentActivity, file: File): Boolean {
    if (!file.exists()) return true
    deleteUseMediaStore(activity, file)
    // The file's existence, not any MediaStore result, decides success here, so a denied or failed
    // request falls through to the direct delete.
    if (!file.exists()) return true
    return file.delete()
}

// Looks up the file's media Uri and deletes it; on Android 11+ the user must confirm the deletion.
@SuppressLint("NewApi")
suspend fun deleteUseMediaStore(
    activity: ComponentActivity,
    file: File,
) {
    // Suspends until MediaScanCompletionListener resumes this coroutine with the scanned Uri; a
    // null Uri ends the MediaStore attempt.
    val uri: Uri? = suspendCoroutine {
        MediaScannerConnection
            .scanFile(activity, arrayOf(file.path), null, MediaScanCompletionListener(it));
    }
    if (uri == null) {
        return
    }
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        try {
            activity.contentResolver.delete(uri, null, null);
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        return
    }
    // The Boolean this resumes with is discarded; the caller checks the file on disk instead.
    suspendCoroutine<Boolean> {
        // Registering after creation needs a unique key per call, taken here from the current
        // time.
        val requestCode = System.currentTimeMillis().toString()
        val registry = activity.activityResultRegistry
        // Declared lateinit so the result callback can unregister the same launcher after its
        // single use.
        lateinit var launcher: ActivityResultLauncher<IntentSenderRequest>
        launcher = registry.register(
            requestCode,
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result ->
            launcher.unregister()
            ActivityResultCallbackBool(it).onActivityResult(result)
        }
        val intent: PendingIntent =
            MediaStore.createDeleteRequest(activity.contentResolver, listOf(uri))
        launcher.launch(IntentSenderRequest.Builder(intent).build())
    }
}
