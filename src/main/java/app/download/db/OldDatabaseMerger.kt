package app.download.db

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.TextUtils
import android.util.Log
import model.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Copies the downloads whose files still exist from the legacy database, then deletes that database.
 */
suspend fun mergeOldDatabaseIfExists(context: Context, downloader: DownloadDao) = withContext(Dispatchers.IO) {
    val oldDatabaseFile = context.getDatabasePath("tik_downloader.db")
    // Returning early makes this a no-op when no legacy database exists, which is also the case on
    // every call after a successful merge deletes it.
    if (!oldDatabaseFile.exists()) {
        return@withContext
    }

    val helper = DownloadDbHelper(context)
    val db = helper.readableDatabase
    val list = ArrayList<DownloadInfo>()
    // Reads every row of the videos table; each column is looked up by name on every row.
    val c = db.rawQuery("select * from videos", null)
    try {
    if (c.moveToFirst()) {
        do {
            val path = c.getString(c.getColumnIndex("path"))
            Log.d("phi.hd", "path = $path, ${path?.let { File(it).exists() }}")
            // Rows with a null or empty path are skipped, as are rows whose file is no longer on
            // disk.
            if (TextUtils.isEmpty(path)) {
                continue
            }
            val file = File(path)
            if (!file.exists()) {
                continue
            }
            // A missing video_id falls back to the current time in milliseconds as text, so rows
            // read within the same millisecond can end up with the same id.
            var videoId: String? = c.getString(c.getColumnIndex("video_id"))
            if (videoId == null) {
                videoId = System.currentTimeMillis().toString()
            }
            var downloadUrl: String? = c.getString(c.getColumnIndex("video_url"))
            if (downloadUrl == null) {
                downloadUrl = ""
            }
            c.getString(c.getColumnIndex("nick_name"))
            var username: String? = c.getString(c.getColumnIndex("user_name"))
            if (username == null) {
                username = ""
            }
            var description: String? = c.getString(c.getColumnIndex("description"))
            if (description == null) {
                description = ""
            }
            var duration = c.getInt(c.getColumnIndex("duration"))
            // A non-positive stored duration is recomputed from the media file's own metadata.
            if (duration <= 0) {
                val m = MediaMetadataRetriever()
                try {
                    m.setDataSource(path)
                    val durationText = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                    // The metadata value is in milliseconds and integer division gives whole
                    // seconds, e.g. "65432" becomes 65; a null value gives 0.
                    duration = (durationText?.toLong()?.run { this / 1000 } ?: 0L).toInt()
                } catch (e: Exception) {
                    e.printStackTrace()
                    duration = 0
                } finally {
                    // Released in finally so the retriever is freed even when setDataSource or
                    // parsing throws.
                    m.release()
                }
            }
            var avatar: String? = c.getString(c.getColumnIndex("avatar_url"))
            if (avatar == null) {
                avatar = ""
            }
            val downloadTime = c.getLong(c.getColumnIndex("date"))

            list.add(
                DownloadInfo(
                    "${videoId}_no_watermark",
                    System.currentTimeMillis().toInt(),
                    username,
                    avatar,
                    description,
                    "",
                    duration.toLong(),
                    downloadUrl,
                    path,
                    false,
                    false,
                    downloadTime
                )
            )
        } while (c.moveToNext())
    }
    } finally {
        // Cursor and helper are closed before inserting and deleting, so the old database is not
        // open when its file is removed.
        c.close()
        helper.close()
    }
    // If any insert throws, the delete below is skipped and the legacy database stays for the next
    // call.
    list.forEach { downloader.insert(it) }

    val oldFile = context.getDatabasePath("tik_downloader.db")
    oldFile.delete()
}
