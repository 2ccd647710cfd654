/*
 * Builds the audio download list for the UI. The downloader's stream of all downloads is filtered
 * to audio off the main thread, then merged with the shared sort order from DownloadViewModel. A
 * MediatorLiveData re-runs sort whenever either source emits. Sort splits the items into a
 * finished section ordered by file name and an unfinished section ordered by the chosen SortOrder,
 * each led by a header. Delete and pause/resume requests are passed straight to the downloader.
 */
package com.example.tiktok.screen.download.audio

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.example.tiktok.BaseApplication
import com.example.tiktok.screen.download.DownloadViewModel
import app.ui.common.AndroidUtils
import com.example.tiktok.screen.download.audio.data.TikDownloadAudioItem as ListEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mediator.MediatorJob
import app.mediator.SourceXMapObserver
import app.mediator.SourceYMapObserver
import model.DownloadInfo
import app.sort.SortOrder

class AudioViewModel(
    private val application: BaseApplication,
    private val downloadViewModel: DownloadViewModel,
) : ViewModel() {
    private val downloadManager = application.downloader
    private val catcher = application.catcher

    private val _listItem = downloadManager.observeAll()
        .map { list -> list.filter { it.isAudio } }
        .flowOn(Dispatchers.IO)
        .asLiveData(viewModelScope.coroutineContext)

    private var _sortedType = downloadViewModel.sortType

    val listItem: LiveData<List<ListEntry>>
    val empty: LiveData<Boolean>

    init {
        // Null from a source that has not emitted yet becomes an empty list or TIME ordering.
        val merger: suspend (List<DownloadInfo>?, SortOrder?) -> List<ListEntry> = { l, r ->
            sort(l ?: emptyList(), r ?: SortOrder.TIME)
        }
        // Re-sorts whenever either the items or the sort type change.
        val job = MediatorJob()
        val mediator = MediatorLiveData<List<ListEntry>>()
        mediator.addSource(_listItem, SourceYMapObserver(job, viewModelScope, mediator, merger as Function3<*, *, *, *>, _sortedType))
        mediator.addSource(_sortedType, SourceXMapObserver(job, viewModelScope, mediator, merger as Function3<*, *, *, *>, _listItem))
        listItem = mediator
        empty = listItem.map { it.isNullOrEmpty() }
    }

    private suspend fun sort(list: List<DownloadInfo>, type: SortOrder): List<ListEntry> =
        withContext(Dispatchers.IO) {
            ArrayList<ListEntry>().apply {
                val completedListSort = list
                    .filterNot { !it.isFinished() }
                    .sortedBy { it.fileName }

                val activeListSort = list
                    .filter { !it.isFinished() }
                    .let { AndroidUtils.sortItems(it, type) }

                // Empty sections get no header. With only active items the result is
                // [HeaderItem(true), items...]. With no items it is empty, so empty emits true.
                if (completedListSort.isNotEmpty()) {
                    add(ListEntry.HeaderItem(false))
                    addAll(completedListSort.map { ListEntry.AudioItem(it) })
                }

                if (activeListSort.isNotEmpty()) {
                    add(ListEntry.HeaderItem(true))
                    addAll(activeListSort.map { ListEntry.AudioItem(it) })
                }
            }
        }

    fun delete(activity: ComponentActivity, info: DownloadInfo) {
        downloadManager.delete(activity, info)
    }

    fun pauseOrResume(info: DownloadInfo) {
        viewModelScope.launch {
            // Missing cookies become an empty string before the downloader updates the file.
            val cookie = catcher.getCookies() ?: ""
            downloadManager.updateFile(info, cookie)
        }
    }
}
