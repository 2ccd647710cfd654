/*
 * Gives playback feedback for a MediaPlayer that the caller creates and points at this listener.
 * Once the player is prepared it starts, reports playing and polls the position on the main looper
 * every 200 ms while it plays. stop, an error or completion end the polling and report not
 * playing, and stop also releases the player.
 */
package player

import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper

/**
 * Holds the MediaPlayer of a local audio file and reports its position every 200 ms while it plays.
 */
class AudioPlayer : MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
    MediaPlayer.OnCompletionListener {
    var callback: AudioPlayerCallback? = null
    var mediaPlayer: MediaPlayer? = null
    var path: String = ""
    val handler = Handler(Looper.getMainLooper())
    val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Ends the loop once the player has been released.
            val player = mediaPlayer ?: return
            callback?.onAudioProgressChanged(player.currentPosition.toLong(), player.duration.toLong())
            // The loop reschedules only while playing, so a pause ends it and startProgressUpdates
            // must be called again on resume.
            if (player.isPlaying) {
                handler.postDelayed(this, 200)
            }
        }
    }

    fun setPlayingStatus(isPlaying: Boolean) {
        callback?.onAudioStatusChanged(isPlaying)
    }

    fun startProgressUpdates() {
        // Removing first keeps a single loop running even when this is called repeatedly.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    fun stop() {
        handler.removeCallbacks(progressRunnable)
        mediaPlayer?.release()
        mediaPlayer = null
        path = ""
        setPlayingStatus(false)
    }

    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
        setPlayingStatus(true)
        startProgressUpdates()
    }

    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        stop()
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true
    }

    override fun onCompletion(mp: MediaPlayer) {
        handler.removeCallbacks(progressRunnable)
        // Reports the full duration so the progress reaches its end even if the last poll fell
        // short.
        callback?.onAudioProgressChanged(mp.duration.toLong(), mp.duration.toLong())
        setPlayingStatus(false)
    }
}
