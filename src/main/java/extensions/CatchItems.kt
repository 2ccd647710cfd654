/*
 * Extensions that read a video or audio list item's download slots and map each slot's
 * DownloadInfo to the list's DownloadState. In a video slot, first gives the URL and second the
 * DownloadInfo; in cover, second is a string.
 */
package extensions

import app.download.model.DownloadState
import app.download.model.ListItem
import model.DownloadInfo
import model.DownloadStatus

/**
 * A missing DownloadInfo maps to IDLE; each DownloadStatus has its own state, and PROGRESS becomes
 * DOWNLOADING.
 */
private fun DownloadInfo?.toDownloadState(): DownloadState = when (this?.state) {
    null -> DownloadState.IDLE
    DownloadStatus.PENDING -> DownloadState.PENDING
    DownloadStatus.PROGRESS -> DownloadState.DOWNLOADING
    DownloadStatus.PAUSED -> DownloadState.PAUSED
    DownloadStatus.ERROR -> DownloadState.ERROR
    DownloadStatus.COMPLETED -> DownloadState.COMPLETED
}

/**
 * Prefers noWatermark, then watermark, then cover, returning an empty string when none has a URL.
 * If noWatermark is set but has no URL, watermark is skipped and the cover URL is used.
 */
fun ListItem.VideoListItem.getCatchUrl(): String =
    (noWatermark ?: watermark)?.first?.url ?: cover?.first?.url ?: ""

fun ListItem.VideoListItem.getNoWatermarkState(): DownloadState = noWatermark?.second.toDownloadState()

fun ListItem.VideoListItem.getWatermarkState(): DownloadState = watermark?.second.toDownloadState()

/**
 * The key is the DownloadInfo's progress value, null when the slot or its info is missing.
 */
fun ListItem.VideoListItem.getNoWatermarkKey(): Int? = noWatermark?.second?.progress

fun ListItem.VideoListItem.getWatermarkKey(): Int? = watermark?.second?.progress

fun ListItem.VideoListItem.getCover(): String? = cover?.second

fun ListItem.AudioListItem.getDownloadState(): DownloadState = downloadInfo.toDownloadState()
