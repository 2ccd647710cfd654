/*
 * Navigation helpers. NavDirections are followed only if the current destination defines their
 * action, and video playback starts an activity by class name. Several aliases map onto the same
 * three targets.
 */
package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.navigation.ShareAudioDirections
import app.navigation.ShareVideoDirections

object AppNavigator {
    private const val VIDEO_PLAYER = "com.example.tiktok.activities.VideoPlayerActivity"

    @JvmStatic
    fun navigate(navController: NavController, directions: NavDirections) {
        // Checking the action first avoids the IllegalArgumentException that navigate throws for
        // an action unknown here, for example after a double tap has already moved on.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    @JvmStatic
    fun hasDestination(navController: NavController, actionId: Int): Boolean {
        val action = navController.currentDestination?.getAction(actionId) ?: return false
        // True only when the action leads back to the current destination itself. It is false with
        // no current destination or no such action.
        return navController.currentDestination?.id == action.destinationId
    }

    @JvmStatic
    fun playVideo(context: Context, id: String) {
        // The activity is named by a string, so a missing class only shows up when it is started.
        // The id travels as the "video_id" extra.
        context.startActivity(Intent().setClassName(context, VIDEO_PLAYER).putExtra("video_id", id))
    }

    @JvmStatic
    fun openVideo(context: Context, id: String) = playVideo(context, id)

    @JvmStatic
    fun openUrl(context: Context, id: String) = playVideo(context, id)

    @JvmStatic
    fun openAudio(navController: NavController, id: String, autoPlay: Boolean) =
        navigate(navController, ShareAudioDirections(id, autoPlay))

    @JvmStatic
    fun openMedia(navController: NavController, id: String, autoPlay: Boolean) = openAudio(navController, id, autoPlay)

    @JvmStatic
    fun openAudioShare(navController: NavController, id: String, autoPlay: Boolean) = openAudio(navController, id, autoPlay)

    @JvmStatic
    fun openVideoShare(navController: NavController, id: String) =
        navigate(navController, ShareVideoDirections(id))

    @JvmStatic
    fun openMore(navController: NavController, id: String) = openVideoShare(navController, id)

    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        if (context !is Activity) {
            // A non-Activity context has no task to start into, so NEW_TASK is added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // Returns false instead of throwing when no activity matches or the start fails.
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Where an item with the site logo is downloaded before the watermark remover writes path:
     * "a/b.mp4" gives "a/b_logo.mp4".
     */
    @JvmStatic
    fun logoFilePath(path: String): String {
        val dot = path.lastIndexOf('.')
        // A dot counts as an extension only if it comes after the last slash, so "a.b/c" gives
        // "a.b/c_logo".
        return if (dot > path.lastIndexOf('/')) path.substring(0, dot) + "_logo" + path.substring(dot) else path + "_logo"
    }
}
