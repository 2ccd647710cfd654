/*
 * Backs the share screen for one downloaded video. On creation it loads the video's DownloadInfo
 * and the name of an installed matching package, showing loading while it works. It sets dismiss
 * when the item is not found, or when an emitted download list lacks videoId. The download list is
 * observed forever from init, and that observer is removed in onCleared.
 */
package com.example.tiktok.screen.share.video

import android.app.Application
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.example.tiktok.utils.lifecycle.SingLiveEvent
import app.dralabex.manager.DownloadRepository
import model.DownloadInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ui.common.AndroidUtils

class ShareVideoViewModel(
    private val downloadManager: DownloadRepository,
    private val app: Application,
    val videoId: String
) : ViewModel() {

    private val _dismiss = SingLiveEvent<Boolean>()
    val dismiss: LiveData<Boolean> get() = _dismiss

    private val _videoInfo = MutableLiveData<DownloadInfo>()
    val videoInfo: LiveData<DownloadInfo> get() = _videoInfo

    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> get() = _loading

    /**
     * Holds one package name, or "" when no listed package is installed; it is written only by the
     * loading coroutine.
     */
    var packages = ""
        private set

    /**
     * The observer attached in init has no lifecycle owner, so this LiveData stays active until
     * onCleared detaches it.
     */
    private val downloadItems = downloadManager.observeAll().asLiveData()

    // Dismisses the screen once this video is no longer among the downloads.
    private val removeObserver = Observer<List<DownloadInfo>?> { data ->
        data ?: return@Observer
        // An empty list also triggers dismiss; a null emission is skipped.
        if (data.none { it.id == videoId }) {
            _dismiss.value = true
        }
    }

    init {
        downloadItems.observeForever(removeObserver)
    }

    fun delete(activity: ComponentActivity) {
        // Does nothing while videoInfo is unset, that is before loading finishes or when the item
        // was not found.
        videoInfo.value?.let { downloadManager.delete(activity, it) }
    }

    /**
     * Both return "" until videoInfo is loaded.
     */
    val caption get() = videoInfo.value?.caption ?: ""
    val videoPath get() = videoInfo.value?.path ?: ""

    /**
     * Init blocks run in declaration order, so the removal observer is already registered when
     * this coroutine starts.
     */
    init {
        viewModelScope.launch {
            _loading.value = true
            packages = getTiktokPackageName() ?: ""
            val info = downloadManager.findItem(this@ShareVideoViewModel.videoId)
            // A missing item still falls through to reset loading to false.
            if (info == null)
                _dismiss.value = true
            else
                _videoInfo.value = info
            _loading.value = false
        }
    }

    // First installed TikTok package, ranked by its position in the known package list.
    private suspend fun getTiktokPackageName(): String? = withContext(Dispatchers.IO) {
        app.packageManager.getInstalledApplications(PackageManager.GET_META_DATA)
            .filter { it.packageName in AndroidUtils.tiktokPackages }
            .map { it.packageName }
            .sortedBy { AndroidUtils.tiktokPackages.withIndex().associate { (k, v) -> v to k }[it] }
            .getOrNull(0)
    }

    override fun onCleared() {
        super.onCleared()
        // Without this, the observeForever registration would keep observing after the ViewModel
        // is cleared.
        downloadItems.removeObserver(removeObserver)
    }

}
