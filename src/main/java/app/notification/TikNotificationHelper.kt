/*
 * Posts download-progress notifications from a background loop. Callers add items to the public
 * queue, and a coroutine started in the constructor takes the whole queue every 200 ms and posts
 * one notification per item with a circular thumbnail from BitmapHelper. Notifications are keyed
 * by the hash of the item id, so a later item for the same id replaces the earlier one.
 * cancelNotification drops pending items and the cached thumbnail, and cancels the shown
 * notification. The queue's monitor guards both the queue and the cancelled-id set.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.example.tiktok.activities.MainActivity
import com.videodownloaderfortiktok.snaptik.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class TikNotificationHelper(private val context: Context) {

    private val activityClass = MainActivity::class.java

    private val scope = CoroutineScope(Dispatchers.IO)
    val queue = ArrayList<TikNotificationItem>()
    /**
     * Holds ids cancelled since the current batch was taken, and is cleared when the next batch is
     * taken, so a cancel only suppresses items already taken into the batch being posted.
     */
    private val cancelledInBatch = HashSet<String>()

    private val bitmapHelper = BitmapHelper(context)

    init {
        // Notification channels exist only from API 26, so older releases skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "tiktok_downloader",
                "Tiktok Downloader",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.description = "Notification for Tiktok Downloader"

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Drains the queue every 200 ms and posts one notification per item
        scope.launch {
            while (true) {
                delay(200)
                if (queue.isEmpty()) {
                    continue
                }
                // The copy and both clears happen under one lock, so a cancel cannot land between
                // taking the batch and resetting the cancelled set.
                val items = synchronized(queue) {
                    ArrayList(queue).also { queue.clear(); cancelledInBatch.clear() }
                }
                items.forEach {
                    it ?: return@forEach

                    // Suspends while the thumbnail loads. On the first failed load for an id the
                    // result is null and no large icon is set.
                    val bitmap = bitmapHelper.getBitmap(it.id, it.thumbnailUrl)

                    val builder =
                        NotificationCompat.Builder(
                            context,
                            "tiktok_downloader"
                        )
                    builder
                        .setContentTitle(it.title)
                        .setContentText(it.caption)
                        .setSmallIcon(R.drawable.notification_small_icon)
                        .setPriority(NotificationCompat.PRIORITY_LOW)


                    if (it.indeterminate) {
                        builder.setProgress(
                            100,
                            0,
                            true
                        )
                    } else {
                        // A value of 100 means finished. The bar is removed and the cached
                        // thumbnail is dropped, so a later item for the same id loads it again.
                        if (it.progress == 100) {
                            builder.setProgress(0, 0, false)
                            bitmapHelper.bitmapCache.remove(it.id)
                        } else {
                            builder.setProgress(
                                100,
                                it.progress,
                                false
                            )
                        }

                    }

                    if (bitmap != null)
                        builder.setLargeIcon(bitmap)

                    val intent = Intent(context, activityClass)
                    intent.action = "notification_action"
                    intent.putExtra("download_id", it.id)
                    // Uses the current time in milliseconds, truncated to Int, as the request
                    // code. Items built in different milliseconds then get separate PendingIntents
                    // rather than overwriting each other's download_id extra.
                    val pendingIntent = PendingIntent.getActivity(
                        context,
                        System.currentTimeMillis().toInt(),
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                    )
                    builder.setContentIntent(pendingIntent)

                    // Checking and posting share the lock with cancelNotification. A cancel that
                    // runs first suppresses the post, and one that runs after cancels the
                    // notification already shown.
                    synchronized(queue) {
                        if (it.id !in cancelledInBatch)
                            NotificationManagerCompat.from(context).notify(it.id.hashCode(), builder.build())
                    }
                }
            }
        }
    }

    /**
     * Cancels through the same id.hashCode() key that the loop used to post the notification.
     */
    fun cancelNotification(id: String) {
        synchronized(queue) {
            queue.removeAll { it.id == id }
            cancelledInBatch.add(id)
        }
        bitmapHelper.bitmapCache.remove(id)
        NotificationManagerCompat.from(context)
            .cancel(id.hashCode())
    }

}
