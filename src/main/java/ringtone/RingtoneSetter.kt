/*
 * Registers an audio file in MediaStore as a ringtone, updating its existing row or inserting a
 * new one, then makes that row's URI the default ringtone. Returns false for a missing file, a
 * failed insert or any exception.
 */
package ringtone

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import java.io.File

/**
 * Makes a saved audio file the default ringtone. Needs WRITE_SETTINGS (RingtonePermissionHelper).
 */
class RingtoneSetter {
    fun setRingtone(context: Context, path: String): Boolean {
        val file = File(path)
        if (!file.exists()) {
            return false
        }
        return try {
            val resolver = context.contentResolver
            val collection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            // The title comes from the file name, and an extension with no known MIME type falls
            // back to audio/mpeg.
            val values = ContentValues().apply {
                put(MediaStore.Audio.Media.IS_RINGTONE, true)
                put(MediaStore.MediaColumns.TITLE, file.nameWithoutExtension)
                put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(file.extension) ?: "audio/mpeg"
                )
            }
            // Looks the file up by its DATA path; a found row is updated in place and its URI
            // kept, e.g. ".../media/42". With no row or no cursor the file is inserted with its
            // path set, and insert may return null.
            val uri: Uri? = resolver.query(
                collection,
                arrayOf(MediaStore.MediaColumns._ID),
                MediaStore.MediaColumns.DATA + "=?",
                arrayOf(file.absolutePath),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) ContentUris.withAppendedId(collection, cursor.getLong(0)) else null
            }?.also { resolver.update(it, values, null, null) }
                ?: resolver.insert(collection, values.apply {
                    put(MediaStore.MediaColumns.DATA, file.absolutePath)
                })
            if (uri == null) {
                false
            } else {
                // Writing the default needs WRITE_SETTINGS; without it this throws
                // SecurityException, which the catch turns into false.
                RingtoneManager.setActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE, uri)
                true
            }
        } catch (e: Exception) {
            false
        }
    }
}
