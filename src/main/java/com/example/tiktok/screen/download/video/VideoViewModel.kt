/*
 * Builds the download list for the screen. Downloads from the application's downloader lose their
 * audio entries on Dispatchers.Default and become LiveData. A MediatorLiveData then merges them
 * with DownloadViewModel's sort order, and sort groups unfinished and finished items under
 * headers. Deleting is passed straight to the downloader, and pauseOrResume updates it inside a
 * coroutine.
 */
package com.example.tiktok.screen.download.video

import androidx.activity.ComponentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.ui.common.AndroidUtils
import model.DownloadInfo
import app.list.ListItem
import app.mediator.MediatorJob
import app.mediator.SourceXMapObserver
import app.mediator.SourceYMapObserver
import app.sort.SortOrder
import com.example.tiktok.BaseApplication
import com.example.tiktok.screen.download.DownloadViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn

class VideoViewModel(private val application: BaseApplication, private val downloadViewModel: DownloadViewModel): ViewModel() {
    private val downloadManager = application.downloader
    private val catcher = application.catcher

    private val _listItem: LiveData<List<DownloadInfo>>
    private var _sortedType: LiveData<SortOrder>
    val listItem: LiveData<List<ListItem>>
    val empty: LiveData<Boolean>

    init {
        _listItem    = InfoListFlow(downloadManager.observeAll())
            .flowOn(Dispatchers.Default)
            .asLiveData(viewModelScope.coroutineContext)
        _sortedType  = downloadViewModel.sortType
        // Recomputes the sorted list whenever the downloads or the sort order change
        listItem     = MediatorLiveData<List<ListItem>>().apply {
            // using suspend function
            val mediatorFunction: suspend (List<DownloadInfo>?, SortOrder?) -> List<ListItem> = { infos, sortType -> sort(infos.orEmpty(), sortType ?: SortOrder.TIME) }
            val job = MediatorJob()
            // A two-parameter suspend lambda is also a Function3 whose third parameter is the
            // continuation, which allows this cast; both observers share one MediatorJob.
            addSource(_listItem, SourceYMapObserver(job, viewModelScope, this, mediatorFunction as Function3<*, *, *, *>, _sortedType))
            addSource(_sortedType, SourceXMapObserver(job, viewModelScope, this, mediatorFunction as Function3<*, *, *, *>, _listItem))
        }
        // Has no value until listItem emits, then is true for an empty list.
        empty        = listItem.map { it == null || it.isEmpty() }
    }

    /**
     * Example: unfinished A (start 5) and C (start 2) plus finished B give HeaderItem(true), C, A,
     * HeaderItem(false), B.
     */
    private suspend fun sort(infos: List<DownloadInfo>, sortedType: SortOrder): List<ListItem>{
        return withContext(Dispatchers.Default){
            val list = ArrayList<ListItem>()
            val notFinished = infos.filter { !it.isFinished() }.sortedWith(InfoComparator())
            val finished = infos.filter { it.isFinished() }.let { AndroidUtils.sortItems(it, sortedType) }

            // A header is added only when its group has items, so no downloads yields an empty
            // list.
            if (notFinished.isNotEmpty()) {
                list.add(ListItem.HeaderItem(true))
                list.addAll(notFinished.map { ListItem.VideoItem(it) })
            }
            if (finished.isNotEmpty()) {
                list.add(ListItem.HeaderItem(false))
                list.addAll(finished.map { ListItem.VideoItem(it) })
            }

            return@withContext list
        }
    }

    private class InfoComparator: Comparator<DownloadInfo> {
        override fun compare(p0: DownloadInfo, p1: DownloadInfo): Int {
            // Orders by ascending startTime, so the earliest-started download comes first.
            return compareValues(p0.startTime, p1.startTime)
        }
    }


    // Drops hidden downloads from each emitted list
    private class InfoListFlow(private val source: Flow<List<DownloadInfo>>): Flow<List<DownloadInfo>>{
        override suspend fun collect(collector: FlowCollector<List<DownloadInfo>>) {
            source.collect(FilteringCollector(collector))
        }

        private class FilteringCollector(private val downstream: FlowCollector<List<DownloadInfo>>): FlowCollector<List<DownloadInfo>>{
            override suspend fun emit(value: List<DownloadInfo>) {
                // Entries whose isAudio is true are removed here and never reach listItem.
                val x = value.filterNot { it.isAudio }
                downstream.emit(x)
            }
        }
    }

    fun delete(activity: ComponentActivity, info: DownloadInfo){
        downloadManager.delete(activity, info)
    }

    fun pauseOrResume(info: DownloadInfo){
        viewModelScope.launch {
            // Launched in viewModelScope, so it is cancelled if the ViewModel is cleared; a null
            // cookie value is replaced before the call.
            downloadManager.updateFile(info, catcher.getCookies() ?: "")
        }
    }
}
