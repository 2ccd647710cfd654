/*
 * A single static entry point, callable from Java, that hands a video path to the wallpaper
 * service through shared preferences and then opens the system's change-live-wallpaper screen for
 * that service.
 */
package wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import app.review.PreferenceStore
import com.example.tiktok.service.wallpaper.GLWallpaperService

object WallpaperSetter {
    /**
     * Stores the video that GLWallpaperService plays and opens the live-wallpaper preview for it.
     */
    @JvmStatic
    fun setLiveWallpaper(context: Context, path: String) {
        // apply() writes to disk asynchronously, but the new value is visible at once to readers
        // of the same preferences object.
        PreferenceStore.sharedPreferences.edit().putString("WALLPAPER_CURRENT_PATH", path).apply()
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER).putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
            ComponentName(context, GLWallpaperService::class.java)
        )
        // Starting an activity from a non-Activity context, such as an Application or a Service,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
