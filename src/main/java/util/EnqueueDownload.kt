package util

import app.download.model.HomeDataInfo
import app.dralabex.manager.DownloadRepository
import app.ui.common.DownloadPaths
import java.io.File

/**
 * Queues the file of a result card: "<id>.mp4" (or ".mp3" for audio) in the download directory.
 */
fun enqueueDownload(info: HomeDataInfo, downloader: DownloadRepository, isAudio: Boolean, cookie: String) {
    val extension = if (isAudio) "mp3" else "mp4"
    val path = File(DownloadPaths.helper.getBaseDirectory(), "${info.id}.$extension").absolutePath
    downloader.add(
        DownloadRepository.Input(
            info.id, info.url, path, info.userName, info.avatarUrl, info.caption, info.thumbnailUrl,
            info.duration, isAudio, info.hasLogo, cookie
        )
    )
}
