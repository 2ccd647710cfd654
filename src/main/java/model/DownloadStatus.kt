/*
 * The states that DownloadInfo.state maps numeric codes to.
 */
package model

enum class DownloadStatus {
    PENDING,
    PROGRESS,
    PAUSED,
    ERROR,
    COMPLETED,
}
