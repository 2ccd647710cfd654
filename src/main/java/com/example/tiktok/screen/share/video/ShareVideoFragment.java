/*
 * Shows a bottom-sheet dialog of actions on one downloaded video: open it, repost it to a given
 * app package, share it, copy its caption, delete it, or set it as a live wallpaper. The video id
 * comes from navigation arguments read lazily and is passed to a factory that builds a
 * ShareVideoViewModel scoped to this fragment. The view binding exists only between onCreateView
 * and onDestroyView. onViewCreated wires the click listeners, observes the view model's LiveData
 * and adds a native ad, and onClick routes each click by view id to one private action.
 */
package com.example.tiktok.screen.share.video;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavArgsLazy;

import ads.ActivityHolder;
import app.activity.ActivityAction;
import app.ads.AdHelper;
import app.ads.RemoteConfigHolder;
import app.ads.RewardConfirmDialog;
import app.dialogs.ConfirmDialog;
import model.DownloadInfo;
import navigation.AppNavigator;
import fenreria.sdk.SdkUtils;
import app.video.AppUtils;
import wallpaper.WallpaperSetter;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.databinding.FragmentShareVideoBinding;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.videodownloaderfortiktok.snaptik.R;

import java.lang.ref.Reference;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class ShareVideoFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    public static final Companion Companion = new Companion();
    /**
     * Non-null only while the view exists; getBinding asserts this.
     */
    private FragmentShareVideoBinding _binding;
    /**
     * Parsed from the arguments bundle on the first getArgs call; if there is no bundle, that call
     * throws.
     */
    private final NavArgsLazy args$delegate;
    /**
     * The view model is created on the first getViewModel call, through the factory producer
     * below.
     */
    private final Lazy viewModel$delegate;

    public ShareVideoFragment() {
        super();
        this.args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(ShareVideoFragmentArgs.class), new ShareVideoFragment$ArgumentsProvider(this));
        // Runs only when the view model is first created, so getArgs is read at that moment rather
        // than inside this constructor.
        Function0 factoryProducer = (Function0)(new Function0() {
            @Override
            public final ViewModelProvider.Factory invoke() {
                // The running application must be a BaseApplication, or this cast throws.
                BaseApplication application = (BaseApplication)BaseApplication.Companion.getApplication();
                return (ViewModelProvider.Factory)(new ShareVideoFactory(application.getDownloader(), application, ShareVideoFragment.this.getArgs().getVideoId()));
            }
        });
        Function0 fragmentProducer = (Function0)(new ShareVideoFragment$FragmentProvider(this));
        // The view model is scoped to this fragment, resolved lazily through its store owner
        Lazy owner = LazyKt.lazy((Function0)(new ShareVideoFragment$OwnerProvider(fragmentProducer)));
        // One shared owner Lazy feeds both the store and the creation extras, so both resolve to
        // this fragment.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ShareVideoViewModel.class), new ShareVideoFragment$ViewModelStoreProvider(owner), new ShareVideoFragment$CreationExtrasProvider(owner), factoryProducer);
    }

    private final ShareVideoFragmentArgs getArgs() {
        return (ShareVideoFragmentArgs)this.args$delegate.getValue();
    }

    private final ShareVideoViewModel getViewModel() {
        return (ShareVideoViewModel)this.viewModel$delegate.getValue();
    }

    /**
     * Throws if called outside the view's lifetime, for example from a callback that fires after
     * onDestroyView.
     */
    private final FragmentShareVideoBinding getBinding() {
        FragmentShareVideoBinding binding = this._binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final void initOnClick() {
        this.getBinding().rePostBtn.setOnClickListener(this);
        this.getBinding().cardVideoImg.setOnClickListener(this);
        this.getBinding().coppyTextBtn.setOnClickListener(this);
        this.getBinding().deleteBtn.setOnClickListener(this);
        this.getBinding().setLiveWallpaperBtn.setOnClickListener(this);
        this.getBinding().shareBtn.setOnClickListener(this);
    }

    /**
     * Observers are tied to the view lifecycle, so they are removed with the view and not stacked
     * up when the view is recreated.
     */
    private final void observerData() {
        this.getViewModel().getLoading().observe(this.getViewLifecycleOwner(), this::observeLoading);
        this.getViewModel().getVideoInfo().observe(this.getViewLifecycleOwner(), this::observeVideoInfo);
        this.getViewModel().getDismiss().observe(this.getViewLifecycleOwner(), this::observeDismiss);
    }

    private final void observeLoading(Boolean it) {
        this.getBinding().setIsLoading(it);
        // The flag becomes true only for a non-empty package string, the same test rePost uses to
        // decide whether to act.
        this.getBinding().setIsHasTikTok(((CharSequence)this.getViewModel().getPackages()).length() > 0);
    }

    private final void observeVideoInfo(DownloadInfo it) {
        this.getBinding().setVideo(it);
        FragmentShareVideoBinding binding = this.getBinding();
        Intrinsics.checkNotNullExpressionValue(it, "it");
        binding.setIsWaterMark(SdkUtils.hasNoWatermark(it));
    }

    private final void observeDismiss(Boolean it) {
        // A null emission fails here; a false value is ignored and only true dismisses the sheet.
        Intrinsics.checkNotNullExpressionValue(it, "it");
        if (it) {
            this.dismiss();
        }

    }

    private final void delete() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        ConfirmDialog dialog = new ConfirmDialog(context, R.string.do_you_want_to_delete_this_video);
        // Deletion runs only after the user confirms; the sheet is closed right after the delete
        // request, without waiting for its result.
        Function0 onConfirm = (Function0)(new Function0() {
            @Override
            public final Object invoke() {
                ShareVideoFragment.this.getViewModel().delete(ShareVideoFragment.this.requireActivity());
                ShareVideoFragment.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        dialog.onConfirm = onConfirm;
        dialog.show();
    }

    private final void openVideo() {
        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        AppNavigator.openVideo(context, this.getViewModel().getVideoId());
    }

    private final void rePost() {
        // An empty package string means there is no target app, so the click does nothing.
        if (this.getViewModel().getPackages().length() == 0) {
            return;
        }

        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AppUtils.shareToPackage(activity, this.getViewModel().getVideoPath(), this.getViewModel().getPackages());
    }

    private final void share() {
        FragmentActivity activity = this.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        AppUtils.shareVideo(activity, this.getViewModel().getVideoPath());
    }

    private final void copyText() {
        // If the service is not a ClipboardManager, manager stays null and setPrimaryClip is
        // skipped; the toast below shows either way.
        Object systemService = this.requireContext().getSystemService("clipboard");
        ClipboardManager manager = null;
        if (systemService instanceof ClipboardManager) {
            manager = (ClipboardManager)systemService;
        }

        ClipData clip = ClipData.newPlainText((CharSequence)this.getString(R.string.label_copy_clipboard), (CharSequence)this.getViewModel().getCaption());
        if (manager != null) {
            manager.setPrimaryClip(clip);
        }

        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText((Context)this.requireContext(), R.string.copy_success, 0).show();
    }

    private final void setLiveWallPaper() {
        Function0 action = (Function0)(new Function0() {
            @Override
            public final Object invoke() {
                // The context is read again when the action runs, because it may run after the
                // reward dialog; if the fragment has lost its context by then, nothing is set.
                Context context = ShareVideoFragment.this.getContext();
                if (context != null) {
                    WallpaperSetter.setLiveWallpaper(context, ShareVideoFragment.this.getViewModel().getVideoPath());
                }

                return Unit.INSTANCE;
            }
        });
        // A missing reference or a cleared referent leaves activity null, so the branch below runs
        // the action at once.
        Reference reference = ActivityHolder.instance.activityRef;
        Activity activity = null;
        if (reference != null) {
            activity = (Activity)reference.get();
        }

        // With a current activity the wallpaper is set after the reward dialog, otherwise right away
        if (activity != null) {
            (new RewardConfirmDialog(activity, new ActivityAction(action, activity))).show();
        } else {
            action.invoke();
        }

    }

    @Override
    public int getTheme() {
        return R.style.AppBottomSheetDialogWhiteTheme;
    }

    @Override
    public void onClick(View v) {
        // The ids are checked in a fixed order (image, repost, share, copy, delete, wallpaper); a
        // null view or an id that matches none of them returns without any action.
        FragmentShareVideoBinding binding = this.getBinding();
        Integer clickedId;
        if (v != null) {
            clickedId = v.getId();
        } else {
            clickedId = null;
        }

        int id = this.getBinding().cardVideoImg.getId();
        if (clickedId == null || clickedId != id) {
            id = binding.rePostBtn.getId();
            if (clickedId == null || clickedId != id) {
                id = binding.shareBtn.getId();
                if (clickedId == null || clickedId != id) {
                    id = binding.coppyTextBtn.getId();
                    if (clickedId == null || clickedId != id) {
                        id = binding.deleteBtn.getId();
                        if (clickedId == null || clickedId != id) {
                            id = binding.setLiveWallpaperBtn.getId();
                            if (clickedId == null || clickedId != id) {
                                return;
                            }

                            this.setLiveWallPaper();
                            return;
                        }

                        this.delete();
                        return;
                    }

                    this.copyText();
                    return;
                }

                this.share();
                return;
            }

            this.rePost();
            return;
        }

        // A click on the video image opens the video by its id.
        this.openVideo();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // attachToRoot is false because the dialog attaches the returned root itself; getBinding
        // works from this point until onDestroyView.
        this._binding = FragmentShareVideoBinding.inflate(inflater, container, false);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding stops it from holding the destroyed views; getBinding then fails
        // until the next onCreateView.
        this._binding = (FragmentShareVideoBinding)null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Listeners and observers are set here because they need the binding that onCreateView has
        // just made.
        this.initOnClick();
        this.observerData();
        FrameLayout nativeContainer = this.getBinding().nativeContainer;
        Intrinsics.checkNotNullExpressionValue(nativeContainer, "binding.nativeContainer");
        // The ad unit id is looked up in remote config under this key each time a view is created.
        AdHelper.addShareNativeAd(nativeContainer, RemoteConfigHolder.getConfigValue("dralabex_v3_native_share_video_ad_unit"));
    }

    public static final class Companion {
    }
}
