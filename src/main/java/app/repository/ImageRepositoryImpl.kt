/*
 * Downloads images from URLs into a directory, publishes each saved file to the system media
 * store, and exposes a shared, refreshable list of the image directory's files. Saving and
 * deleting both send a signal on a conflated channel, and the flow that reads that channel
 * re-lists the directory on an IO thread. Active downloads are tracked per URL in a map guarded by
 * its own lock, so a URL already being fetched is not started again.
 */
package app.repository

import android.app.Application
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.ComponentActivity
import analytics.Analytics
import app.file.MediaUtilsKt
import app.file.deleteFile
import app.ui.common.DownloadPaths
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

class ImageRepositoryImpl(val application: Application) : ImageRepository() {

    /**
     * SupervisorJob keeps one failed download from cancelling the scope or the other jobs; Main is
     * only the default, and saveImage switches its work to IO.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Conflated keeps only the latest pending signal, so a burst of saves or deletes before the
     * next read causes a single re-list.
     */
    val imageChannel = Channel<Unit>(Channel.CONFLATED)

    // Every signal on the channel re-lists the image directory.
    private val images: SharedFlow<List<String>> = (
        flow {
            // If listFiles returns null, for example when the directory is missing or unreadable,
            // the emitted list is empty rather than an error.
            for (signal in imageChannel) {
                emit(
                    DownloadPaths.helper.getImageDirectory().listFiles()?.sortedWith(FileComparator())?.map { file ->
                        file.absolutePath
                    } ?: emptyList()
                )
            }
        }.onStart {
            // Triggers the first listing as soon as collection starts.
            imageChannel.trySend(Unit)
        }.flowOn(Dispatchers.IO)
    ).shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Maps each URL to its running download job; every read and write happens inside
     * synchronized(downloads).
     */
    val downloads: HashMap<String, Job> by lazy {
        hashMapOf<String, Job>()
    }

    override fun saveImage(url: String, dir: File, fileName: String) {
        synchronized(downloads) {
        val task = downloads[url]
        // A job that has already finished but is still in the map is replaced; only an active one
        // blocks a repeat request.
        if (task != null && task.isActive) return

        downloads[url] = scope.launch(Dispatchers.IO) {
            var path: String? = null
            var input: InputStream? = null
            try {
                val conn = URL(url).openConnection()
                // Declaring the type as non-null String makes a missing header throw, and the
                // catch below logs that like any other failure.
                val contentType: String = conn.getHeaderField("content-type")
                val ext = getExtension(contentType)
                // For example, fileName "cover" with content type "image/jpeg" gives "cover.jpg";
                // an existing file of that name is overwritten.
                val file = File(dir, "$fileName.$ext")
                input = conn.getInputStream()
                FileOutputStream(file).use { output ->
                    input.copyTo(output)
                }
                Analytics.instance?.logger?.logEvent("tikdow_download_cover_success", null)
                path = file.absolutePath
            } catch (e: Exception) {
                Analytics.instance?.let { analytics ->
                    val bundle = Bundle()
                    bundle.putString("cover_url", url)
                    bundle.putString("cover_error", e.message)
                    analytics.logger.logEvent("tikdow_download_cover_error", bundle)
                }
                e.printStackTrace()
            } finally {
                // The entry is removed on success and failure alike, so the same URL can be
                // retried later. Because saveImage holds the lock across launch and assignment,
                // this removal cannot run before the entry is stored.
                synchronized(downloads) { downloads.remove(url) }
                try {
                    input?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // path stays null whenever an exception occurred, so a failed download neither
            // refreshes the list nor touches the media store.
            if (path != null) {
                imageChannel.trySend(Unit)
                application.addImageToMediaStore(path)
            }
        }
        }
    }

    override fun deleteImage(activity: ComponentActivity, path: String) {
        scope.launch {
            // The list is refreshed only when deleteFile reports success.
            if (deleteFile(activity, File(path))) {
                imageChannel.trySend(Unit)
            }
        }
    }

    override fun observeImages(): Flow<List<String>> = images

    fun getExtension(contentType: String): String {
        // Matching is exact, so "image/gif" or "image/jpeg; charset=x" both fall through to "png".
        return when (contentType) {
            "image/jpeg" -> "jpg"
            "image/webp" -> "webp"
            "image/jpg" -> "jpg"
            else -> "png"
        }
    }
}

/**
 * The name is the text after the last separator, so "/a/b/c.jpg" gives "c.jpg". The display name
 * puts the current milliseconds before it, and date_modified is the same time in seconds.
 */
private fun Context.addImageToMediaStore(path: String) {
    val mimeType = MediaUtilsKt.getMimeType(path) ?: "image/jpg"
    // The name starts after the last separator.
    val name = path.substring(path.lastIndexOf(File.separator) + 1)
    val time = System.currentTimeMillis().toString()
    val values = ContentValues()
    values.put("title", name)
    values.put("_display_name", time + name)
    values.put("mime_type", mimeType)
    values.put("date_modified", time.toLong() / 1000)
    // From API 29 the file's bytes are copied into the primary external volume under "Pictures/".
    // Earlier versions insert a row whose _data column points at the existing file.
    if (Build.VERSION.SDK_INT >= 29) {
        MediaUtilsKt.putRelativePathAndDates(values, "Pictures/")
        val contentUri = MediaStore.Images.Media.getContentUri("external_primary")
        MediaUtilsKt.copyToMediaStore(this, contentUri, values, -1, path)
    } else {
        values.put("_data", path)
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
    }
}
