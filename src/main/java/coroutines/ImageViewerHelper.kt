/*
 * Opens ImagePreviewActivity for one image path, passed under key_path_image.
 */
package coroutines

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.example.tiktok.activities.ImagePreviewActivity

object ImageViewerHelper {
    /** Opens the saved-images preview at the given file. */
    @JvmStatic
    fun openImage(context: Context, path: String) {
        val intent = Intent(context, ImagePreviewActivity::class.java).putExtra("key_path_image", path)
        // A non-Activity context has no task to launch into, so FLAG_ACTIVITY_NEW_TASK is required
        // there, or startActivity throws.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
