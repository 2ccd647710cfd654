package com.example.tiktok.screen

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.activity.ComponentActivity
import androidx.core.os.bundleOf
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics.Analytics
import app.config3.ConfigSet
import app.open.AppOpenManager
import app.tiktok.UrlParser
import com.videodownloaderfortiktok.snaptik.R
import app.ads.AdPrefs
import app.ads.RemoteConfigHolder
import model.DownloadInfo
import app.dralabex.manager.DownloadRepository
import interstitial.AdCloseListener
import interstitial.AdDismissListener
import ads.NoWatermarkAdHolder
import ads.OtherDownloadAdHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.mediator.MediatorJob
import app.mediator.SourceXYMapObserver
import app.mediator.SourceXZMapObserver
import app.mediator.SourceYZMapObserver
import app.download.model.HomeDataInfo
import app.download.model.ListItem
import app.download.model.LoadStatus
import app.download.model.MediaItem
import nativead.AdRequestConfig
import nativead.NativeAdBuilder
import app.repository.ImageRepository
import app.review.DownloadSettings
import app.ui.common.DownloadPaths
import util.createDownloadItem
import util.enqueueDownload
import util.isFlagEnabled

// Khai báo class BaseCatcherViewModel, kế thừa từ AndroidViewModel.
// Có constructor nhận vào imageResource, downloadManager, tikCatcher và app.
// Đây là lớp ViewModel cơ sở, nơi chứa logic tải xuống và xử lý dữ liệu.
open class BaseCatcherViewModel(
    private val imageResource: ImageRepository,
    val downloadManager: DownloadRepository,
    val tikCatcher: UrlParser, val app: Application
) : AndroidViewModel(app) {


    // Khai báo một biến private để lưu trữ văn bản được nhập vào.
    private var inputText = ""

    // Danh sách thông tin tải xuống, quan sát từ downloadManager.
    private val downloadItems =
        downloadManager.observeAll().asLiveData(viewModelScope.coroutineContext)

    // Danh sách đường dẫn các hình ảnh đã lưu, quan sát từ imageResource.
    private val imgRepository =
        imageResource.observeImages().asLiveData(viewModelScope.coroutineContext)

    // Danh sách các mục phương tiện có được từ việc catch URL.
    val dataItems = MutableLiveData<List<MediaItem>>()

    // Kết quả cuối cùng sẽ được gán vào đây, đây là nguồn dữ liệu được giao diện người dùng quan sát.
    val dataList: LiveData<List<ListItem>>

    // Đây là một giá trị boolean để kiểm soát việc tự động tải xuống hay không.
    var enableAutoDownload: Boolean = false

    // Khối khởi tạo (init). Đây là đoạn mã sẽ được thực thi ngay sau khi đối tượng ViewModel được tạo.
    // Nó được sử dụng để thiết lập các thành phần và mối quan hệ dữ liệu của ViewModel.
    init {
        // Đối tượng job dùng chung cho ba observer bên dưới.
        val mediatorJob = MediatorJob()

        // The three sources feed one MediatorLiveData. Each observer is also given the other two
        // sources, so whichever one changes, the merge runs on the latest values of all three. All
        // three share the same MediatorJob.
        val liveData = MediatorLiveData<List<ListItem>>()

        // Khai báo observer cho downloadItems (danh sách thông tin tải xuống).
        // Khi downloadItems thay đổi, observer sẽ kích hoạt hàm mergeDataItemsWithDownloadInfo
        // để kết hợp dữ liệu.
        liveData.addSource(
            downloadItems, SourceYZMapObserver(
                mediatorJob,
                viewModelScope,
                liveData,
                ::mergeDataItemsWithDownloadInfo as Function4<*, *, *, *, *>,
                imgRepository,
                dataItems
            )
        )

        // Khai báo observer cho imgRepository.
        // Khi có sự thay đổi trong hình ảnh đã tải, dữ liệu của UI cũng sẽ được cập nhật.
        liveData.addSource(
            imgRepository, SourceXZMapObserver(
                mediatorJob,
                viewModelScope,
                liveData,
                ::mergeDataItemsWithDownloadInfo as Function4<*, *, *, *, *>,
                downloadItems,
                dataItems
            )
        )

        // Khai báo observer cho dataItems (danh sách các mục dữ liệu media).
        // Đây là nguồn dữ liệu trực tiếp từ việc catch URL.
        liveData.addSource(
            dataItems, SourceXYMapObserver(
                mediatorJob,
                viewModelScope,
                liveData,
                ::mergeDataItemsWithDownloadInfo as Function4<*, *, *, *, *>,
                downloadItems,
                imgRepository
            )
        )
        // Gán LiveData trung gian đã được cấu hình vào dataList.
        dataList = liveData
    }

    // Hàm tác vụ nền (suspend fun) để hợp nhất các nguồn dữ liệu khác nhau thành một danh sách mục UI.
    // @param downloadItemList List Danh sách các mục tải xuống hiện có.
    // @param imgSaveList List? Danh sách các đường dẫn tệp hình ảnh đã được lưu.
    // @param dataItemList List? Danh sách các mục phương tiện được phân tích từ URL.
    // @return List<ListItem> Danh sách hợp nhất để hiển thị trên RecyclerView.
    private suspend fun mergeDataItemsWithDownloadInfo(
        downloadItemList: List<DownloadInfo>?,
        imgSaveList: List<String>?,
        dataItemList: List<MediaItem>?
    ) = withContext(Dispatchers.Default) {
        // Khởi tạo một danh sách trống để chứa các mục UI cuối cùng.
        val data = mutableListOf<ListItem>()

        // Nếu có dữ liệu catch URL...
        if (dataItemList != null) {
            // Output order follows dataItemList. A null dataItemList gives an empty list even when
            // downloads or images exist.
            for (item in dataItemList) {
                // Kiểm tra loại của mục phương tiện.
                when (item) {
                    // Nếu là một video...
                    is MediaItem.VideoMediaItem -> {
                        // Tạo các mục cho video có/không có watermark và ảnh bìa.
                        val validWaterMark = toVideoItem(item, downloadItemList, true)
                        // Passing true returns the noWaterMark entry, so validWaterMark holds the
                        // no-watermark version and validNoWaterMark the watermark one. They go
                        // into VideoListItem in that order.
                        val validNoWaterMark = toVideoItem(item, downloadItemList, false)
                        // A cover is kept even with no saved file; its path is then null.
                        val cover = toCoverData(item, imgSaveList)
                        // Chỉ thêm vào danh sách nếu ít nhất một mục hợp lệ tồn tại.
                        if (validWaterMark != null || validNoWaterMark != null || cover != null) {
                            data.add(ListItem.VideoListItem(validWaterMark, validNoWaterMark, cover))
                        }
                    }

                    // Nếu là một âm thanh...
                    is MediaItem.AudioMediaItem -> {

                        // Tạo một mục audio từ dữ liệu.
                        val audioItem = toAudioItem(item, downloadItemList)
                        // Audio items are always added; unlike video, there is no null check.
                        data.add(audioItem)
                    }
                    // Nếu là một trạng thái (lỗi, đang tải...).
                    is MediaItem.StateMediaItem -> {
                        data.add(ListItem.StateListItem(item.state))
                    }
                }
            }
        }
        // Trả về danh sách đã được hợp nhất.
        data
    }

    // Chuyển đổi một mục Âm thanh (MediaItem.AudioMediaItem) thành một mục Danh sách (ListItem.AudioListItem).
    // Phương thức này nhận một đối tượng MediaItem.AudioMediaItem và tùy chọn một danh sách các đối tượng DownloadInfo.
    fun toAudioItem(
        // Tham số đầu vào chính, chứa thông tin về tệp âm thanh.
        audioItem: MediaItem.AudioMediaItem,
        // Tham số đầu vào tùy chọn, là một danh sách trạng thái tải xuống hiện có.
        downloadItems: List<DownloadInfo>?
    ): ListItem.AudioListItem {
        // Tìm DownloadInfo khớp với fileName của mục âm thanh; kết quả không được sử dụng.
        downloadItems?.firstOrNull { it.id == audioItem.fileName }
        // Trả về một mục ListItem.AudioListItem mới chứa dữ liệu gốc.
        return ListItem.AudioListItem(audioItem)
    }

    // Chức năng: Ghép dữ liệu ảnh bìa của một MediaItem.VideoMediaItem với đường dẫn tệp đã lưu.
    // @param mediaItem là mục phương tiện gốc, có thể không chứa ảnh bìa.
    // @param coverList là danh sách các đường dẫn tệp hình ảnh đã được lưu.
    // @return một Pair gồm dữ liệu ảnh bìa và đường dẫn tệp cục bộ (nếu có), hoặc null nếu không có ảnh bìa.
    fun toCoverData(mediaItem: MediaItem.VideoMediaItem, coverList: List<String>?): Pair<HomeDataInfo, String?>? {
        // Lấy đối tượng HomeDataInfo của ảnh bìa từ mediaItem.
        // Nếu không có ảnh bìa, trả về null.
        val coverData = mediaItem.cover ?: return null

        // Tìm đường dẫn tệp có tên bắt đầu bằng "<id>_cover".
        val coverPath = coverList?.find {
            // Only the file name is compared, not the directory. The first path whose name starts
            // with "<id>_cover" wins, e.g. "/x/42_cover.jpg" for id "42".
            val fileName = File(it).name
            fileName.startsWith(coverData.id + "_cover")
        }

        // Trả về dữ liệu gốc cùng đường dẫn tệp cục bộ của ảnh bìa.
        return Pair(coverData, coverPath)
    }

    // Phương thức chuyển đổi một video từ DTO thành dữ liệu mục video cho UI.
    // Nó có khả năng liên kết dữ liệu với thông tin tải xuống tương ứng.

    // @param videoItem là mục video từ nguồn dữ liệu.
    // @param downloadItems là một danh sách các mục đã tải xuống hoặc đang tải xuống.
    // @param isValidWaterMark là một cờ boolean chọn phiên bản video cần lấy.
    // @return một Pair gồm dữ liệu video và thông tin tải xuống (nếu có), hoặc null.
    fun toVideoItem(
        // Tham số đầu vào chứa thông tin thô về video.
        videoItem: MediaItem.VideoMediaItem,
        // Tham số đầu vào là một danh sách trạng thái tải xuống hiện có.
        downloadItems: List<DownloadInfo>?,
        // Cờ boolean chọn phiên bản video: true lấy noWaterMark, false lấy waterMark.
        isValidWaterMark: Boolean
    ): Pair<HomeDataInfo, DownloadInfo?>? {
        // Lấy ra dữ liệu video dựa trên cờ `isValidWaterMark`.
        // Nếu không có dữ liệu, trả về null.
        val valid = (if (isValidWaterMark) videoItem.noWaterMark else videoItem.waterMark) ?: return null
        // Tìm kiếm một mục tải xuống (DownloadInfo) khớp với id của video.
        val downloadInfo = downloadItems?.firstOrNull { it.id == valid.id }
        // Trả về thông tin video cùng trạng thái tải xuống (nếu có).
        return Pair(valid, downloadInfo)
    }

    // Phân tích link trên luồng IO và trả về kết quả catch.
    // @param link đường dẫn cần phân tích.
    suspend fun catchLink(link: String): ConfigSet? {

        // The analytics event and the fetch both run on the IO dispatcher. The caller suspends
        // until fetchVideo returns.
        return withContext(Dispatchers.IO) {
            // Log sự kiện đang bắt đầu tải xuống
            Analytics.instance?.logger?.logEvent("tikdow_start", null)
            tikCatcher.fetchVideo(link)
        }
    }



    /**
     * The base class does nothing; subclasses decide what catching a URL does.
     */
    open fun `catch`(url: String) {
        // Default implementation does nothing.
        // Subclasses can override this to provide specific behavior.
    }

    fun catch_(url: String) = `catch`(url)
    /**
     * download file
     * @param dataInfo home data
     */
    fun download(dataInfo: HomeDataInfo) {
        // Nếu không phải audio và id chứa "_no_watermark" thì tải bản không watermark.
        if (!dataInfo.isAudio &&  dataInfo.id.contains("_no_watermark")) {
            // Ids containing "_no_watermark" also contain "_watermark", so this early return must
            // come before downloadOther's "_watermark" check. Without it, such items would take
            // the watermark branch and the 45-second ad path.
            downloadNoWatermark(dataInfo)
            return
        }

        // Tạo một lambda để chứa logic tải xuống, để có thể sử dụng lại
        val downloadTask = {
            downloadOther(dataInfo)
        }

        // If the stored activity reference is missing or cleared, no ad is shown and the download
        // runs at once.
        val videoClickHandler = OtherDownloadAdHolder.getInstance()
        val currentActivity = videoClickHandler.activityRef?.get()

        // Điều kiện kiểm tra quảng cáo:
        // 1. activity phải có sẵn.
        // 2. adManager phải tồn tại và quảng cáo phải sẵn sàng.
        // 3. Đã hơn 45 giây kể từ lần hiển thị quảng cáo cuối cùng.
        // 4. isFlagEnabled() trả về false.
        val currentTime = System.currentTimeMillis()
        val adManager = videoClickHandler.adManager

        // The ad is allowed only when more than 45000 ms (45 s) have passed since the stored
        // "last_time_show_download_other" time. For example, stored 100000 and now 140000 gives
        // 40000, so there is no ad. A missing key reads as 0, so the first check passes. This
        // method only reads the key.
        val shouldShowAd = currentActivity != null &&
                adManager != null &&
                adManager.isAdReady &&
                currentTime - AdPrefs.getInstance()!!.prefs.getLong("last_time_show_download_other", 0) > 45000 && !isFlagEnabled()

        // When the ad is shown, the download is not run here; it is handed to the dismiss
        // listener.
        if (shouldShowAd) {
            // Gán một listener để chỉ thực hiện tải xuống sau khi đóng quảng cáo
            adManager.listener = AdDismissListener(downloadTask)
            // Đặt cờ để bỏ qua lần hiển thị tiếp theo sau khi quảng cáo đóng.
            AppOpenManager.skipNextResume = true
            // Hiển thị quảng cáo
            adManager.showAd(currentActivity)
        } else {
            // Nếu bất kỳ điều kiện nào không được đáp ứng, thực hiện tải xuống ngay lập tức.
            downloadTask()
        }
    }


    /**
     * download file without watermark
     * @param homeDataInfo home data
     */
    private fun downloadNoWatermark(homeDataInfo: HomeDataInfo) {

        // A cookie is sent only when hasLogo is set; otherwise, or when getCookies() returns null,
        // an empty string is passed.
        val downloadLogic = {
            val cookie = if (homeDataInfo.hasLogo) {
                tikCatcher.getCookies() ?: ""
            } else {
                ""
            }
            enqueueDownload(homeDataInfo, downloadManager, false, cookie)

        }

        val downloadClickHandler = NoWatermarkAdHolder.getInstance()
        val currentActivity = downloadClickHandler.activityRef?.get()
        val adManager = downloadClickHandler.adManager

        // Unlike download(), there is no 45-second spacing here; only activity, ad readiness and
        // the flag decide.
        val shouldShowAd = currentActivity != null &&
                adManager != null &&
                adManager.isAdReady &&
                !isFlagEnabled()

        if (shouldShowAd) {
            // Gán một listener để chỉ thực hiện tải xuống sau khi đóng quảng cáo.
            adManager.listener = AdCloseListener(downloadLogic)

            // Đặt cờ để bỏ qua lần hiển thị tiếp theo sau khi quảng cáo đóng.
            AppOpenManager.skipNextResume = true

            // Hiển thị quảng cáo
            adManager.showAd(currentActivity)
        } else {
            // Nếu không có quảng cáo hoặc không đủ điều kiện, tải xuống ngay lập tức.
            downloadLogic()
        }
    }

    /**
     * Branch order matters. A non-audio id with "_watermark" is queued first, then audio is queued
     * with the audio flag, then covers are saved as images. An item matching none of these does
     * nothing.
     */
    private fun downloadOther(homeDataInfo: HomeDataInfo) {
        if (!homeDataInfo.isAudio &&  homeDataInfo.id.contains("_watermark")) {
            enqueueDownload(
                homeDataInfo,
                downloadManager,
                false,
                tikCatcher.getCookies() ?: ""
            )
        } else if (homeDataInfo.isAudio) {
            enqueueDownload(
                homeDataInfo,
                downloadManager,
                true,
                tikCatcher.getCookies() ?: ""
            )
        } else if (homeDataInfo.isCover) {
            // toCoverData later finds this image by a file name starting with "<id>_cover".
            imageResource.saveImage(
                homeDataInfo.url, DownloadPaths.helper.imageDirectory,
                DownloadPaths.helper.coverFileName(homeDataInfo.id)
            )
        }
    }

    /**
     * resume or pause
     * @param downloadInfo item
     */
    fun pauseOrResume(downloadInfo: DownloadInfo) {
        // The update runs in viewModelScope and is cancelled if the ViewModel is cleared first.
        viewModelScope.launch {
            // Call the suspending function within a coroutine
            val cookie = tikCatcher.getCookies() ?: ""
            downloadManager.updateFile(downloadInfo, cookie)
        }
    }

    /**
     * delete downloaded item
     * @param activity current activity
     * @param downloadInfo items
     */
    fun delete(activity: ComponentActivity, downloadInfo: DownloadInfo) {
        downloadManager.delete(activity, downloadInfo)
    }

    /**
     * merge data
     * @param contentList the list of item need to merge
     * @param stateItem header item
     * @param rateApp rate app item
     * @return merged list
     */
    fun mergeToHomeViewItem(
        contentList: List<ListItem>?,
        stateItem: ListItem.HeaderListItem? = null, rateApp: ListItem.RateAppListItem? = null
    ): List<ListItem> {

        val items = mutableListOf<ListItem>()
        // Thêm các phần tử cố định ở đầu danh sách
        if (stateItem != null) {
            items.add(stateItem)
        }

        // Tìm và thêm một phần tử StateListItem duy nhất (nếu có).
        val stateListItem = contentList?.find { it is ListItem.StateListItem }
        // Lấy tất cả các phần tử khác không phải là StateListItem.
        val audioAndVideoItems = contentList?.filter { it !is ListItem.StateListItem }

        // A state item replaces all media items, and only the first StateListItem is kept. An
        // empty or null content list adds nothing between the header and the rate item.
        if (stateListItem != null) {
            items.add(stateListItem)
        } else if (audioAndVideoItems != null && audioAndVideoItems.isNotEmpty()) {
            items.addAll(audioAndVideoItems)
        }

        // Thêm đánh giá app item vào danh sách
        if (rateApp != null) {
            items.add(rateApp)
        }

        // Thêm footer loading và empty state, chỉ khi có header
        if (stateItem != null) {
            // The loading and empty items are appended only with a header, and always after the
            // rate item.
            items.add(ListItem.LoadingListItem.instance)
            items.add(ListItem.EmptyListItem.instance)
        }

        return items
    }

    /**
     * nhận cấu hình quảng cáo gốc mặc định
     * Có thể ghi đè nó trong các lớp con để cung cấp một cấu hình cụ thể.
     */
    open fun getRecycleAdConfig(): AdRequestConfig {
        // The ad unit comes from the remote config key "dralabex_v3_native_popup_ad_unit".
        return AdRequestConfig(
            RemoteConfigHolder.getConfigValue("dralabex_v3_native_popup_ad_unit"),
        )
    }

    /**
     * Tạo danh sách builder quảng cáo gốc được sử dụng trong danh sách tái chế.
     * Lớp con có thể ghi đè nó để cung cấp cấu hình quảng cáo duy nhất.
     */
    open fun getRecycleAdItem(context: Context, contentItems: List<ListItem>?): List<NativeAdBuilder> {
        // Cấu hình mặc định cho lớp cơ sở.
        return listOf(NativeAdBuilder(context,  R.layout.native_home_view_holder, R.layout.native_video_item, Int.MAX_VALUE).apply {
            // Đặt số lượng quảng cáo mặc định cho lớp cơ sở là 1.
            count = 1
        })
    }

    fun getInputText(): String {
        return inputText
    }

    open fun setInputFormClipboardOrIntent(url: String) {
        this.inputText = url
    }

    fun setTikCatchResult(tikCatchResult: ConfigSet, catchUrl :String) {
        val mediaItems =  mutableListOf<MediaItem>()
        // With no primary item, only the error event is logged and an empty list is posted, which
        // clears any earlier result.
        val videoItem = tikCatchResult.primary
        if (videoItem  != null) {
            // Tạo mục video không watermark.
            val validNoWaterMark = createDownloadItem(videoItem, false)
            // Auto download is tried only for the item built with false, and before the watermark
            // item or cover is built.
            if (validNoWaterMark != null) {
                //startAutoDownload
                startAutoDownload(validNoWaterMark)
            }
            if (validNoWaterMark == null) {
                // log sự kiện lỗi khi không có video không watermark
                Analytics.instance?.logger?.logEvent("catch_no_watermark_error", bundleOf("catch_url" to catchUrl))
            } else {
                Analytics.instance?.logger?.logEvent("tikdow_catch_success", null)
            }
            //noWaterMark api error , cũng phải hiển thị có water mark
             val validWaterMark = createDownloadItem(videoItem, true)

            //Hiển thị cover
            var cover :HomeDataInfo? = null
            // TextUtils.isEmpty is also true for null, so the two !! below only run on a non-empty
            // thumbnail. The thumbnail URL fills both URL fields of the cover.
            if (!TextUtils.isEmpty(videoItem.thumbnailUrl)) {
                cover = HomeDataInfo(videoItem.id,
                    videoItem.caption ?: "",
                    videoItem.userName ?: "",
                    videoItem.avatarUrl ?: "",
                    videoItem.thumbnailUrl!!,
                    videoItem.thumbnailUrl!!,0, true, false, 0)
            }
            //Video item
            val videoEntry = MediaItem.VideoMediaItem(validNoWaterMark, validWaterMark, cover)
            // Thêm mục video vào danh sách.
            mediaItems.add(videoEntry)
        } else {
            // Nếu không tìm thấy videoItem hợp lệ trong kết quả, log một lỗi.
            Analytics.instance?.logger?.logEvent("tikdow_catch_error", bundleOf("catch_url" to catchUrl))
        }

        // Cập nhật danh sách các mục phương tiện.
        dataItems.value = mediaItems
    }

    fun setStatus(status : LoadStatus, catchUrl:String? =null) {
        if (status == LoadStatus.NOT_SUPPORT && catchUrl != null) {
            Analytics.instance?.let {
                if (catchUrl.startsWith("http://") || catchUrl.startsWith("https://") ) {
                    it.logger?.logEvent("tikdow_not_support_url", bundleOf("not_support_url" to catchUrl))
                }
            }
        } else if (status== LoadStatus.ERROR_NO_DATA && catchUrl != null) {
            Analytics.instance?.logger?.logEvent("tikdow_catch_error", bundleOf("catch_url" to catchUrl))
        }
        val mediaItems =  mutableListOf<MediaItem>()
        mediaItems.add(MediaItem.StateMediaItem(status))
        // Any status replaces the whole media list with one state item. Setting value must happen
        // on the main thread.
        dataItems.value =  mediaItems
    }

    /**
     * bắt đầu video tự tải xuống và kiểm tra trong cơ sở dữ liệu khi nó đã được tải xuống.
     * Tránh tải xuống lặp lại
     * @param mediaEntry the home data item
     */
    private fun startAutoDownload(mediaEntry: HomeDataInfo) {
        // Both the global setting and this instance's enableAutoDownload must be on. The flag
        // defaults to false.
        if (!DownloadSettings.isAutoDownloadEnabled() || !this.enableAutoDownload) {
            return
        }
        viewModelScope.launch {
            // The download is skipped only if a record exists and its file is still on disk. A
            // record whose file was deleted is downloaded again.
            val downloadInfo = downloadManager.findItem(mediaEntry.id)
            if (downloadInfo == null || !File(downloadInfo.path).exists()) {
                downloadNoWatermark(mediaEntry)
            }
        }
    }

    /**
     * cập nhật tiếp nhận văn bản nhập vào
     * @param url văn bản nhập vào.
     */
    fun updateInputText(url: String) {
        this.inputText= url
    }
}
