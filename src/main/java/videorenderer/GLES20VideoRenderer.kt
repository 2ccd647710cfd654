/*
 * Renders ExoPlayer video with OpenGL ES 2.0. The player decodes into a Surface that wraps a
 * SurfaceTexture bound to an external OES texture, and onFrameAvailable marks each new frame.
 * onDrawFrame latches the frame and draws a full-screen quad through the two shaders. The screen
 * and video sizes feed one MVP matrix that rotates and scales the quad to fill the screen.
 * frameAvailable and mvpMatrix, which other threads touch, are guarded by the instance lock, and
 * player calls are posted to the main thread.
 */
package videorenderer

import android.content.Context
import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.view.Surface
import com.google.android.exoplayer2.ExoPlayer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * Draws the player's frames, taken through an OES SurfaceTexture, scaled to fill the screen.
 */
open class GLES20VideoRenderer(val context: Context) : VideoRenderer,
    SurfaceTexture.OnFrameAvailableListener {
    /**
     * The position passes through uMVPMatrix for the fill scale and rotation. The texture
     * coordinate passes through uSTMatrix, the SurfaceTexture's own transform, which can flip or
     * crop the decoded frame.
     */
    open val vertexShader = """
        uniform mat4 uMVPMatrix;
        uniform mat4 uSTMatrix;
        attribute vec4 aPosition;
        attribute vec4 aTextureCoord;
        varying vec2 vTextureCoord;
        void main() {
            gl_Position = uMVPMatrix * aPosition;
            vTextureCoord = (uSTMatrix * aTextureCoord).xy;
        }
    """

    /**
     * The extension and samplerExternalOES are needed to sample a texture fed by a SurfaceTexture,
     * which a plain sampler2D cannot read.
     */
    open val fragmentShader = """
        #extension GL_OES_EGL_image_external : require
        precision mediump float;
        varying vec2 vTextureCoord;
        uniform samplerExternalOES sTexture;
        void main() {
            gl_FragColor = texture2D(sTexture, vTextureCoord);
        }
    """

    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * glVertexAttribPointer needs a direct buffer in native byte order, at 4 bytes per float.
     */
    private val vertices: FloatBuffer = ByteBuffer.allocateDirect(VERTICES.size * 4)
        .order(ByteOrder.nativeOrder()).asFloatBuffer().apply { put(VERTICES).position(0) }
    private val mvpMatrix = FloatArray(16)
    /**
     * Stays identity until the first frame supplies the real transform.
     */
    private val stMatrix = FloatArray(16).also { Matrix.setIdentityM(it, 0) }
    private var player: ExoPlayer? = null
    private var surfaceTexture: SurfaceTexture? = null
    private var surface: Surface? = null
    private var program = 0
    private var textureId = 0
    private var frameAvailable = false
    private var screenWidth = 0
    private var screenHeight = 0
    private var videoWidth = 0
    private var videoHeight = 0
    private var rotation = 0

    override fun setScreenSize(width: Int, height: Int) {
        screenWidth = width
        screenHeight = height
        updateMatrix()
    }

    override fun setVideoSize(width: Int, height: Int, rotation: Int) {
        videoWidth = width
        videoHeight = height
        this.rotation = rotation
        updateMatrix()
    }

    override fun setVideoPlayer(player: ExoPlayer) {
        this.player = player
        // If the GL surface already exists the player attaches now; otherwise onSurfaceCreated
        // attaches it later.
        surface?.let { player.setVideoSurface(it) }
    }

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // Runs again whenever the EGL context is recreated, because the old texture is then gone,
        // so the program, texture and SurfaceTexture are all rebuilt.
        program = createProgram(vertexShader, fragmentShader)
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        // External textures allow no mipmaps, so linear filtering is set for both minifying and
        // magnifying.
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        // The old surface and texture are kept so they can be released only after the player has
        // moved to the new surface.
        val oldTexture = surfaceTexture
        val oldSurface = surface
        val texture = SurfaceTexture(textureId)
        // Frame callbacks can arrive on another thread, which is why frameAvailable is set under
        // the lock.
        texture.setOnFrameAvailableListener(this)
        surfaceTexture = texture
        val newSurface = Surface(texture)
        surface = newSurface
        // The player belongs to the main thread.
        mainHandler.post {
            player?.setVideoSurface(newSurface)
            oldSurface?.release()
            oldTexture?.release()
        }
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        GLES20.glViewport(0, 0, width, height)
        // Recomputes the fill scale for the new size.
        setScreenSize(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        synchronized(this) {
            // updateTexImage must run on the thread that owns the GL context, so it is called here
            // and not in onFrameAvailable. Without a new frame the last one is drawn again.
            if (frameAvailable) {
                surfaceTexture?.updateTexImage()
                surfaceTexture?.getTransformMatrix(stMatrix)
                frameAvailable = false
            }
        }
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val textureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        vertices.position(0)
        // The stride is 20 bytes, i.e. 5 floats per vertex: xyz starts at float 0 and uv at float
        // 3.
        GLES20.glVertexAttribPointer(position, 3, GLES20.GL_FLOAT, false, 20, vertices)
        GLES20.glEnableVertexAttribArray(position)
        vertices.position(3)
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 20, vertices)
        GLES20.glEnableVertexAttribArray(textureCoord)
        // updateMatrix can rewrite mvpMatrix from another thread, and the lock stops a
        // half-written matrix from being uploaded.
        synchronized(this) {
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvpMatrix, 0)
        }
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uSTMatrix"), 1, false, stMatrix, 0)
        // Four vertices in a strip form the two triangles of the quad.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    }

    override fun onFrameAvailable(surfaceTexture: SurfaceTexture?) {
        // Only flags the frame; the next onDrawFrame picks it up.
        synchronized(this) { frameAvailable = true }
    }

    /** Scales the quad so the video covers the screen, cropping what overflows. */
    private fun updateMatrix() = synchronized(this) {
        Matrix.setIdentityM(mvpMatrix, 0)
        // The matrix stays identity, a plain stretch, until both sizes are known and nonzero.
        if (screenWidth == 0 || screenHeight == 0 || videoWidth == 0 || videoHeight == 0) return@synchronized
        // At 90 or 270 degrees the video's width and height swap places.
        val turned = rotation % 180 != 0
        val width = if (turned) videoHeight else videoWidth
        val height = if (turned) videoWidth else videoHeight
        val videoRatio = width.toFloat() / height
        val screenRatio = screenWidth.toFloat() / screenHeight
        // Example: screen 1080x1920 (ratio 0.5625) and video 1920x1080 (1.778). The video is
        // wider, so x is scaled by about 3.16 while y stays at 1; the height fills and the sides
        // overflow and are cropped.
        if (videoRatio > screenRatio) {
            Matrix.scaleM(mvpMatrix, 0, videoRatio / screenRatio, 1f, 1f)
        } else {
            Matrix.scaleM(mvpMatrix, 0, 1f, screenRatio / videoRatio, 1f)
        }
        // rotateM multiplies on the right, so each vertex is rotated first and then scaled along
        // the screen's axes.
        Matrix.rotateM(mvpMatrix, 0, -rotation.toFloat(), 0f, 0f, 1f)
    }

    /**
     * Returns the program handle with both shader objects attached.
     */
    private fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexSource))
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource))
        GLES20.glLinkProgram(program)
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        // trimIndent strips the raw string's common indent and its blank first and last lines.
        GLES20.glShaderSource(shader, source.trimIndent())
        GLES20.glCompileShader(shader)
        return shader
    }

    companion object {
        /**
         * Four vertices, each x, y, z then u, v, ordered for a triangle strip. The clip-space
         * corners (-1,-1) to (1,1) map to texture (0,0) to (1,1).
         */
        private val VERTICES = floatArrayOf(
            -1f, -1f, 0f, 0f, 0f,
            1f, -1f, 0f, 1f, 0f,
            -1f, 1f, 0f, 0f, 1f,
            1f, 1f, 0f, 1f, 1f
        )
    }
}
