package app.download

import android.content.Context
import android.util.Log
import app.util2.getTempFile
import download.DownloadItem
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads one item's url into a temp file, resuming it when possible, and then copies the temp
 * file to outputPath. Status and progress changes are sent as signals through a conflated channel
 * to a listener on the main dispatcher, which calls onUpdate.
 */
class DownloadTask(
    private val context: Context,
    @JvmField val scope: CoroutineScope,
    val task: DownloadItem,
    private val onUpdate: (DownloadItem) -> Unit
) {
    /**
     * A true signal means a final status was set and the listener should stop; false means
     * progress. While the field is null, every trySend through it does nothing.
     */
    private var updateChannel: Channel<Boolean>? = null
    /**
     * Counts retries after a rejected response. download() resets it; after 3 retries the status
     * becomes FAILED.
     */
    private var retryCount = 0
    private var listenerJob: Job? = null
    /**
     * Set from outside this class; joinPending() cancels it and waits for it.
     */
    @JvmField var pendingJob: Job? = null
    /**
     * When ok is false, as on every retry, resuming is off and the temp file is rewritten from
     * zero. A first connection reads only the headers, and a second one fetches the body.
     */
    private suspend fun downloadInternal(ok: Boolean) {
        withContext(Dispatchers.IO) {
            setStatus(MediaStatus.DOWNLOADING)
            var connection: HttpURLConnection? = null
            val headers: Map<String, List<String>> = try {
                connection = openConnection(task.url, task.headers)
                connection.connect()
                connection.headerFields
            } catch (e: Exception) {
                // If the header probe fails, contentSize becomes 0, so both resuming and the early
                // completion checks are skipped.
                LinkedHashMap()
            } finally {
                connection?.disconnect()
            }
            val target = File(task.outputPath)
            val temp = getTempFile(context, task.fileName)
            val support = findHeader(headers, "Accept-Ranges") ?: "none"
            val contentSize = findHeader(headers, "Content-Length")?.toLong() ?: 0L
            // The number of bytes already in the temp file, or 0 if the file is missing.
            var offset = temp.length()
            // Resume into the existing temp file only when the server accepts byte ranges
            val useTemp =
                !support.equals("none", ignoreCase = true) && contentSize > 0 && offset > 0 && ok
            val expectedSize = contentSize
            // For example, with a Content-Length of 1000 and a 1000-byte target already present,
            // the temp file is dropped and the download completes without a request.
            if (target.exists() && expectedSize > 0 && target.length() == expectedSize) {
                temp.delete()
                setStatus(MediaStatus.COMPLETED)
                return@withContext
            }
            // A temp file that is already full length is copied to the target without a new
            // request.
            if (temp.exists() && expectedSize > 0 && temp.length() == expectedSize) {
                finishDownload(temp)
                return@withContext
            }
            // totalBytes is set before the progress signal, so the listener sees the size.
            task.totalBytes = contentSize
            updateChannel?.trySend(false)
            // The stream appends only when resuming. Otherwise the temp file is recreated empty
            // and offset is reset, so progress counts from zero.
            val output = if (useTemp && temp.exists()) {
                FileOutputStream(temp, true)
            } else {
                temp.delete()
                offset = 0L
                FileOutputStream(temp)
            }
            var requestConnection: HttpURLConnection? = null
            try {
                requestConnection = openConnection(task.url, task.headers)
                if (useTemp) {
                    // For example, with 400 bytes on disk and a Content-Length of 1000, this sends
                    // "bytes=400-1000".
                    requestConnection.setRequestProperty("Range", "bytes=$offset-$contentSize")
                }
                requestConnection.connect()
                val status = requestConnection.responseCode
                // Only a 200 or 206 response whose content type is absent or does not contain
                // "text" is accepted. Any other response counts as a failed attempt.
                if ((status == 200 || status == 206) && requestConnection.contentType.let {
                        it == null || !it.contains(
                            "text"
                        )
                    }) {
                    // A 200 answer to a range request carries the whole file, so the temp file
                    // starts over.
                    if (status == 200 && offset > 0) {
                        output.channel.truncate(0)
                        offset = 0L
                    }
                    requestConnection.inputStream.use { input ->
                        copyStream(input, output) { received ->
                            task.downloadedBytes = offset + received
                            updateChannel?.trySend(false)
                        }
                    }
                    // After a cancellation, copyStream stops early and the partial temp file stays
                    // in place for a later resume.
                    if (isActive) {
                        finishDownload(temp)
                    }
                    return@withContext
                } else {
                    // The retry runs as a child of the withContext scope, so this call waits for
                    // the retry to finish.
                    launch {
                        if (retryCount < 3) {
                            retryCount++
                            downloadInternal(false)
                        } else {
                            setStatus(MediaStatus.FAILED)
                        }
                    }
                    return@withContext
                }
            } catch (e: Exception) {
                // A cancellation sets no status, unlike other errors.
                if (!isActive || e is CancellationException) {
                    return@withContext
                }
                e.printStackTrace()
                setStatus(MediaStatus.FAILED)
            } finally {
                // This runs on every path, including before the retry child opens its own stream.
                output.close()
                requestConnection?.disconnect()
            }
        }
    }

    /**
     * Reads chunks until the end of the stream or until the scope is cancelled. Cancellation is
     * checked only between reads. onProgress receives the running total for this call, without any
     * earlier offset.
     */
    private suspend fun copyStream(input: InputStream, output: OutputStream, onProgress: (Long) -> Unit) {
        coroutineScope {
            val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
            var received = 0L
            while (isActive) {
                val read = input.read(buffer)
                if (read < 0) break
                output.write(buffer, 0, read)
                received += read
                onProgress(received)
            }
        }
    }

    /**
     * The copy overwrites the target. The temp file is deleted only after the copy succeeds, so a
     * failed copy keeps it.
     */
    private fun finishDownload(temp: File) {
        try {
            temp.copyTo(File(task.outputPath), true)
            temp.delete()
            setStatus(MediaStatus.COMPLETED)
        } catch (e: Exception) {
            e.printStackTrace()
            setStatus(MediaStatus.FAILED)
        }
    }

    /**
     * A fresh conflated channel replaces any earlier listener. The channel keeps only the latest
     * unread signal, so progress signals are collapsed while the main thread is busy.
     */
    suspend fun download() {
        retryCount = 0
        stopListener()
        updateChannel = Channel(Channel.CONFLATED)
        listenerJob = scope.launch(Dispatchers.Main) {
            while (true) {
                // The loop also ends once stopListener() has cleared the field.
                val done = updateChannel?.receive() ?: break
                // A progress signal read after the final status was set is skipped: the final
                // signal follows it.
                if (!done && task.status != MediaStatus.DOWNLOADING) continue
                onUpdate(task)
                if (done) {
                    stopListener()
                    break
                }
            }
        }
        downloadInternal(true)
    }

    /**
     * The temp file is deleted after the pending job stops, so the next download starts from zero.
     */
    suspend fun cancel() {
        joinPending()
        getTempFile(context, task.fileName).delete()
    }

    suspend fun joinPending() {
        val job = pendingJob ?: return
        pendingJob = null
        job.cancel()
        job.join()
    }

    fun stopListener() {
        Log.d("phi.hd", "stopListenerUpdate")
        updateChannel = null
        listenerJob?.cancel()
        listenerJob = null
    }

    fun setStatus(status: Int) {
        task.status = status
        val done =
            status == MediaStatus.COMPLETED || status == MediaStatus.FAILED || status == MediaStatus.WAITING
        updateChannel?.trySend(done)
    }

    /**
     * Header names are matched ignoring case, and multiple values are joined with commas.
     */
    private fun findHeader(headers: Map<String, List<String>>, name: String): String? {
        for ((key, value) in headers) {
            if (key.equals(name, ignoreCase = true)) {
                return value.joinToString(",")
            }
        }
        return null
    }

    /**
     * The returned connection is configured but not yet connected: it follows redirects and uses a
     * 30 s connect timeout and a 15 s read timeout.
     */
    private fun openConnection(url: String, headers: Map<String, String>): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        for ((name, value) in headers) {
            connection.setRequestProperty(name, value)
        }
        connection.instanceFollowRedirects = true
        connection.connectTimeout = 30000
        connection.readTimeout = 15000
        return connection
    }
}
