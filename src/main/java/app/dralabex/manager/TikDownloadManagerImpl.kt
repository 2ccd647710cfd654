package app.dralabex.manager

import android.app.Application
import androidx.activity.ComponentActivity
import com.example.tiktok.downloader.database.TikDownDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.sample
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.download.db.DownloadDao
import app.download.db.mergeOldDatabaseIfExists
import app.notification.TikNotificationHelper
import app.dralabex.manager.DownloadRepository.Input
import app.file.deleteFile
import app.file.insertMedia
import model.DownloadInfo
import model.DownloadStatus
import app.video.watermark.TikWatermarkRemover
import app.video.watermark.RemoveTask
import app.video.watermark.TaskListener
import navigation.AppNavigator
import app.download2.DownloadQueue
import download.DownloadItem

/**
 * Keeps download records in the dao, runs transfers through DownloadQueue, and turns queue and
 * task callbacks into a throttled list flow and a per-item flow.
 */
internal class TikDownloadManagerImpl(
    @JvmField val application: Application,
) : DownloadRepository(), TaskListener {

    /**
     * The queue keeps pending items in queue, running workers in workersById and set-aside items
     * in activeItems; fillStatus, delete and updateFile all read or move items across these three.
     */
    private val queue = DownloadQueue(application)
    val notifier = TikWatermarkRemover(application, this)
    @JvmField val fileCleaner = TikNotificationHelper(application)
    /**
     * SupervisorJob lets one failed child coroutine end without cancelling the others, and
     * Dispatchers.Main means coroutines from add, onCompleted and init start on the main thread.
     */
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Keyed by item id so add can ignore a repeat request while the earlier coroutine for the same
     * id is still active.
     */
    private val downloadJobs = linkedMapOf<String, Job>()

    private val dao: DownloadDao = TikDownDatabase.create(application).getDralaBexDao()

    /**
     * CONFLATED keeps only the latest unread value, so trySend never suspends or fails for lack of
     * room and bursts of events collapse into one.
     */
    private val infoEvents = Channel<DownloadInfo>(Channel.CONFLATED)
    @JvmField val removeEvents = Channel<Any>(Channel.CONFLATED)
    /**
     * removeFlow only triggers recomputation; onStart emits Unit so combine can yield a first list
     * from the dao before any task event arrives.
     */
    private val removeFlow = removeEvents.receiveAsFlow()

    // Saved items with their download state, re-emitted on every task event
    private val infoList: SharedFlow<List<DownloadInfo>> = combine(
        dao.getAll(),
        removeFlow.onStart { emit(Unit) },
    ) { list, _ -> list.map { it.copy().apply { fillStatus(this) } } }
        .flowOn(Dispatchers.IO)
        .shareIn(scope, SharingStarted.WhileSubscribed(), 1)

    /**
     * Returns null when no row exists; otherwise the row with status, offset and total filled from
     * the live queue.
     */
    override suspend fun findItem(id: String): DownloadInfo? {
        return dao.findById(id)?.apply {
            fillStatus(this)
        }
    }

    /**
     * Searches queue, then workersById, then activeItems for a task with the same id, and stops at
     * the first match.
     */
    fun fillStatus(info: DownloadInfo) = with(queue) {
        val id = info.id
        val task = queue.firstOrNull { it.id == id }
            ?: workersById[id]?.task
            ?: activeItems.firstOrNull { it.id == id }
        when {
            // The file check comes first, so a finished file reports 5 even while a task still
            // exists; a task with status 0 and no task at all both report 2.
            File(info.path).exists() -> info.status = 5
            task != null -> info.status = if (task.status == 0) 2 else task.status
            else -> info.status = 2
        }
        // Without a task, offset is 0 and total is 1 rather than 0.
        info.offset = task?.downloadedBytes ?: 0L
        info.total = task?.totalBytes ?: 1L
    }

    /**
     * Runs on IO: stops and drops the worker, removes the item from both lists, calls startQueued,
     * then cancels notifications, deletes the file and deletes the row.
     */
    override fun delete(activity: ComponentActivity, info: DownloadInfo) {
        scope.launch(Dispatchers.IO) {
            queue.workersById[info.id]?.let { job ->
                job.stopListener()
                // The cancel call is launched in the worker's own scope rather than in this one.
                job.scope.launch { job.cancel() }
            }
            queue.workersById.remove(info.id)

            queue.queue.removeAll { it.id == info.id }
            queue.activeItems.removeAll { it.id == info.id }
            queue.startQueued()
            notifier.cancel(info.id, false)
            deleteFile(activity, File(info.path))
            dao.deleteById(info.id)
            fileCleaner.cancelNotification(info.id)
        }
    }

    /**
     * An existing row keeps all its fields except url, which is replaced; a missing row is created
     * with downloadId taken as currentTimeMillis truncated to Int.
     */
    override fun add(item: Input) {
        val active = downloadJobs[item.id]?.isActive ?: false
        if (active) {
            return
        }
        downloadJobs[item.id] = scope.launch {
            val info = dao.findById(item.id)
            if (info != null) {
                val newInfo = info.copy(url = item.url)
                dao.insert(newInfo)
            } else {
                val newInfo = DownloadInfo(
                    id = item.id,
                    downloadId = System.currentTimeMillis().toInt(),
                    userName = item.userName ?: "",
                    avatarUrl = item.avatarUrl ?: "",
                    caption = item.caption ?: "",
                    thumbnailUrl = item.thumbnailUrl ?: "",
                    duration = item.duration,
                    url = item.url,
                    path = item.path,
                    isAudio = item.isAudio,
                    startTime = System.currentTimeMillis(),
                    hasLogo = item.hasLogo,
                )
                dao.insert(newInfo)
            }
            // The stored path wins over item.path, and a download is enqueued only when no file
            // exists at that path.
            val targetPath = info?.path ?: item.path
            val targetFile = File(targetPath)
            if (!targetFile.exists()) {
                val url = item.url
                val referer = item.userName
                val logo = item.caption
                val avatar = item.thumbnailUrl
                // With hasLogo, the download target is AppNavigator.logoFilePath(targetPath),
                // while the existence check above still uses targetPath.
                val file = if (item.hasLogo) {
                    AppNavigator.logoFilePath(targetPath)
                } else {
                    targetPath
                }
                val cookie = item.cookies
                // Passes userName as name, caption as path and thumbnailUrl as avatar, matching
                // updateFile's call.
                enqueue(item.id, url, referer, logo, avatar, file, cookie)
            }
        }
    }

    fun enqueue(
        id: String,
        url: String,
        name: String?,
        path: String?,
        avatar: String?,
        target: String,
        cookie: String,
    ) {
        // With an empty cookie the map stays empty; otherwise it holds the cookie plus a Referer
        // equal to the download url.
        val headers = linkedMapOf<String, String>().apply {
            if (cookie.isNotEmpty()) {
                put("cookie", cookie)
                put("Referer", url)
            }
        }
        val task = DownloadItem(id, url, name, path, avatar, headers, target)
        // Status 1 marks a queued task, the same value updateFile sets when it re-queues a task.
        task.status = 1
        queue.queue += task
        queue.startQueued()
    }

    /**
     * Each listener callback sends the task into removeEvents; combine ignores the value and only
     * re-reads statuses for the whole list.
     */
    override fun onQueued(item: RemoveTask) {
        removeEvents.trySend(item)
    }

    override fun onStarted(item: RemoveTask) {
        removeEvents.trySend(item)
    }

    override fun onProgress(task: RemoveTask) {
        removeEvents.trySend(task)
    }

    override fun onFailed(task: RemoveTask) {
        removeEvents.trySend(task)
    }

    override fun onCancelled(task: RemoveTask) {
        removeEvents.trySend(task)
    }

    /**
     * Besides refreshing the list, completion reloads the row and hands it to refreshInfo.
     */
    override fun onCompleted(item: RemoveTask) {
        removeEvents.trySend(item)
        scope.launch {
            val info = findItem(item.id)
            refreshInfo(info)
        }
    }

    /**
     * sample(150) emits the newest list at most once per 150 ms, dropping intermediate ones.
     */
    override fun observeAll(): Flow<List<DownloadInfo>> = infoList.sample(150)

    /**
     * Replay 0 means a collector only sees items sent after it subscribed.
     */
    private val itemFlow: SharedFlow<DownloadInfo> =
        infoEvents.receiveAsFlow().shareIn(scope, SharingStarted.WhileSubscribed(), 0)

    override fun observeItem(): Flow<DownloadInfo> = itemFlow

    /**
     * The item is sent before insertMedia runs, so observeItem sees the old path; a changed path
     * deletes the old file on IO and rewrites the row.
     */
    suspend fun refreshInfo(item: DownloadInfo?) {
        if (item == null) {
            return
        }
        infoEvents.trySend(item)
        val newPath = insertMedia(item, application)
        if (newPath == item.path) {
            return
        }
        val oldPath = item.path
        withContext(Dispatchers.IO) {
            File(oldPath).delete()
        }
        dao.insert(item.copy(path = newPath))
    }

    init {
        @Suppress("UNCHECKED_CAST")
        queue.onItemChanged = ItemChangedHandler(this) as (DownloadItem) -> Unit
        @Suppress("UNCHECKED_CAST")
        queue.onItemDone = ItemCompletedHandler(this) as (DownloadItem) -> Unit
        scope.launch {
            // Runs once per instance, on the main-dispatcher scope.
            mergeOldDatabaseIfExists(application, dao)
        }
    }

    /**
     * For a PENDING or PROGRESS item this toggles pausing; any other state re-enqueues the item
     * with the given cookie.
     */
    override suspend fun updateFile(info: DownloadInfo, cookie: String) {
        val state = info.state
        if (state == DownloadStatus.PENDING || state == DownloadStatus.PROGRESS) {
            // Without a running worker, a queued task moves to activeItems with status 2, or a
            // task found in activeItems returns to the queue with status 1.
            val async = queue.workersById[info.id]
            if (async == null) {
                val pendingTask = queue.queue.firstOrNull { it.id == info.id }
                if (pendingTask != null) {
                    // Queued task moves to the paused list
                    queue.queue.remove(pendingTask)
                    pendingTask.status = 2
                    queue.activeItems += pendingTask
                    queue.startQueued()
                } else {
                    // Paused task goes back to the queue
                    val pausedTask = queue.activeItems.firstOrNull { it.id == info.id }
                    if (pausedTask != null) {
                        queue.activeItems.remove(pausedTask)
                        pausedTask.status = 1
                        queue.queue += pausedTask
                        queue.startQueued()
                    }
                }
            } else {
                // With a running worker, status 2 is set on the worker and joinPending is awaited
                // before the notification is cancelled.
                async.setStatus(2)
                async.joinPending()
            }
            notifier.cancel(info.id, true)
            return
        } else {
            val url = info.url
            val referer = info.userName
            val logo = info.caption
            val avatar = info.thumbnailUrl
            val file = if (info.hasLogo) {
                AppNavigator.logoFilePath(info.path)
            } else {
                info.path
            }
            enqueue(info.id, url, referer, logo, avatar, file, cookie)
        }
    }
}
