/*
 * Runs FFmpeg-based logo removal for queued RemoveTask items and reports progress and outcome to a
 * TaskListener. startPendingTask takes the head of pending and launches RemoveLogoCoroutine, which
 * probes the video, gets regions from computeLogoRects and starts FFmpeg. apply, the FFmpeg
 * completion callback, then either hands a successful run to ApplyLogoCoroutine or fails the task,
 * and tries the next pending one. executes holds running tasks and is shared with the statistics
 * callback, which forwards progress. A task's executionId is set to -2 on failure, -3 on cancel
 * and -4 on completion.
 */
package app.video.watermark

import android.app.Application
import android.graphics.Rect
import com.arthenica.mobileffmpeg.Config
import com.arthenica.mobileffmpeg.ExecuteCallback
import com.arthenica.mobileffmpeg.FFmpeg
import com.arthenica.mobileffmpeg.FFprobe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList
import java.util.Collections
import kotlin.math.max
import kotlin.math.min
import app.video.AppUtils
import graphics.RectUtils

class TikWatermarkRemover(application: Application, listener: TaskListener) :
    ExecuteCallback {
    val application: Application = application

    val listener: TaskListener = listener
    /**
     * Compared with FFmpeg.listExecutions() in startPendingTask, so a new run starts only while no
     * execution is in progress.
     */
    val maxConcurrent = 1
    /**
     * Coroutine of the latest RemoveLogoCoroutine; startPendingTask cancels it before launching
     * the next one.
     */
    var removeJob: Job? = null


    companion object {

        /**
         * Builds four regions in video pixels: a logo box and an author-name box in the top-left
         * corner, and the same pair in the bottom-right corner. Sizes scale with the longer side,
         * capped at 1024. Returns null only when the resolution can't be read.
         */
        suspend fun computeLogoRects(
            server: TikWatermarkRemover,
            task: RemoveTask
        ): List<Rect>? {
            val resolution = server.getVideoResolution(task)
            if (resolution != null) {
                val application = server.application
                val author = task.author
                val width = resolution.first
                val height = resolution.second
                val rects = ArrayList<Rect>()

                // logo and author name in the top-left corner
                val size = min(max(width, height), 1024).toFloat()
                val logoWidth = size * 0.13f
                val margin = (size * 0.018f).toInt()
                val left = min(margin, 18)
                val top = min(margin, 18)
                val logo = Rect(left, top, logoWidth.toInt() + left, (logoWidth / 3.32f).toInt() + top)
                RectUtils.inflate(logo, 0.15f, 0.15f)
                RectUtils.clamp(logo, width, height)
                val nameSize = min(max(width, height), 1024)
                val nameScale = nameSize.toFloat()
                // For 720x1280 the name box starts at (12, 66).
                val nameLeft = min((nameScale * 0.012f).toInt(), 15)
                val nameTop = min((nameScale * 0.065f).toInt(), 68)
                val bounds = Rect()
                // The author text is measured with RectUtils.textPaint and scaled by
                // nameSize/1024, so a video whose longer side is 512 gets half the measured width
                // and height.
                RectUtils.textPaint(application).getTextBounds(author, 0, author.length, bounds)
                val nameWidth = bounds.width() * nameSize / 1024.0f
                val nameHeight = nameSize * bounds.height() / 1024.0f
                // bounds is reused for the size of "m"; twice its width is the amount passed to
                // RectUtils.pad for the name box.
                RectUtils.textPaint(application).getTextBounds("m", 0, 1, bounds)
                val name = Rect(nameLeft, nameTop, nameWidth.toInt() + nameLeft, nameHeight.toInt() + nameTop)
                RectUtils.inflate(name, 0.0f, 0.4f)
                RectUtils.pad(name, bounds.width() * 2)
                RectUtils.clamp(name, width, height)
                rects.addAll(listOf(logo, name))

                // logo and author name in the bottom-right corner
                val endSize = min(max(width, height), 1024).toFloat()
                val endLogoWidth = 0.13f * endSize
                val logoRight = (width.toFloat() - endSize * 0.018f).toInt()
                val logoBottom = (height.toFloat() - endSize * 0.044f).toInt()
                val endLogo = Rect(
                    logoRight - endLogoWidth.toInt(),
                    logoBottom - (endLogoWidth / 3.32f).toInt(),
                    logoRight,
                    logoBottom
                )
                RectUtils.inflate(endLogo, 0.15f, 0.15f)
                RectUtils.clamp(endLogo, width, height)
                val endNameSize = min(max(width, height), 1024)
                val endNameScale = endNameSize.toFloat()
                // Anchored at the right and bottom edges. For 720x1280, nameRight is 707 and
                // nameBottom 1261, and the box extends left and up by the scaled text size.
                val nameRight = (width.toFloat() - endNameScale * 0.012f).toInt()
                val nameBottom = (height.toFloat() - endNameScale * 0.018f).toInt()
                val endBounds = Rect()
                RectUtils.textPaint(application).getTextBounds(author, 0, author.length, endBounds)
                val endNameWidth = endBounds.width() * endNameSize / 1024.0f
                val endNameHeight = endBounds.height() * endNameSize / 1024.0f
                RectUtils.textPaint(application).getTextBounds("m", 0, 1, endBounds)
                val endName = Rect(
                    nameRight - endNameWidth.toInt(),
                    nameBottom - endNameHeight.toInt(),
                    nameRight,
                    nameBottom
                )
                RectUtils.inflate(endName, 0.0f, 0.4f)
                RectUtils.pad(endName, endBounds.width() * 2)
                RectUtils.clamp(endName, width, height)
                rects.addAll(listOf(endLogo, endName))
                if (rects.isNotEmpty()) {
                    return rects
                }
            }
            return null
        }

        /**
         * Order matters: the task leaves executes while it still holds its real executionId, and
         * only then is marked -2 and reported failed.
         */
        fun failTask(server: TikWatermarkRemover, task: RemoveTask) {
            server.removeExecution(task.executionId)
            task.executionId = -2L
            server.listener.onFailed(task)
        }
    }


    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others; work runs on Main, and
     * blocking calls move off it via withContext.
     */
    val scope = CoroutineScope(Dispatchers.Main + SupervisorJob());
    val pending: MutableList<RemoveTask> =
        Collections.synchronizedList(ArrayList<RemoveTask>())
    /**
     * Both lists are synchronized wrappers, but iterating them still needs the list's lock, as the
     * statistics callback takes.
     */
    val executes: MutableList<RemoveTask> =
        Collections.synchronizedList(ArrayList<RemoveTask>())

    init {
        Config.enableStatisticsCallback { statistics ->
            for (task in synchronized(executes) { executes.toList() }) {
                if (task.executionId == statistics.executionId) {
                    task.time = statistics.time
                    listener.onProgress(task)
                }
            }
        }
    }

    /**
     * Called by FFmpeg when an executeAsync run ends. Return code 0 sends the task to
     * ApplyLogoCoroutine; any other code marks it -2 and reports failure. A run with no matching
     * task, such as one removed by cancel, only advances the queue.
     */
    override fun apply(
        executionId: Long,
        returnCode: Int
    ) {
        val next = executes.firstOrNull { it.executionId == executionId }
        if (next != null) {
            if (returnCode == 0) {
                scope.launch {
                    ApplyLogoCoroutine(next, this@TikWatermarkRemover).run()
                }
            } else {
                removeExecution(next.executionId)
                next.executionId = -2L
                listener.onFailed(next)
            }
        }
        // Runs in every case, so the queue advances after each finished execution.
        startPendingTask()
    }

    /**
     * Probes the input on the IO dispatcher and returns the width and height of the first stream
     * with a positive area, so an audio stream reporting 0 is passed over. It also stores the
     * format duration on the task in milliseconds: "12.5" becomes 12500, and a missing or
     * unparsable value becomes 0.
     */
    suspend fun getVideoResolution(task: RemoveTask): Pair<Int, Int>? {
        val inputPath = task.input
        val result = withContext(Dispatchers.IO) { FFprobe.getMediaInformation(inputPath) }
        var width = 0L
        var height = 0L
        val ss = result?.streams
        if (ss != null && ss.size > 0) {
            for (s in ss) {
                if (s != null) {
                    width = s.getNumberProperty("width") ?: 0
                    height = s.getNumberProperty("height") ?: 0
                    if (width * height > 0) {
                        break
                    }
                }
            }
        }
        if (width * height > 0) {
            var duration = 0.0
            val s: String? = result?.let { r ->
                val format = r.allProperties.optJSONObject("format")
                if (format != null && format.has("duration")) format.optString("duration") else null
            }
            s?.toDoubleOrNull()?.let { duration = it }
            task.duration = (duration * 1000).toLong()
            return Pair(width.toInt(), height.toInt())
        }
        return null
    }

    /**
     * Finds the task by id, first among running tasks and then among pending ones. A pending task
     * is just dropped from the queue. A running one is removed from executes before FFmpeg.cancel,
     * so its completion callback finds no task, and its temp output is deleted. Only with
     * deleteTask is the task marked -3 and reported cancelled.
     */
    fun cancel(url: String, deleteTask: Boolean) {
        var task: RemoveTask? = null
        for (o in executes) {
            if (o.id == url) {
                task = o
                break
            }
        }
        if (task == null) {
            val s: RemoveTask? =
                pending.firstOrNull(){f->f.id == url }
            val pos = pending.indexOfFirst { url == it.id }
            if (pos >= 0) {
                pending.removeAt(pos)
            }
            if (deleteTask){
                if (s != null) {
                    s.executionId = -3L
                    listener.onCancelled(s)
                }
            }
            return
        }
        removeExecution(task.executionId)
        val executionId = task.executionId
        FFmpeg.cancel(executionId)
        File(AppUtils.tempVideoPath(task)).delete()
        if (deleteTask) {
            task.executionId = -3L
            listener.onCancelled(task)
        }

    }

    /**
     * Removes only the first task with this id; an unknown id changes nothing.
     */
    fun removeExecution(executionId: Long) {
        val pos = executes.indexOfFirst { it.executionId ==  executionId}
        if (pos >= 0) {
            executes.removeAt(pos)
        }
    }

    fun startPendingTask() {
        if (FFmpeg.listExecutions().size < maxConcurrent) {
            val task: RemoveTask? = if (pending.isEmpty()) null else pending.removeAt(0)
            if (task != null) {
                removeJob?.cancel()
                removeJob =
                    scope.launch { RemoveLogoCoroutine(this@TikWatermarkRemover, task).run() }

            }
        }
    }


    /**
     * Finishes a successful FFmpeg run by moving the temp output to task.output and then deleting
     * the input.
     */
    class ApplyLogoCoroutine(
        private val task: RemoveTask,
        private val server: TikWatermarkRemover
    ) {

       suspend fun run() {
            val s = AppUtils.tempVideoPath(task)
            @Suppress("UNCHECKED_CAST")
            val exists = withContext(Dispatchers.IO, RenameFileTask(s, task.output, null) as suspend CoroutineScope.() -> Boolean)
            if (exists){
                val file = File(task.input)
                if (file.exists()){
                    file.delete()
                }
                // The task is removed from executes before its id is overwritten with -4, since
                // removeExecution matches on the current id.
                server.removeExecution(task.executionId)
                task.executionId = -4L
                server.listener.onCompleted(task)
            }else{
                failTask(server,task)
            }

        }

    }

}
