/*
 * Starts one logo-removal pass for a RemoveTask. It asks TikWatermarkRemover for the regions to
 * blank, turns each non-empty rectangle into an FFmpeg delogo filter, and launches FFmpeg
 * asynchronously with the server as its completion callback. A launched task joins server.executes
 * and is reported started, while a task with no usable region is failed at once.
 */
package app.video.watermark

import android.os.AsyncTask
import java.io.File
import java.util.ArrayList
import app.video.AppUtils
import com.arthenica.mobileffmpeg.FFmpeg

class RemoveLogoCoroutine(private val server: TikWatermarkRemover,private val task: RemoveTask) {


    suspend fun run() {
        // Null when the video's resolution could not be read.
        val rects = TikWatermarkRemover.computeLogoRects(server, task)
        if (rects != null) {
            val oPath = AppUtils.tempVideoPath(task)
            var file = File(oPath)
            if (file.exists()) {
                file.delete()
            }
            val iPath = task.input
            val oPath2 = AppUtils.tempVideoPath(task)
            val rectStrs: MutableList<String?> =
                ArrayList<String?>()
            for (rect in rects) {
                // Zero-area rectangles are skipped, so only real regions become filters.
                if (rect.height() * rect.width() > 0) {
                    rectStrs.add(
                        "delogo="
                                + "x"
                                + "=" + rect.left
                                + ":y" + "=" + rect.top
                                + ":w" + "=" + rect.width()
                                + ":h" + "=" + rect.height()
                    )
                }
            }
            // Filters are chained with commas into one -vf graph, e.g.
            // delogo=x=18:y=18:w=133:h=40,delogo=...; an empty string means no region survived.
            val rectStr = rectStrs.joinToString(",")
            val executionId: Long
            if (rectStr.isNotEmpty()) {
                val cmd = arrayOf("-y", "-i", "$iPath", "-vf", rectStr, "-c:a", "copy",
                        "$oPath2")
                executionId = FFmpeg.executeAsync(cmd, server, AsyncTask.THREAD_POOL_EXECUTOR)
            } else {
                executionId = -2L
            }
            task.executionId = executionId

            // -2 is the failure marker that failTask also sets; here it means no FFmpeg run was
            // started.
            if (task.executionId == -2L) {
                TikWatermarkRemover.failTask(server,task)
            } else {
                // Registering in executes is what lets apply and the statistics callback find this
                // task by its executionId.
                server.executes.add(task)
                server.listener.onStarted(task)
            }
        } else {
            TikWatermarkRemover.failTask(server,task)
        }
    }


}
