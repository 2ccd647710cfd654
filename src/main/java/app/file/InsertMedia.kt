package app.file

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import model.DownloadInfo

/**
 * Puts the downloaded file into the media store and returns its new path (the old one when the
 * store keeps the file where it is).
 */
@Suppress("UNCHECKED_CAST")
suspend fun insertMedia(info: DownloadInfo, context: Context): String =
    withContext(Dispatchers.IO, InsertMediaSuspend(info, context, null) as suspend CoroutineScope.() -> String)
