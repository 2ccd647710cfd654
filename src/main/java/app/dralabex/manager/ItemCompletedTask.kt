package app.dralabex.manager

import app.video.watermark.RemoveTask
import download.DownloadItem
import kotlinx.coroutines.CoroutineScope

/**
 * Runs after a file is downloaded: a file with the site logo goes to the watermark remover, which
 * writes the row's path; any other file is put into the media store at once.
 */
internal class ItemCompletedTask(
    private val manager: TikDownloadManagerImpl,
    private val item: DownloadItem,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val info = manager.findItem(item.id) ?: return
        if (info.hasLogo) {
            val task = RemoveTask(info.id, item.outputPath, info.path, info.userName)
            manager.notifier.pending += task
            manager.onQueued(task)
            manager.notifier.startPendingTask()
        } else {
            manager.refreshInfo(info)
        }
    }
}
