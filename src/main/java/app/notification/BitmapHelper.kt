/*
 * Loads an image from a URL through Coil, crops it to a circle and keeps it in a map keyed by id,
 * so later calls for the same id skip the load.
 */
package app.notification

import android.content.Context
import android.graphics.Bitmap
import coil3.imageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.transformations
import coil3.toBitmap
import coil3.transform.CircleCropTransformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BitmapHelper(@JvmField val context: Context) {

    val bitmapCache = mutableMapOf<String, Bitmap>()

    suspend fun getBitmap(id: String, imageUrl: String): Bitmap? {
        // After one failed load the cached 1x1 placeholder is returned, so the first call gives
        // null and later calls give a non-null bitmap.
        return bitmapCache[id] ?: run {
            val bitmap = withContext(Dispatchers.IO) {
                // Hardware bitmaps are disabled so the result is an ordinary bitmap that can be
                // handed to a notification.
                val imageRequest = ImageRequest.Builder(context)
                    .data(imageUrl)
                    .allowHardware(false)
                    .transformations(CircleCropTransformation())
                    .build()

                context.imageLoader.execute(imageRequest).image?.toBitmap()
            }

            // A failed load is cached as a 1x1 placeholder so it is not retried
            bitmapCache[id] =
                bitmap ?: Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
            bitmap
        }
    }

}
