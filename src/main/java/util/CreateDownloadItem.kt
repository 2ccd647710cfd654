package util

import app.config3.VideoInfo
import app.download.model.HomeDataInfo

/**
 * The download entry of a caught video: the watermark entry plays the page's address; the
 * no-watermark entry takes the clean address when the catch gave one, else the page's address
 * with hasLogo set (the logo is removed after the download). Null when there is no address.
 */
fun createDownloadItem(info: VideoInfo, watermark: Boolean): HomeDataInfo? {
    val clean = !watermark && !info.videoUrl.isNullOrEmpty()
    val url = (if (clean) info.videoUrl else info.url)
    if (url.isNullOrEmpty()) return null
    return HomeDataInfo(
        info.id + if (watermark) "_watermark" else "_no_watermark",
        info.caption ?: "", info.userName ?: "", info.avatarUrl ?: "", info.thumbnailUrl ?: "",
        url, info.duration, false, !watermark && !clean, 0
    )
}
