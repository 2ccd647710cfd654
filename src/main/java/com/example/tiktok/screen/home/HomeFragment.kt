/*
 * Hosts the home screen, where links from a share intent or the clipboard are caught, the
 * resulting items are listed, and item actions are handled. Links come from the activity-scoped
 * MainActivityViewModel and pass into HomeViewModel through catchLink. HomeViewModel's homeItems
 * list flows back into HomeItemAdapter. The fragment is the adapter's CatchItemListener, so
 * download, playback, share, wallpaper and ringtone actions return here. View-bound state exists
 * only between onCreateView and onDestroyView, and auto-download is on only between onResume and
 * onPause.
 */
package com.example.tiktok.screen.home

import app.ads.AdHelper
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.example.tiktok.activities.MainActivity
import com.example.tiktok.activities.MainActivityViewModel
import com.example.tiktok.databinding.FragmentHomeBinding
import com.example.tiktok.screen.BaseFragment
import com.example.tiktok.screen.home.adapter.HomeItemAdapter
import com.example.tiktok.service.ringtone.RingtonePermissionHelper
import com.example.tiktok.ui.LineHorizontal
import com.videodownloaderfortiktok.snaptik.R
import app.review.DownloadSettings
import model.DownloadInfo
import app.download.model.HomeDataInfo
import app.download.model.ListItem
import app.listener.CatchItemListener
import nativead.PresentAd
import navigation.AppNavigator
import settings.SettingsPopup
import app.video.AppUtils
import app.ui.common.AndroidUtils
import util.AdCallback
import ringtone.RingtoneSetter
import coroutines.ImageViewerHelper
import wallpaper.WallpaperSetter

class HomeFragment : BaseFragment(), CatchItemListener, View.OnClickListener {

    /**
     * Non-null only between onCreateView and onDestroyView; binding throws a NullPointerException
     * if it is read outside that window, such as from a late callback.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-scoped, so it is the same instance MainActivity uses, which is how shared or
     * clipboard URLs reach this fragment.
     */
    private val mainActivityViewModel: MainActivityViewModel by activityViewModels(factoryProducer = MainViewModelFactoryInitializer)
    private val homeViewModel: HomeViewModel by viewModels(factoryProducer = HomeViewModelFactoryInitializer)
    /**
     * Built on first access in initRecyclerView, after the fragment is attached, so
     * requireActivity succeeds; it outlives each view, and the fragment itself receives the item
     * callbacks.
     */
    private val adapterList: HomeItemAdapter by lazy {
        HomeItemAdapter(
            requireActivity(),
            homeViewModel,
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detached because the adapter outlives the view; leaving it attached would keep the
        // destroyed RecyclerView referenced.
        binding.listRv.adapter = null
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        homeViewModel.enableAutoDownload = false
    }

    override fun onResume() {
        super.onResume()
        homeViewModel.enableAutoDownload = true
        (activity as? MainActivity)?.catchFromClipboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClick()
        initRecyclerView()
        observerData()

        AdHelper.attachLifecycle(adapterList, viewLifecycleOwner)

        // present Ad
        val adContainer = binding.present
        val presentAd = PresentAd.instance
        
        // Chỉ hiển thị nếu có cached ad
        if (presentAd.nativeAd != null) {
            adContainer.visibility = View.VISIBLE
            // Start animation for trigger_ad_icon
            val triggerIcon = adContainer.findViewById<View>(R.id.trigger_ad_icon)
            triggerIcon?.background?.let { background ->
                if (background is AnimationDrawable) {
                    background.start()
                }
            }
            // Runs after initOnClick, so this listener replaces the fragment's own click handler
            // on the same view.
            adContainer.setOnClickListener(presentAd)
        } else {
            adContainer.visibility = View.GONE
        }
    }

    private fun initOnClick() {
        binding.more.setOnClickListener(this)
        binding.present.setOnClickListener(this)
    }

    private fun initRecyclerView() {
        binding.listRv.apply {
            setHasFixedSize(true)
            addOnScrollListener(LineHorizontal(binding.lineHorizontal))
            layoutManager = LinearLayoutManager(requireContext())
            adapter = adapterList
        }
    }


    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        val activity = activity
        val v = activity?.currentFocus
        // Hides the keyboard only when the fragment is becoming hidden, is attached, and some view
        // holds focus.
        if (!menuVisible && activity != null && v != null) {
            AndroidUtils.hideKeyboard(activity, v)
        }
    }

