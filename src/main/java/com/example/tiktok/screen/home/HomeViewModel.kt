/*
 * Drives the home screen. `catch` checks the network, then in a coroutine clears the data items,
 * marks loading, runs catchLink and turns the result mode into a status or a stored result, with
 * the header flag set to true while it runs. homeItems merges the data list with _headerItem
 * through mergeToHomeViewItem, adds the item from getRateApp, and recomputes whenever either
 * source changes. The remaining overrides supply a single native ad builder and its request
 * config.
 */
package com.example.tiktok.screen.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.ads.AdPrefs
import app.ads.RemoteConfigHolder
import app.download.model.ListItem
import app.download.model.LoadStatus
import app.mediator.MediatorJob
import app.mediator.SourceXMapObserver
import app.mediator.SourceYMapObserver
import app.repository.ImageRepository
import app.dralabex.manager.DownloadRepository
import app.tiktok.UrlParser
import app.ui.common.AndroidUtils
import extensions.getCatchUrl
import nativead.AdRequestConfig
import nativead.NativeAdBuilder
import com.example.tiktok.screen.BaseCatcherViewModel
import com.videodownloaderfortiktok.snaptik.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HomeViewModel(
    imageResource: ImageRepository,
    catcher: UrlParser,
    downloadManager: DownloadRepository,
    app: Application
) : BaseCatcherViewModel(imageResource, downloadManager, catcher, app) {
    /**
     * The flag is set to true when a catch starts and to false when it ends or the network check
     * fails. Every write, even of an equal value, re-triggers homeItems.
     */
    private val _headerItem =
        MutableLiveData(ListItem.HeaderListItem(false))

    // Rebuilds the home list whenever either the data list or the header changes.
    val homeItems: LiveData<List<ListItem>> = run {
        val scope = viewModelScope
        val sourceX = dataList
        val block: suspend (List<ListItem>?, ListItem.HeaderListItem?) -> List<ListItem> =
            { items, header ->
                mergeToHomeViewItem(items, header, getRateApp(items))
            }
        val job = MediatorJob()
        MediatorLiveData<List<ListItem>>().apply {
            // Both observers share one job and one block, and each is handed the opposite source.
            addSource(sourceX, SourceYMapObserver(job, scope, this, block as Function3<*, *, *, *>, _headerItem))
            addSource(_headerItem, SourceXMapObserver(job, scope, this, block as Function3<*, *, *, *>, sourceX))
        }
    }
    /**
     * Holds the running catch coroutine so that each new call to `catch` cancels it first, even
     * when the network check then fails.
     */
    private var catchJob: Job? = null

    private fun getRateApp(items: List<ListItem>?): ListItem.RateAppListItem? {
        // There is no rate item when the list is null or rate_in_version is already 1 or more. For
        // example, a pref of 0 and a list holding a VideoListItem with a non-null noWatermark
        // yield a RateAppListItem for that item's catch URL.
        if (!(items == null || AdPrefs.instance!!.prefs.getInt("rate_in_version", 0) >= 1)) {
            return (items.find { it is ListItem.VideoListItem && it.noWatermark != null })
                ?.let { item -> ListItem.RateAppListItem((item as ListItem.VideoListItem).getCatchUrl()) }
        }
        return null
    }


    override fun `catch`(url: String) {
        catchJob?.cancel()
        if (!AndroidUtils.isNetworkAvailable(app)) {
            setStatus(LoadStatus.ERROR_INTERNET)
            _headerItem.value = ListItem.HeaderListItem(false)
            return
        }
        catchJob = viewModelScope.launch {
            // The list is emptied before the status changes, so homeItems rebuilds from an empty
            // list during loading.
            dataItems.value = emptyList()
            setStatus(LoadStatus.LOADING)
            _headerItem.value = ListItem.HeaderListItem(true)
            val result = catchLink(url)
            if (result != null) {
                // The result's mode (1 success, 2 unsupported, 3 no data) becomes an index. Mode 0
                // is forced to -1, so it takes the no-data branch.
                val mode: Int = if (result.mode == 0) -1 else result.mode - 1
                // For example, mode 2 maps to 1 and gives NOT_SUPPORT, while mode 4 or above falls
                // to else.
                when (mode) {
                    0 -> {
                        setTikCatchResult(result, url)
                    }

                    1 -> {
                        setStatus(LoadStatus.NOT_SUPPORT, url)
                    }

                    else -> {
                        setStatus(LoadStatus.ERROR_NO_DATA, url)
                    }
                }
            } else {
                setStatus(LoadStatus.ERROR_NO_DATA, url)
            }
            // This runs after every branch, including a null result, so the header flag returns to
            // false unless the coroutine is cancelled first.
            _headerItem.value = ListItem.HeaderListItem(false)
        }
    }


    override fun getRecycleAdItem(context: Context, items: List<ListItem>?): List<NativeAdBuilder> =
        listOf(
            NativeAdBuilder(context, R.layout.native_home_view_holder, R.layout.native_home_item, Int.MAX_VALUE).apply {
                // The span is 2 once any VideoListItem is present, and 1 otherwise, including for
                // a null list.
                span = if (items?.find { it is ListItem.VideoListItem } != null) 2 else 1
            }
        )

    override fun getRecycleAdConfig(): AdRequestConfig =
        RemoteConfigHolder.getConfigValue("dralabex_v3_native_home_ad_unit")
            .let { id ->
                AdRequestConfig(id, 45)
            }

    override fun setInputFormClipboardOrIntent(url: String) {
        super.setInputFormClipboardOrIntent(url)
        // Reassigning the same value still notifies observers, so homeItems is rebuilt after the
        // base class handles the input.
        _headerItem.value = _headerItem.value
    }
}
