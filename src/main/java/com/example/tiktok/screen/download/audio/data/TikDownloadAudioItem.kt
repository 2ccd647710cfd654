/*
 * List rows for downloaded audio: a header with a downloading flag, or one DownloadInfo item.
 */
package com.example.tiktok.screen.download.audio.data

import model.DownloadInfo

sealed class TikDownloadAudioItem {
    data class HeaderItem(@JvmField val downloading: Boolean) : TikDownloadAudioItem()

    data class AudioItem(@JvmField val info: DownloadInfo) : TikDownloadAudioItem()
}
