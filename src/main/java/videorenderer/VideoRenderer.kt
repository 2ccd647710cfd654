/*
 * A GLSurfaceView renderer that callers also feed with screen and video dimensions, a video
 * rotation and an ExoPlayer.
 */
package videorenderer

import android.opengl.GLSurfaceView
import com.google.android.exoplayer2.ExoPlayer

interface VideoRenderer : GLSurfaceView.Renderer {
    fun setScreenSize(width: Int, height: Int)

    fun setVideoSize(width: Int, height: Int, rotation: Int)

    fun setVideoPlayer(player: ExoPlayer)
}
