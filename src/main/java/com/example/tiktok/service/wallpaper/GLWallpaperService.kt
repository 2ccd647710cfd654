/*
 * Plays a local video file as a live wallpaper, muted and looping, through an OpenGL renderer
 * drawn onto the wallpaper surface. Each engine owns a GLSurfaceView subclass that uses the
 * engine's surface holder, an ExoPlayer, and a renderer picked by the device's GLES version.
 * Surface creation builds the view and renderer, then starts playback. Visibility loss and surface
 * destruction release the player and pause or detach the view. The video path is reread from
 * preferences on every start, and the saved position is reused only when the path is unchanged. An
 * empty or missing path clears the wallpaper.
 */
package com.example.tiktok.service.wallpaper

import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.video.VideoSize
import java.io.File
import app.review.PreferenceStore
import videorenderer.GLES20VideoRenderer
import videorenderer.GLES30VideoRenderer
import videorenderer.VideoRenderer

class GLWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngine(this)

    inner class WallpaperEngine(val context: Context) : Engine() {

        // View and renderer are created in onSurfaceCreated; the player is created in
        // startVideoPlayback and nulled in releasePlayer.
        var glView: WallpaperGLSurfaceView? = null
        var player: ExoPlayer? = null
        var renderer: VideoRenderer? = null

        // Written by releasePlayer only when the player was playing; read only when the same path
        // is started again.
        var playbackPosition: Long = 0
        var currentPath: String = ""
        // Path used by the previous start, compared with currentPath to decide whether to seek.
        var previousPath: String = ""

        override fun onCreate(surfaceHolder: SurfaceHolder) {
            super.onCreate(surfaceHolder)
        }

        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int
        ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int
        ) {
            super.onSurfaceChanged(holder, format, width, height)
            // Null until the first surface creation, so early size changes are ignored.
            renderer?.setScreenSize(width, height)
        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder) {
            super.onSurfaceCreated(surfaceHolder)
            // A view from an earlier surface is detached and dropped; a new one is then built.
            if (glView != null) {
                glView?.detachSurface()
                glView = null
            }
            if (glView == null) {
                glView = WallpaperGLSurfaceView(context)
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                val configurationInfo = activityManager.deviceConfigurationInfo
                // reqGlEsVersion holds the major version in the upper 16 bits, so 0x30000 is 3.0
                // and 0x20000 is 2.0. A device reporting 0x30002 gets the GLES 3 renderer.
                val supportsEs2 = configurationInfo.reqGlEsVersion
                renderer = when {
                    supportsEs2 >= 0x30000 -> {
                        // GLSurfaceView requires the client version to be set before setRenderer,
                        // which runs afterwards in apply.
                        glView?.setEGLContextClientVersion(3)
                        GLES30VideoRenderer(context)
                    }

                    supportsEs2 >= 0x20000 -> {
                        glView?.setEGLContextClientVersion(2)
                        GLES20VideoRenderer(context)
                    }

                    else -> throw RuntimeException("Needs GLESv2 or higher")
                }

                glView?.apply {
                    // Asks to keep the EGL context across onPause and onResume where the device
                    // allows it, so GL state can survive visibility changes.
                    setPreserveEGLContextOnPause(true)
                    setRenderer(renderer)
                    // Continuous mode redraws every frame, so new video frames appear without
                    // explicit render requests.
                    renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
                }
            }
            // Gives the renderer the surface size at once rather than waiting for
            // onSurfaceChanged.
            renderer?.setScreenSize(surfaceHolder.surfaceFrame.width(), surfaceHolder.surfaceFrame.height())
            startVideoPlayback()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            releasePlayer()
            glView?.detachSurface()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)

            // Visibility changes do nothing until a renderer exists, that is, before the first
            // surface creation.
            renderer?.let {
                if (visible) {
                    glView?.onResume()
                    startVideoPlayback()
                } else {
                    // The player is released before the view pauses; the release also stores the
                    // position.
                    releasePlayer()
                    glView?.onPause()
                }
            }
        }

        fun startVideoPlayback() {
            // Releasing first keeps at most one player per engine and records where the old one
            // stopped.
            releasePlayer()
            previousPath = currentPath
            currentPath = PreferenceStore.sharedPreferences.getString(
                "WALLPAPER_CURRENT_PATH",
                ""
            ).toString()

            // With no usable file the wallpaper is cleared and no player is built.
            if (currentPath == "" || !File(currentPath).exists()) {
                WallpaperManager.getInstance(this@GLWallpaperService).clear()
                return
            }

            val trackSelector = DefaultTrackSelector(context)
            val dataSourceFactory = DefaultDataSource.Factory(context)
            val mediaSourceFactory = ProgressiveMediaSource.Factory(dataSourceFactory)
            val uri = Uri.parse(currentPath)
            val mediaSource = mediaSourceFactory.createMediaSource(MediaItem.fromUri(uri))

            val exoPlayer = ExoPlayer.Builder(context).setTrackSelector(trackSelector).build()
            player = exoPlayer
            exoPlayer.apply {
                // 2 is Player.REPEAT_MODE_ALL, which loops the item.
                val repeatMode = 2

                // Mute the player
                volume = 0.0f

                val rendererCount = rendererCount

                // Disable every audio renderer
                for (i in 0 until rendererCount) {
                    if (getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        // Each call rebuilds from the current parameters, so renderers disabled
                        // earlier in the loop stay disabled.
                        trackSelector.setParameters(trackSelector.buildUponParameters().setRendererDisabled(i, true))
                    }
                }
                this.repeatMode = repeatMode
                this.playWhenReady = true
                this.setMediaSource(mediaSource)
                this.prepare()
                // Example: file A stopped at 12 s and was released, then started again with A, so
                // it seeks to 12000 ms. If the preference now names B, playback starts at 0.
                if (previousPath != "" && previousPath == currentPath) {
                    seekTo(playbackPosition)
                }

                addListener(object : Player.Listener {
                    override fun onVideoSizeChanged(size: VideoSize) {
                        // Passes the rotation the decoder left unapplied, so the renderer can
                        // apply it.
                        renderer?.setVideoSize(size.width, size.height, size.unappliedRotationDegrees)
                    }
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                    }
                    override fun onRenderedFirstFrame() {}
                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                    override fun onVolumeChanged(volume: Float) {}
                })
            }

            // Handed over only after the player is fully configured and prepared.
            renderer?.setVideoPlayer(exoPlayer)
        }

        /** Release the player, remembering the position if it was playing */
        fun releasePlayer() {
            val mediaPlayer = player ?: return
            // The position is saved only when playback was requested; otherwise the previous value
            // is kept.
            if (mediaPlayer.playWhenReady) {
                mediaPlayer.playWhenReady = false
                playbackPosition = mediaPlayer.currentPosition
                mediaPlayer.stop()
            }
            mediaPlayer.release()
            player = null
        }

        inner class WallpaperGLSurfaceView(context: Context) : GLSurfaceView(context) {
            override fun getHolder(): SurfaceHolder {
                // Returns the engine's wallpaper surface holder, so GL renders onto the wallpaper
                // rather than a window surface.
                return surfaceHolder
            }

            fun detachSurface() {
                // Calls the view's detach handler directly, which ends its GL thread, because this
                // view is never attached to a window.
                onDetachedFromWindow()
            }
        }
    }
}
