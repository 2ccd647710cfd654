/*
 * Supplies OpenGL ES 3.0 versions of the two shader sources to GLES20VideoRenderer and overrides
 * nothing else, so all other drawing behaviour is inherited from that class.
 */
package videorenderer

import android.content.Context

/**
 * The same drawing with OpenGL ES 3.0 shaders, for contexts created with client version 3.
 */
class GLES30VideoRenderer(context: Context) : GLES20VideoRenderer(context) {
    /**
     * The vertex position is multiplied by uMVPMatrix and the texture coordinate by uSTMatrix, and
     * only the xy part of the result goes on to the fragment stage.
     */
    override val vertexShader = """
        #version 300 es
        uniform mat4 uMVPMatrix;
        uniform mat4 uSTMatrix;
        in vec4 aPosition;
        in vec4 aTextureCoord;
        out vec2 vTextureCoord;
        void main() {
            gl_Position = uMVPMatrix * aPosition;
            vTextureCoord = (uSTMatrix * aTextureCoord).xy;
        }
    """

    /**
     * Under ESSL 3.00, samplerExternalOES needs the essl3 form of the external-image extension,
     * and the colour is written to a declared out variable through texture().
     */
    override val fragmentShader = """
        #version 300 es
        #extension GL_OES_EGL_image_external_essl3 : require
        precision mediump float;
        in vec2 vTextureCoord;
        uniform samplerExternalOES sTexture;
        out vec4 fragColor;
        void main() {
            fragColor = texture(sTexture, vTextureCoord);
        }
    """
}
