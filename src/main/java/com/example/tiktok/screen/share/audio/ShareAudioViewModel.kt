/*
 * Backs an audio share screen by loading the DownloadInfo for audioId from DownloadRepository,
 * exposing it and the playback state as LiveData, and driving an AudioPlayer. The ViewModel
 * registers itself as the player's callback, so the player's progress and status reports flow into
 * the duration, progress and audioPlaying LiveData. play works as a toggle. It pauses when
 * audioPlaying is true, and otherwise either resumes the current file or builds a new MediaPlayer
 * for a different one. release stops the player.
 */
package com.example.tiktok.screen.share.audio

import android.media.MediaPlayer
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import player.AudioPlayer
import player.AudioPlayerCallback
import model.DownloadInfo
import app.dralabex.manager.DownloadRepository
import java.io.File
import kotlinx.coroutines.launch

class ShareAudioViewModel(
    private val downloadManager: DownloadRepository,
    private val audioId: String,
    private val isAutoPlay: Boolean
) : ViewModel(), AudioPlayerCallback {

    private val _audioInfo = MutableLiveData<DownloadInfo>()
    val audioInfo: LiveData<DownloadInfo> get() = _audioInfo
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading
    /**
     * Duration starts at 0 so that onAudioProgressChanged can tell it has not been set yet.
     */
    private val _duration = MutableLiveData<Long>(0)
    val duration: LiveData<Long> get() = _duration
    private val _audioPlaying = MutableLiveData<Boolean>(false)
    val audioPlaying: LiveData<Boolean> get() = _audioPlaying
    private val _progress = MutableLiveData<Long>()
    val progress: LiveData<Long> get() = _progress

    /**
     * Both values are empty until the info is loaded, and play treats an empty path as nothing to
     * play.
     */
    val caption: String get() = audioInfo.value?.caption ?: ""
    val path: String get() = audioInfo.value?.path ?: ""

    private var player: AudioPlayer = AudioPlayer()

    init {
        player.callback = this
        // If the player already holds a MediaPlayer, its current position and duration are pushed
        // into the LiveData at once.
        player.mediaPlayer?.let {
            onAudioProgressChanged(it.currentPosition.toLong(), it.duration.toLong())
        }
        viewModelScope.launch {
            _loading.value = true
            _audioInfo.value = downloadManager.findItem(audioId)
            _loading.value = false
            // Auto-play runs only after audioInfo is set, because play reads the file path from
            // it.
            if (isAutoPlay) play()
        }
    }

    fun pause() {
        player.apply {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                setPlayingStatus(false)
                // Removing progressRunnable from the handler stops progress updates while playback
                // is paused.
                handler.removeCallbacks(progressRunnable)
            }
        }
    }

    fun play() {
        // A null status counts as not playing, so the first call tries to play.
        if (audioPlaying.value != true) {
            val audioPath = path
            // Playback does nothing when the path is empty or the file is not on disk.
            if (audioPath.isEmpty() || !File(audioPath).exists()) return
            player.apply {
                // Inside apply, path resolves to the player's path, which is compared with the
                // ViewModel's path captured in audioPath.
                if (path == audioPath) {
                    // Same file: resume only when it is not already playing
                    if (mediaPlayer?.isPlaying != true) {
                        mediaPlayer?.start()
                        setPlayingStatus(true)
                        startProgressUpdates()
                    }
                } else {
                    // For a new file, the old playback is stopped and the new path is recorded.
                    // The new MediaPlayer uses the player as its prepared, error and completion
                    // listener, and prepareAsync returns at once.
                    stop()
                    path = audioPath
                    setPlayingStatus(false)
                    mediaPlayer = MediaPlayer().apply {
                        setOnPreparedListener(player)
                        setOnErrorListener(player)
                        setOnCompletionListener(player)
                        setDataSource(path)
                        prepareAsync()
                    }
                }
            }
        } else {
            pause()
        }
    }

    fun delete(activity: ComponentActivity) {
        // Nothing is deleted while the info is still unloaded.
        audioInfo.value?.let { info ->
            downloadManager.delete(activity, info)
        }
    }

    override fun onAudioProgressChanged(position: Long, total: Long) {
        // Duration is taken only while it is still 0. For example, reports of (0, 180000) and then
        // (5000, 179000) leave duration at 180000 and progress at 5000.
        _duration.value?.let { duration -> if (duration == 0L) _duration.value = total }
        _progress.value = position
    }

    override fun onAudioStatusChanged(isPlaying: Boolean) {
        // This mirrors the player's status into audioPlaying, which play reads to decide between
        // play and pause.
        _audioPlaying.value = isPlaying
    }

    fun release() {
        player.stop()
    }
}