    private fun observerData() {
        // Both observers are tied to the view lifecycle, so they stop at onDestroyView and
        // register again for each new view.
        mainActivityViewModel.shareOrClipboardUrl.observe(viewLifecycleOwner, ::onShareUrlReceived)
        homeViewModel.homeItems.observe(viewLifecycleOwner, ::onHomeItemsReceived)
    }

    private fun onShareUrlReceived(url: String?) {
        // Null or empty values return early without clearing the shared URL.
        if (url.isNullOrEmpty()) return

        // Use the fifth "\ "-separated part when there is one, else the whole text
        val match = url.split("\\ ")
        // For example, "a\ b\ c\ d\ e" splits into five parts and yields "e"; a text with four or
        // fewer parts is used whole.
        val currentUrl = if (match.size > 4) match[4] else url
        catchWithClipboardOrIntent(currentUrl)
        // Clears the consumed value so that an observer registered again does not process the same
        // link a second time.
        mainActivityViewModel.removeShareOrClipboard()
    }

    private fun onHomeItemsReceived(list: List<ListItem>?) {
        adapterList.submitList(list)
    }

    private fun catchWithClipboardOrIntent(url: String) {
        // A URL equal to the current input text is ignored, so the same link delivered twice
        // starts only one catch.
        if (url != homeViewModel.getInputText()) {
            homeViewModel.setInputFormClipboardOrIntent(url)
            catchLink()
        }
    }

    private fun catchLink() {
        // The view model then catches its stored input text, which setInputFormClipboardOrIntent
        // has just updated.
        AndroidUtils.hideKeyboard(requireContext(), binding.listRv)
        val inputText = homeViewModel.getInputText()
        homeViewModel.`catch`(inputText)
    }

    override fun onDownloadClicked(dataInfo: HomeDataInfo) {
        // The download runs only from the callback given to AdCallback with the storage
        // permissions, never directly.
        AdCallback.withPermission(this, DownloadSettings.storagePermissions) {
            homeViewModel.download(dataInfo)
        }
    }

    override fun onOpenCoverImage(url: String) {
        // context is null when the fragment is detached, and then nothing opens.
        context?.let {
            ImageViewerHelper.openImage(it, url)
        }
    }

    override fun onPlayVideoClicked(downloadInfo: DownloadInfo) {
        AppNavigator.playVideo(requireContext(), downloadInfo.id)
    }

    override fun onPlayAudioClicked(downloadInfo: DownloadInfo) {
        // Audio entries open the media screen with true; onShareDataClicked opens the same screen
        // with false for audio.
        AppNavigator.openMedia(findNavController(), downloadInfo.id, true)
    }

    override fun onShareDataClicked(downloadInfo: DownloadInfo) {
        if (downloadInfo.isAudio) {
            AppNavigator.openMedia(findNavController(), downloadInfo.id, false)
        } else {
            AppUtils.shareVideo(requireContext(), downloadInfo.path)
        }
    }

    // LiveWallpaper
    fun onLiveWallpaperClicked(downloadInfo: DownloadInfo) {
        WallpaperSetter.setLiveWallpaper(requireContext(), downloadInfo.path)
    }

    //  ringStone
    fun onRingStoneClicked(downloadInfo: DownloadInfo) {
        // The ringtone is set inside the permission helper's callback; requireContext there throws
        // if the fragment has detached by the time it runs.
        RingtonePermissionHelper.start(this) {
            val ringStone = RingtoneSetter()
            ringStone.setRingtone(requireContext(), downloadInfo.path)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            binding.more.id -> {
                activity?.let { activity ->
                    val settingsPopup = SettingsPopup(activity)
                    // Measured with unspecified specs because the popup has no width until it is
                    // laid out; a popup 300 px wide gives an xOffset of -300.
                    settingsPopup.binding.root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
                    val xOffset = -settingsPopup.binding.root.measuredWidth // align right
                    settingsPopup.showAsDropDown(v, xOffset, 0, Gravity.TOP or Gravity.END)
                }
            }

            binding.present.id -> {
            }
        }
    }
}
