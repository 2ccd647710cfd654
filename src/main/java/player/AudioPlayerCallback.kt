/*
 * Receives AudioPlayer's position and duration in milliseconds and its playing state.
 */
package player

interface AudioPlayerCallback {
    fun onAudioProgressChanged(position: Long, total: Long)

    fun onAudioStatusChanged(isPlaying: Boolean)
}
