/*
 * Search-result list rows: an item wrapping one DownloadInfo, or a header marked by isAudio.
 */
package com.example.tiktok.screen.search.result.data

import model.DownloadInfo

sealed class TiktokSearchItem {
    data class TikItem(@JvmField val downloadInfo: DownloadInfo) : TiktokSearchItem()

    data class HeaderItem(@JvmField val isAudio: Boolean) : TiktokSearchItem()
}
