/*
 * Builds the search screen's list from finished downloads and the current query, and derives a
 * screen state from it. init collects finished downloads into _listItem. The list and the query
 * text are combined into data through handleData, which also clears the loading flag. data and
 * that flag are then combined into stateScreen.
 */
package com.example.tiktok.screen.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.tiktok.BaseApplication
import app.dralabex.manager.DownloadRepository
import model.DownloadInfo
import app.ui.common.AndroidUtils
import com.example.tiktok.screen.search.result.data.TiktokSearchItem as SearchItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import app.mediator.MediatorJob
import state.ScreenState

internal class SearchViewModel(private val application: BaseApplication) : ViewModel() {
    private val downloadManager: DownloadRepository = application.downloader
    private val _listItem = MutableLiveData<List<DownloadInfo>>()
    private var _searchTxt = MutableLiveData("")
    /**
     * The query can arrive as null and is treated as empty; the lambda's third argument is
     * ignored.
     */
    private val _data: LiveData<List<SearchItem>> =
        MediatorJob.factory.combineSources<List<DownloadInfo>, String, List<SearchItem>>(viewModelScope, _listItem, _searchTxt) { list, query, _ ->
            handleData(list, query ?: "")
        }
    val data: LiveData<List<SearchItem>>
        get() = _data
    private var _loading = MutableLiveData<Boolean>(true)
    /**
     * Only an explicit false gives EMPTY or VALUES; true or null keeps LOADING.
     */
    val stateScreen: LiveData<ScreenState> = MediatorJob.factory.combineSources<List<SearchItem>, Boolean, ScreenState>(viewModelScope, data, _loading) { lists, isLoading, _ ->
        if (isLoading == false) {
            if (lists.isNullOrEmpty()) {
                ScreenState.EMPTY
            } else {
                ScreenState.VALUES
            }
        } else {
            ScreenState.LOADING
        }
    }

    init {
        // observeAll and the finished filter run on IO via flowOn, while collect stays in
        // viewModelScope. That keeps the LiveData writes off the IO thread. onStart raises loading
        // before the first list arrives.
        viewModelScope.launch {
            downloadManager.observeAll()
                .map { items -> items.filter { it.isFinished() } }
                .flowOn(Dispatchers.IO)
                .onStart { _loading.value = true }
                .collect {
                    _listItem.value = it
                }
        }
    }

    /**
     * Keeps items whose isAudio equals forDownloaded, wraps each as a TikItem, then filters by the
     * accent-stripped query.
     */
    private fun filterItems(list: List<DownloadInfo>, forDownloaded: Boolean, query: String): List<SearchItem> {
        return list.filter { it.isAudio == forDownloaded }
            .map { SearchItem.TikItem(it) }
            .search(AndroidUtils.stripAccents(query))
    }

    /**
     * Matching is a case-sensitive substring test on the accent-stripped caption or user name; an
     * empty query returns the list unchanged.
     */
    private fun List<SearchItem.TikItem>.search(query: String): List<SearchItem> {
        if (query.isNotEmpty()) {
            return filter {
                AndroidUtils.stripAccents(it.downloadInfo.caption).contains(query) || AndroidUtils.stripAccents(it.downloadInfo.userName).contains(query)
            }
        }
        return this
    }

    /**
     * Example: three items, two with isAudio true and one false, with an empty query, give
     * Header(true), item, item, Header(false), item.
     */
    private fun handleData(list: List<DownloadInfo>?, query: String): List<SearchItem> {
        return ArrayList<SearchItem>().apply {
            if (list != null) {
                val listDownloaded = filterItems(list, true, query)
                val listUnDownloaded = filterItems(list, false, query)

                // A group gets its header only when it has items, so a query matching nothing
                // yields an empty list and the EMPTY state.
                if (listDownloaded.isNotEmpty()) {
                    add(SearchItem.HeaderItem(true))
                    addAll(listDownloaded)
                }
                if (listUnDownloaded.isNotEmpty()) {
                    add(SearchItem.HeaderItem(false))
                    addAll(listUnDownloaded)
                }
                // Loading clears only after a non-null list is handled, so stateScreen stays
                // LOADING until downloads arrive.
                _loading.value = false

            }
        }


    }

    /**
     * Changing the text feeds _data's combination, which reruns handleData with the current list.
     */
    fun search(txt: String) {
        _searchTxt.value = txt
    }
}
