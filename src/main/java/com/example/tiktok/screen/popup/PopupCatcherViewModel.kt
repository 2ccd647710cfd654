/*
 * Exposes the base catcher's dataList, run through mergeToHomeViewItem, as popupItems, and turns a
 * pasted URL into a load status or a catch result. catch checks the network first, then, inside
 * viewModelScope, marks LOADING, awaits catchLink and picks the outcome from the returned config's
 * mode. Everything it touches (dataList, setStatus, catchLink, setTikCatchResult, app) comes from
 * BaseCatcherViewModel.
 */
package com.example.tiktok.screen.popup

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import com.example.tiktok.screen.BaseCatcherViewModel
import app.ui.common.AndroidUtils
import app.dralabex.manager.DownloadRepository
import kotlinx.coroutines.launch
import app.mediator.CancellingMapObserver
import app.mediator.MapObserver
import app.mediator.MediatorJob
import app.download.model.ListItem
import app.download.model.LoadStatus
import app.tiktok.UrlParser
import app.repository.ImageRepository

internal class PopupCatcherViewModel(
    imageResource: ImageRepository,
    catcher: UrlParser,
    downloadManager: DownloadRepository,
    app: Application
) : BaseCatcherViewModel(
    imageResource = imageResource,
    downloadManager = downloadManager,
    tikCatcher = catcher,
    app = app
) {
    /**
     * Assigned once in init from the mediator that uses the MediatorJob, so observers see the
     * merged list, not raw dataList.
     */
    val popupItems: LiveData<List<ListItem>>

    init {
        val scope = viewModelScope
        val source = dataList
        // Wraps mergeToHomeViewItem as a suspending one-argument function so the observers below
        // can run it inside viewModelScope.
        val transform: suspend (List<ListItem>) -> List<ListItem> = { list -> mergeToHomeViewItem(list) }
        // This mediator is built but never exposed
        val plainMediator = MediatorLiveData<List<ListItem>>()
        plainMediator.addSource(source, MapObserver(scope, plainMediator, transform as Function2<*, *, *>))
        // This job is given only to the CancellingMapObserver that feeds popupItems.
        val job = MediatorJob()
        val result = MediatorLiveData<List<ListItem>>()
        // Each new dataList value is transformed in viewModelScope and the result is posted to
        // this mediator.
        result.addSource(source, CancellingMapObserver(job, scope, result, transform as Function2<*, *, *>))
        popupItems = result
    }

    override fun `catch`(url: String) {
        // Offline requests report ERROR_INTERNET at once and never start a coroutine, so LOADING
        // is not shown for them.
        if (!AndroidUtils.isNetworkAvailable(app)) {
            setStatus(LoadStatus.ERROR_INTERNET)
        } else {
            viewModelScope.launch {
                // LOADING is set before catchLink suspends, so the UI shows progress for the whole
                // lookup.
                setStatus(LoadStatus.LOADING)
                val config = catchLink(url)
                if (config != null) {
                    // Any mode other than 1 and 2 falls through to the error branch
                    when (config.mode - 1) {
                        0 -> {
                            setTikCatchResult(config, url)
                        }

                        1 -> {
                            setStatus(LoadStatus.NOT_SUPPORT, url)
                        }

                        else -> {
                            setStatus(LoadStatus.ERROR_NO_DATA, url)
                        }
                    }
                } else {
                    // A null config from catchLink gets the same ERROR_NO_DATA status as an
                    // unrecognised mode.
                    setStatus(LoadStatus.ERROR_NO_DATA, url)
                }
            }
        }
    }
}
