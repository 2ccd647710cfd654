package com.example.tiktok.service.wallpaper

import android.app.ActivityManager
import android.app.WallpaperManager
import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import com.google.android.exoplayer2.metadata.Metadata
import e8.j_2
import g8.r_2
import h8.a_2
import h8.f0_2
import h8.q_2
import i8.s_2
import java.io.File
import app.review.PreferenceStore
import q7.w_2
import app.core.a1_2
import app.core.c2_2
import app.core.e0_2
import app.core.f1_2
import app.core.i2_2
import app.core.o_2
import app.core.p1_2
import app.core.q0_2
import app.core.r1_2
import app.core.s1_2
import app.core.v_2
import u7.c_2
import videorenderer.GLES20VideoRenderer
import videorenderer.GLES30VideoRenderer
import videorenderer.VideoRenderer

class GLWallpaperService : WallpaperService() {
    override fun onCreateEngine(): Engine = WallpaperEngine(this)

    inner class WallpaperEngine(val context: Context) : Engine() {

        var glView: WallpaperGLSurfaceView? = null
        var player: c2_2? = null
        var renderer: VideoRenderer? = null

        var playbackPosition: Long = 0
        var currentPath: String = ""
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
            renderer?.setScreenSize(width, height)
        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder) {
            super.onSurfaceCreated(surfaceHolder)
            // A view from an earlier surface is detached and dropped; a new one is built only when
            // none exists.
            if (glView != null) {
                glView?.detachSurface()
                glView = null
            } else {
                glView = WallpaperGLSurfaceView(context)
                val activityManager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

                val configurationInfo = activityManager.deviceConfigurationInfo
                val supportsEs2 = configurationInfo.reqGlEsVersion
                renderer = when {
                    // reqGlEsVersion keeps the major version in the upper 16 bits, so 0x30000 is
                    // 3.0 and 0x20000 is 2.0.
                    supportsEs2 >= 0x30000 -> {
                        // GLSurfaceView needs the client version set before setRenderer.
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
                    // Keeps the EGL context across onPause where the device allows it, so hiding
                    // the wallpaper need not rebuild GL state.
                    setPreserveEGLContextOnPause(true)
                    setRenderer(renderer)
                    // Video frames change constantly, so drawing is not tied to requestRender.
                    renderMode = GLSurfaceView.RENDERMODE_CONTINUOUSLY
                }
            }
            // Sizes the renderer from the current frame before any onSurfaceChanged arrives.
            renderer?.setScreenSize(surfaceHolder.surfaceFrame.width(), surfaceHolder.surfaceFrame.height())
            startVideoPlayback()
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            super.onSurfaceDestroyed(holder)
            // The player is released before the GL thread is stopped.
            releasePlayer()
            glView?.detachSurface()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)

            // Nothing happens until a surface has built a renderer.
            renderer?.let {
                // When visible, GL resumes before a new player starts; when hidden, the player is
                // released before GL pauses.
                if (visible) {
                    glView?.onResume()
                    startVideoPlayback()
                } else {
                    releasePlayer()
                    glView?.onPause()
                }
            }
        }

