package download

import app.notification.TikNotificationItem

/**
 * One file transfer handled by DownloadQueue and its DownloadTask workers. status uses the codes of
 * DownloadInfo.status.
 */
class DownloadItem(
    @JvmField val id: String,
    @JvmField val url: String,
    @JvmField val name: String?,
    @JvmField val caption: String?,
    @JvmField val avatar: String?,
    @JvmField val headers: Map<String, String>,
    @JvmField val outputPath: String,
) {
    @JvmField var status = 0
    @JvmField var totalBytes = 0L
    @JvmField var downloadedBytes = 0L

    val fileName: String
        get() = id

    fun toNotificationItem() = TikNotificationItem(
        id,
        name ?: "",
        caption,
        avatar,
        totalBytes <= 0,
        if (totalBytes > 0) (downloadedBytes * 100 / totalBytes).toInt() else 0,
    )
}
