/*
 * Bundles three callbacks, each given the DownloadInfo a card acts on.
 */
package listener

import model.DownloadInfo

class ResultListeners(
    @JvmField val onMore: (DownloadInfo) -> Unit,
    @JvmField val onAudio: (DownloadInfo) -> Unit,
    @JvmField val onVideo: (DownloadInfo) -> Unit,
)
