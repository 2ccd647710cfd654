/*
 * Shows one video in a player screen, with share, delete and retry actions. Two view models are
 * built lazily: an activity-scoped one keyed by the intent's "video_id" extra, and a
 * fragment-scoped one that gets that model, the "key_index_player" argument and the application's
 * downloader. The fragment model observes the fragment lifecycle from onCreate, and its LiveData
 * pushes the player, caption and user name into the binding once the view exists. The binding and
 * controller live only from view creation to onDestroyView.
 */
package com.example.tiktok.screen.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.player.PlayerController
import app.player.PlayerEventListener
import app.player.PlayerState
import app.video.AppUtils
import com.example.tiktok.BaseApplication
import com.example.tiktok.activities.VideoPlayerActivityFactory
import com.example.tiktok.activities.VideoPlayerActivityViewModel
import com.example.tiktok.databinding.FragmentPlayerDetailBinding
import com.example.tiktok.screen.BaseFragment
import dialog.ConfirmDialogHelper
import com.videodownloaderfortiktok.snaptik.R
import java.util.Locale

class VideoPlayerFragment : BaseFragment(), View.OnClickListener {
    private var _binding: FragmentPlayerDetailBinding? = null
    private var controller: PlayerController? = null
    private val playerActivityViewModel: VideoPlayerActivityViewModel by activityViewModels {
        val videoId = requireActivity().intent.getStringExtra("video_id") ?: ""
        val application = (requireActivity().application) as BaseApplication
        VideoPlayerActivityFactory(application.downloader, videoId)

    }
    private val viewModel: VideoPlayerFragmentViewModel by viewModels {
        val application = (requireActivity().application) as BaseApplication
        // If the index argument is absent, the factory receives -1.
        VideoPlayerFragmentFactory(
            playerActivityViewModel,
            application.downloader,
            arguments?.getInt("key_index_player") ?: -1,
            application
        )
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    private fun shareAction() {
        // With no download info, the tap does nothing.
        viewModel.downloadInfo?.let {
            AppUtils.shareVideo(requireContext(), it.path)
        }
    }

    private fun deleteAction() {
        ConfirmDialogHelper.show(requireContext(), R.string.do_you_want_to_delete_this_video) {
            // Deletion runs only after the user confirms in the dialog.
            viewModel.delete(requireActivity())
        }
    }

    private fun initOnClick() {
        binding.shareImg.setOnClickListener(this)
        binding.deleteImg.setOnClickListener(this)
        binding.tryAgainTxt.setOnClickListener(this)
    }

    private fun observerData() {
        // Observers use the view lifecycle, so they stop before onDestroyView clears the binding.
        // Null players are ignored.
        viewModel.player.observe(viewLifecycleOwner) { player ->
            player?.let {
                binding.playerView.player = player
                // Each player that is emitted is handed to the controller, which is reset to
                // LOADING and gets a new event listener for that player.
                controller?.apply {
                    this.exoPlayer = it
                    this.setState(PlayerState.LOADING)
                    it.addListener(PlayerEventListener(this, it))
                }
            }
        }
        viewModel.caption.observe(viewLifecycleOwner) { caption ->
            if (caption != null)
                binding.titleTxt.text = caption
        }
        viewModel.userName.observe(viewLifecycleOwner) { text ->
            if (text != null) {
                // Formatting uses a fixed English locale, not the device locale.
                binding.userNameTxt.text =
                    String.format(Locale.ENGLISH, this.resources.getString(R.string.user_name_format), text)
            }
        }
    }


    private fun tryAgain() {
        viewModel.setupData()
    }

    override fun onClick(v: View?) {
        // A null view has no id, so it matches no branch.
        when (v?.id) {
            binding.shareImg.id -> {
                shareAction()
            }

            binding.deleteImg.id -> {
                deleteAction()
            }

            binding.tryAgainTxt.id -> {
                tryAgain()
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment model follows the whole fragment lifecycle, not just the view's.
        lifecycle.addObserver(viewModel)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlayerDetailBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller must exist before observerData, because the player observer uses it.
        controller = PlayerController(this, binding)
        initOnClick()
        observerData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The player is detached from the view first, so the view holds no reference to it once
        // the binding is dropped.
        binding.playerView.player = null
        controller = null
        _binding = null
    }

    companion object
}
