/*
 * Supplies the player with finished, non-audio downloads and tracks which one is current. The
 * repository flow passes through an audio filter, then a finished-only sort, runs upstream on IO
 * and becomes LiveData in viewModelScope. The activity reports pages through updateCurrentId and
 * asks getCurrentIndex where to jump after each new list.
 */
package com.example.tiktok.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.ui.common.AndroidUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import app.dralabex.manager.DownloadRepository
import model.DownloadInfo
import app.review.DownloadSettings
import app.valnetra.MiscUtils

class VideoPlayerActivityViewModel(
    private val downloadManager: DownloadRepository,
    private val videoId: String
) : ViewModel() {
    /**
     * Each list reaches the downstream collector with audio items removed.
     */
    private class DownloadItemsFlow(
        private val flow: Flow<List<DownloadInfo>>
    ) : Flow<List<DownloadInfo>> {
        private class DownloadItemsFilterCollector(
            private val collector: FlowCollector<List<DownloadInfo>>
        ) : FlowCollector<List<DownloadInfo>> {
            override suspend fun emit(value: List<DownloadInfo>) {
                collector.emit(value.filter { !it.isAudio })
            }
        }

        override suspend fun collect(collector: FlowCollector<List<DownloadInfo>>) {
            flow.collect(DownloadItemsFilterCollector(collector))
        }
    }

    private class SortedDownloadItemsFlow(
        private val flow: Flow<List<DownloadInfo>>
    ) : Flow<List<DownloadInfo>> {
        private class SortedDownloadItemsCollector(
            private val collector: FlowCollector<List<DownloadInfo>>
        ) : FlowCollector<List<DownloadInfo>> {
            /**
             * The sort setting is read on every emission, so a changed setting applies to the next
             * list.
             */
            override suspend fun emit(value: List<DownloadInfo>) {
                collector.emit(
                    AndroidUtils.sortItems(value.filter {
                        it.isFinished()
                    },
                        MiscUtils.toSortField(DownloadSettings.getSortBy())
                    )
                )
            }

        }

        override suspend fun collect(collector: FlowCollector<List<DownloadInfo>>) {
            flow.collect(SortedDownloadItemsCollector(collector))
        }

    }

    val downloadItems: LiveData<List<DownloadInfo>> =
        downloadManager.observeAll()
            .run { DownloadItemsFlow(this) }
            .run { SortedDownloadItemsFlow(this) }
            .flowOn(
                Dispatchers.IO
            )
            .asLiveData(this.viewModelScope.coroutineContext)

    /**
     * Stays -1 until a page is selected or the current id is found.
     */
    private var currentIndex: Int = -1
    private var currentId = videoId

    fun updateCurrentId(index: Int) {
        currentIndex = index
        getTikDownloadInfo(index)?.let {
            currentId = it
        }
    }

    fun getCurrentIndex(): Int {
        // Returns -1 before the LiveData holds a value.
        val ds = downloadItems.value ?: return -1
        var broken = false
        for (i in ds.indices) {
            if (ds[i].id == currentId) {
                currentIndex = i
                broken = true
                break
            }
        }
        // When the remembered id is no longer in the list, the index steps back one from its last
        // value, so 4 becomes 3.
        if (!broken) {
            currentIndex -= 1
        }
        // An index past the end of the list gives -1.
        return if (currentIndex < ds.size) {
            currentIndex
        } else {
            -1
        }
    }

    private fun getTikDownloadInfo(index: Int): String? {
        return downloadItems.value?.get(index)?.id
    }


}
