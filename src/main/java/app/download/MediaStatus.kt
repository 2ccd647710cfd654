/*
 * Integer status codes for a media item's download stage, from waiting to completed.
 */
package app.download

object MediaStatus {
    const val WAITING = 2
    const val DOWNLOADING = 3
    const val FAILED = 4
    const val COMPLETED = 5
}
