package model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.File

/**
 * One row of the download table. status, offset and total are not stored: the download manager
 * fills them from its queue (status 1 queued, 2 paused, 3 running, 4 error, 5 done). They take part
 * in equality, so the lists' diff sees a changed state or progress.
 */
@Entity(tableName = "tiktok_download")
data class DownloadInfo @JvmOverloads constructor(
    @PrimaryKey @JvmField val id: String,
    @JvmField val downloadId: Int,
    @JvmField val userName: String,
    @JvmField val avatarUrl: String,
    @JvmField val caption: String,
    @JvmField val thumbnailUrl: String,
    @JvmField val duration: Long,
    @JvmField val url: String,
    @JvmField val path: String,
    @JvmField val isAudio: Boolean,
    @JvmField val hasLogo: Boolean,
    @JvmField val startTime: Long,
    @Ignore @JvmField var status: Int = 2,
    @Ignore @JvmField var offset: Long = 0L,
    @Ignore @JvmField var total: Long = 1L,
) {
    val state: DownloadStatus
        get() = when (status) {
            1 -> DownloadStatus.PENDING
            3 -> DownloadStatus.PROGRESS
            4 -> DownloadStatus.ERROR
            5 -> DownloadStatus.COMPLETED
            else -> DownloadStatus.PAUSED
        }

    val progress: Int
        get() = if (total > 0) (offset * 100 / total).toInt() else 0

    val fileName: String
        get() = File(path).nameWithoutExtension

    val fileSize: Long
        get() = File(path).length()

    fun isFinished() = status == 5
}
