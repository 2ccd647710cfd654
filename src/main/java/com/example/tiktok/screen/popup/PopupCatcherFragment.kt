/*
 * Shows a bottom sheet that takes the URL from its navigation arguments, asks the view model to
 * catch it, and lists the resulting items. The view model is built by a factory from
 * application-wide repository, catcher and downloader objects. The list adapter shares that view
 * model and calls back into this fragment for download, play, share and cover-image actions. Share
 * screens open through the nav controller when the activity hosts the main NavHostFragment, and
 * otherwise as dialogs on the parent fragment manager. Auto-download is on only between onResume
 * and onPause, and the binding exists only between onCreateView and onDestroyView.
 */
package com.example.tiktok.screen.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.example.tiktok.BaseApplication
import com.example.tiktok.databinding.FragmentPopupCatcherBinding
import com.example.tiktok.screen.home.adapter.HomeItemAdapter
import com.example.tiktok.screen.share.audio.ShareAudioFragment
import com.example.tiktok.screen.share.video.ShareVideoFragment
import com.example.tiktok.service.ringtone.RingtonePermissionHelper
import com.example.tiktok.ui.bottomsheet.ButtonBottomSheetDialog
import com.example.tiktok.ui.bottomsheet.ButtonBottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.videodownloaderfortiktok.snaptik.R
import model.DownloadInfo
import navigation.AppNavigator
import app.download.model.HomeDataInfo
import app.ads.AdHelper
import app.review.DownloadSettings
import coroutines.ImageViewerHelper
import ringtone.RingtoneSetter
import util.AdCallback
import wallpaper.WallpaperSetter
import app.listener.CatchItemListener

class PopupCatcherFragment : ButtonBottomSheetDialogFragment(), CatchItemListener {
    private var _binding: FragmentPopupCatcherBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    val args: PopupCatcherFragmentArgs by navArgs()

    /**
     * The factory gets the application's imageRepository, catcher and downloader, so the view
     * model works with the same instances as the rest of the app.
     */
    private val viewModel: PopupCatcherViewModel by viewModels {
        val app = BaseApplication.Companion.application as BaseApplication
        PopupFactory(
            app.imageRepository,
            app.catcher,
            app.downloader,
            BaseApplication.Companion.application
        )
    }

    /**
     * Lazy because requireActivity needs the fragment attached; the first access happens in
     * initRecyclerView, after the view exists.
     */
    private val adapterList: HomeItemAdapter by lazy {
        HomeItemAdapter(
            requireActivity(),
            viewModel,
            this
        )
    }

    /**
     * Without the main nav host, the audio share sheet opens as a dialog whose "audioId" and
     * "autoPlay" keys carry the same values the navigator receives.
     */
    private fun showAudioFragment(audioId: String, autoPlay: Boolean = false) {
        if (checkValidNavigation()) {
            AppNavigator.openAudioShare(findNavController(), audioId, autoPlay)
        } else {
            ShareAudioFragment().also {
                it.arguments = Bundle().apply {
                    putString("audioId", audioId)
                    putBoolean("autoPlay", autoPlay)
                }
            }.show(parentFragmentManager, ShareAudioFragment::class.java.name)
        }
    }

    private fun showVideoFragment(videoId: String) {
        if (checkValidNavigation()) {
            AppNavigator.openVideoShare(findNavController(), videoId)
        } else {
            ShareVideoFragment()
                .apply { arguments = bundleOf("videoId" to videoId) }
                .show(parentFragmentManager, ShareAudioFragment::class.java.name)
        }
    }

    override fun onDownloadClicked(dataInfo: HomeDataInfo) {
        // The download is passed as the callback of the storage-permission wrapper, using the
        // permission list from DownloadSettings.
        AdCallback.withPermission(this, DownloadSettings.storagePermissions) {
            viewModel.download(dataInfo)
        }
    }

    fun onLiveWallpaperClicked(downloadInfo: DownloadInfo) {
        WallpaperSetter.setLiveWallpaper(requireContext(), downloadInfo.path)
    }

    override fun onPlayAudioClicked(downloadInfo: DownloadInfo) {
        showAudioFragment(downloadInfo.id, autoPlay = true)
    }

    override fun onPlayVideoClicked(downloadInfo: DownloadInfo) {
        AppNavigator.playVideo(requireContext(), downloadInfo.id)
    }

    override fun onShareDataClicked(downloadInfo: DownloadInfo) {
        if (downloadInfo.isAudio) {
            showAudioFragment(downloadInfo.id)
        } else {
            showVideoFragment(downloadInfo.id)
        }
    }

    // Navigation is only possible when the activity hosts the main NavHostFragment.
    private fun checkValidNavigation(): Boolean {
        val navHostFragment =
            (requireActivity().supportFragmentManager.findFragmentById(R.id.main_navigation) as? NavHostFragment)
        return navHostFragment != null
    }

    private fun initRecyclerView() {
        binding.listRv.adapter = adapterList
    }

    private fun observerData() {
        // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed; each
        // emitted list replaces the adapter contents through submitList.
        viewModel.popupItems.observe(viewLifecycleOwner, Observer {
            adapterList.submitList(it)
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DataBindingUtil.inflate(inflater, R.layout.fragment_popup_catcher, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the destroyed view hierarchy be released while the fragment
        // instance itself lives on.
        _binding = null
    }

    override fun onOpenCoverImage(url: String) {
        // Does nothing once the fragment is detached and context is null.
        context?.let { ImageViewerHelper.openImage(it, url) }
    }

    override fun onPause() {
        super.onPause()
        // Stops auto-download whenever the sheet leaves the foreground; onResume turns it back on.
        viewModel.enableAutoDownload = false
    }

    override fun onResume() {
        super.onResume()
        viewModel.enableAutoDownload = true
    }

    fun onRingStoneClicked(downloadInfo: DownloadInfo) {
        RingtonePermissionHelper.start(this) {
            RingtoneSetter().setRingtone(requireContext(), downloadInfo.path)
        }
    }

    /**
     * Forces the sheet fully expanded each time it starts; the safe cast skips this if the dialog
     * is not a ButtonBottomSheetDialog.
     */
    override fun onStart() {
        super.onStart()
        (dialog as? ButtonBottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The input is recorded and the catch started before the list is wired up. LiveData hands
        // the latest value to an observer when it is attached, so items that arrive earlier still
        // reach the adapter.
        viewModel.setInputFormClipboardOrIntent(args.url)
        viewModel.`catch`(args.url)
        initRecyclerView()
        observerData()
        AdHelper.attachLifecycle(adapterList, viewLifecycleOwner)
    }

    companion object
}
