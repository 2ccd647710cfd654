/*
 * Holds the main screen's UI events as LiveData: shared or clipboard URLs, tab-navigation requests
 * built from a notification's download id, and repository items that trigger the rate prompt.
 * Values are assigned with setValue, so the setters must be called on the main thread. Consumers
 * clear handled URL and navigation events through the remove methods.
 */
package com.example.tiktok.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tiktok.utils.lifecycle.SingLiveEvent
import kotlinx.coroutines.launch
import app.dralabex.manager.DownloadRepository
import model.DownloadInfo
import app.listeners.TabNavigationEvent

class MainActivityViewModel(private val downloadManager: DownloadRepository) : ViewModel() {

    private val _notificationAction = MutableLiveData<TabNavigationEvent>()
    private val _shareOrClipboardUrl = MutableLiveData<String>()
    private val _showRate = SingLiveEvent<DownloadInfo>()

    val notificationAction: LiveData<TabNavigationEvent> get() = _notificationAction
    val shareOrClipboardUrl: LiveData<String> get() = _shareOrClipboardUrl
    val showRate: LiveData<DownloadInfo> get() = _showRate

    init {
        // Collection lasts as long as viewModelScope, ending when the view model is cleared; each
        // emitted item replaces showRate's value.
        viewModelScope.launch {
            downloadManager.observeItem().collect { _showRate.value = it }
        }
    }

    fun shareOrClipboardUrl(url: String) {
        _shareOrClipboardUrl.value = url
    }

    fun removeShareOrClipboard() {
        // Clearing stops an observer that re-subscribes after a configuration change from
        // receiving the old URL again; observers must accept null.
        _shareOrClipboardUrl.value = null
    }

    fun removeNotificationAction() {
        _notificationAction.value = null
    }

    fun setNotificationDownloadId(id: String) {
        // findItem runs in viewModelScope, so the lookup can suspend while the resulting event is
        // still posted on the main thread.
        viewModelScope.launch {
            // An unknown id posts nothing; isAudio picks the audio or video tab, and the id is passed
            // only while the download is finished.
            downloadManager.findItem(id)?.let { downloadInfo ->
                val action = when {
                    downloadInfo.isFinished() && downloadInfo.isAudio ->
                        TabNavigationEvent.GotoAudioTab(downloadInfo.id)
                    !downloadInfo.isFinished() && downloadInfo.isAudio ->
                        TabNavigationEvent.GotoAudioTab(null)
                    downloadInfo.isFinished() && !downloadInfo.isAudio ->
                        TabNavigationEvent.GotoVideoTab(downloadInfo.id)
                    !downloadInfo.isFinished() && !downloadInfo.isAudio ->
                        TabNavigationEvent.GotoVideoTab(null)
                    else -> null
                }
                action?.let { _notificationAction.value = it }
            }
        }
    }
}