        fun startVideoPlayback() {
            // At most one player exists; the old one is released, keeping its position, before a
            // new one is built.
            releasePlayer()
            // previousPath records what the last player showed, so the saved position applies only
            // to that file.
            previousPath = currentPath
            currentPath = PreferenceStore.sharedPreferences.getString(
                "WALLPAPER_CURRENT_PATH",
                ""
            ).toString()

            // With no path or a missing file, the wallpaper is cleared and no player is created.
            if (currentPath == "" || !File(currentPath).exists()) {
                WallpaperManager.getInstance(this@GLWallpaperService).clear()
                return
            }

            val trackSelector = j_2(context)
            val dataSourceFactory = r_2(context)
            val mediaSourceFactory = w_2.b_2(dataSourceFactory)
            val uri = Uri.parse(currentPath)
            val mediaItemBuilder = a1_2.b_2()
            mediaItemBuilder.b = uri
            val mediaSource = mediaSourceFactory.a(mediaItemBuilder.a())

            val builder = r6.w_2(context)
            a_2.d(!builder.r)
            builder.e = v_2(trackSelector)
            a_2.d(!builder.r)
            builder.r = true

            val exoPlayer = c2_2(builder)
            player = exoPlayer
            exoPlayer.apply {
                // 2 is ExoPlayer's repeat-all mode, so the video loops.
                val repeatMode = 2

                // Mute the player
                A()
                val volumeImpl = b
                volumeImpl.W()
                val volume = f0_2.g(0.0f, 0.0f, 1.0f)
                if (volumeImpl.b0 != volume) {
                    volumeImpl.b0 = volume
                    volumeImpl.O(1, 2, volumeImpl.A.g * volume)
                    volumeImpl.l.d(22, e0_2(volume))
                }

                A()
                val countImpl = b
                countImpl.W()
                val rendererCount = countImpl.g.size

                // Disable every audio renderer
                for (i in 0 until rendererCount) {
                    A()
                    val rendererImpl = b
                    rendererImpl.W()

                    // Track type 1 is audio in ExoPlayer.
                    if (rendererImpl.g[i].trackType == 1) {
                        // The read and the replacement happen under the same lock on
                        // trackSelector.c, so the comparison is against the value being replaced.
                        val currentParameters = synchronized(trackSelector.c) { trackSelector.g }
                        val parametersBuilder = j_2.c_2.a_2(currentParameters)
                        if (!parametersBuilder.O.get(i)) {
                            parametersBuilder.O.put(i, true)
                        }

                        val parametersCopy = j_2.c_2(parametersBuilder)
                        val parametersChanged = synchronized(trackSelector.c) {
                            val changed = trackSelector.g != parametersCopy
                            trackSelector.g = parametersCopy
                            changed
                        }
                        // Listeners are notified only when the parameters actually changed.
                        if (parametersChanged) {
                            if (parametersCopy.j0 && trackSelector.d == null) {
                                q_2.f(
                                    "DefaultTrackSelector",
                                    "Audio channel count constraints cannot be applied without reference to Context. Build the track selector instance with one of the non-deprecated constructors that take a Context argument."
                                )
                            }

                            val invalidationListener = trackSelector.a
                            if (invalidationListener != null) {
                                (invalidationListener as q0_2).G.sendEmptyMessage(10)
                            }
                        }
                    }
                }
                this.repeatMode = repeatMode
                this.playWhenReady = true
                this.C(mediaSource)
                this.prepare()
                // playbackPosition is reused only when the same non-empty path loads again; a
                // different file starts from its beginning.
                if (previousPath != "" && previousPath == currentPath) {
                    x(playbackPosition)
                }

                // Only the video size is forwarded to the renderer; every other callback does
                // nothing.
                j(object : s1_2.c_2 {
                    override fun a(size: s_2) {
                        renderer?.setVideoSize(size.z, size.A, size.B)
                    }
                    override fun B(trackSelections: f1_2?) {}
                    override fun D(playWhenReady: Boolean, reason: Int) {}
                    override fun H(playWhenReady: Boolean) {}
                    override fun b(cues: c_2?) {}
                    override fun d(error: p1_2?) {}
                    override fun e(metadata: Metadata?) {}
                    override fun f() {}
                    override fun g(isLoading: Boolean) {}
                    override fun h(repeatMode: Int) {}
                    override fun i(state: s1_2.a_2?) {}
                    override fun j(error: p1_2?) {}
                    override fun k(playbackParameters: o_2?) {}
                    override fun l(shuffleModeEnabled: Boolean) {}
                    override fun m(trackGroups: s1_2.b_2?) {}
                    override fun onCues(cues: List<*>?) {}
                    override fun onPlayerStateChanged(
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                    }
                    override fun onPositionDiscontinuity() {}
                    override fun onRenderedFirstFrame() {}
                    override fun onRepeatModeChanged(repeatMode: Int) {}
                    override fun onSeekProcessed() {}
                    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
                    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
                    override fun onVolumeChanged(volume: Float) {}
                    override fun p(reason: Int) {}
                    override fun q(oldPosition: s1_2.d_2?, newPosition: s1_2.d_2?, reason: Int) {}
                    override fun s(tracksInfo: i2_2?) {}
                    override fun u(state: Int, muted: Boolean) {}
                    override fun w(state: Int) {}
                    override fun x(mediaItem: a1_2?, reason: Int) {}
                    override fun z(mediaMetadata: r1_2?) {}
                })
            }

            // The renderer receives the player only after it is fully configured.
            renderer?.setVideoPlayer(exoPlayer)
        }

        /** Release the player, remembering the position if it was playing */
        fun releasePlayer() {
            val mediaPlayer = player ?: return
            // The position is saved only while playWhenReady is set, so releasing a paused player
            // keeps the older value.
            if (mediaPlayer.playWhenReady) {
                mediaPlayer.playWhenReady = false
                playbackPosition = mediaPlayer.currentPosition
                mediaPlayer.E()
            }
            mediaPlayer.B()
            // Cleared so a second call returns early.
            player = null
        }

        inner class WallpaperGLSurfaceView(context: Context) : GLSurfaceView(context) {
            /**
             * Returns the engine's holder, so GL renders into the wallpaper surface rather than a
             * view surface.
             */
            override fun getHolder(): SurfaceHolder {
                return surfaceHolder
            }

            fun detachSurface() {
                // The view is never attached to a window, so this call is what runs the
                // GLSurfaceView teardown.
                onDetachedFromWindow()
            }
        }
    }
}
