/*
 * Wraps a DownloadTask as a suspend block so a coroutine launcher can run its download.
 */
package app.download

import kotlinx.coroutines.CoroutineScope

class DownloadCoroutine(private val task: DownloadTask) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = task.download()
}
