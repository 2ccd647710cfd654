/*
 * Bottom sheet that shows one downloaded audio and offers playback, setting it as ringtone,
 * copying its caption, sharing and deleting. Its ViewModel is created lazily on first access and
 * scoped to this fragment. The factory for it reads the audio id and auto-play flag from the
 * navigation arguments, so those arguments must be present before the model is touched.
 * onCreateView inflates the binding. onViewCreated wires clicks, LiveData observers, progress
 * styling and an ad. onDestroyView releases the model and drops the binding. The observers push
 * loading state, audio info, play state, duration and progress into the binding, while onClick
 * routes each button to a model call or a helper.
 */
package com.example.tiktok.screen.share.audio;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.navigation.NavArgsLazy;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.databinding.FragmentShareAudioBinding;
import com.example.tiktok.service.ringtone.RingtonePermissionHelper;
import com.example.tiktok.ui.audio.CircleProgressView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.videodownloaderfortiktok.snaptik.R;

import model.DownloadInfo;

import ringtone.RingtoneSetter;

import app.video.AppUtils;

import app.ads.AdHelper;
import app.ads.RemoteConfigHolder;

import dialog.ConfirmDialogHelper;

import app.ui.ClickBinder;

import app.ui.common.ViewBindingAdapters;

public final class ShareAudioFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Non-null only from onCreateView until onDestroyView; read it through getBinding, which
     * throws outside that window.
     */
    private FragmentShareAudioBinding _binding;

    /**
     * The Bundle is read only on the first getArgs call, so arguments attached after construction
     * are still seen; ArgumentsSupplier throws if there are none.
     */
    private final NavArgsLazy args$delegate = new NavArgsLazy<>(Reflection.getOrCreateKotlinClass(ShareAudioFragmentArgs.class),
            new ArgumentsSupplier(this));
    private final Lazy shareAudioModel$delegate;

    /**
     * Empty holder with no members; it adds no behavior.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
    }

    public ShareAudioFragment() {
        FactoryProducer factoryProducer = new FactoryProducer();
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // One Lazy owner is shared by the store supplier and the extras supplier. Both therefore
        // resolve to this fragment, and the ViewModel lives in this fragment's own store rather
        // than the activity's.
        Lazy owner = LazyKt.lazy(new OwnerSupplier(fragmentSupplier));
        // Nothing is built here. The factory, store and extras are requested only when
        // getShareAudioModel is first called, and later calls return the same instance.
        shareAudioModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(ShareAudioViewModel.class),
                new ViewModelStoreSupplier(owner), new DefaultExtrasSupplier(owner), factoryProducer);
    }

    /**
     * Invoked when the ViewModel lazy resolves. It reads the application's downloader and both
     * navigation arguments, so getArgs must succeed at that moment.
     */
    private final class FactoryProducer extends Lambda implements Function0 {
        FactoryProducer() {
            super(0);
        }

        @Override
        public final Object invoke() {
            return new ShareAudioFactory(((BaseApplication) BaseApplication.Companion.getApplication()).getDownloader(),
                    ShareAudioFragment.this.getArgs().getAudioId(), ShareAudioFragment.this.getArgs().getAutoPlay());
        }
    }

    // Entry points used by the observer classes registered in observers()
    public static void onAudioInfoChanged$lambda_7(ShareAudioFragment shareAudioFragment, DownloadInfo downloadInfo) {
        observers$lambda_7(shareAudioFragment, downloadInfo);
    }

    public static void onDurationChanged$lambda_9(ShareAudioFragment shareAudioFragment, Long l) {
        observers$lambda_9(shareAudioFragment, l);
    }

    public static void onLoadingChanged$lambda_6(ShareAudioFragment shareAudioFragment, Boolean bool) {
        observers$lambda_6(shareAudioFragment, bool);
    }

    public static void onPlayingChanged$lambda_8(ShareAudioFragment shareAudioFragment, Boolean bool) {
        observers$lambda_8(shareAudioFragment, bool);
    }

    private final void copyTextToClipBoard(String str) {
        ClipboardManager clipboardManager;
        Object systemService = requireContext().getSystemService("clipboard");
        // A service that is not a ClipboardManager leaves the clip unset; the success toast below
        // is shown in either case.
        if (systemService instanceof ClipboardManager) {
            clipboardManager = (ClipboardManager) systemService;
        } else {
            clipboardManager = null;
        }
        ClipData newPlainText = ClipData.newPlainText("Audio Text", str);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(newPlainText);
        }
        String string = getString(R.string.copy_success);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.copy_success)");
        showToast(string);
    }

    private final void deleteFile() {
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        // Passes DeleteAction to the confirmation helper as its callback; nothing is deleted here.
        ConfirmDialogHelper.show(requireContext, R.string.do_you_want_to_delete_this_audio, new DeleteAction());
    }

    private final class DeleteAction extends Lambda implements Function0 {
        DeleteAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ShareAudioFragment shareAudioFragment = ShareAudioFragment.this;
            ShareAudioViewModel shareAudioModel = shareAudioFragment.getShareAudioModel();
            FragmentActivity requireActivity = shareAudioFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            // The model deletes using the hosting activity. The sheet is then dismissed, which
            // destroys the view and so reaches the release call in onDestroyView.
            shareAudioModel.delete(requireActivity);
            shareAudioFragment.dismiss();
            return Unit.INSTANCE;
        }
    }

    private final ShareAudioFragmentArgs getArgs() {
        return (ShareAudioFragmentArgs) this.args$delegate.getValue();
    }

    private final FragmentShareAudioBinding getBinding() {
        FragmentShareAudioBinding fragmentShareAudioBinding = this._binding;
        // Throws NullPointerException if called before onCreateView or after onDestroyView, since
        // _binding is null then.
        Intrinsics.checkNotNull(fragmentShareAudioBinding);
        return fragmentShareAudioBinding;
    }

    /**
     * The first call builds the ViewModel through the lazy set up in the constructor; later calls
     * return the cached instance.
     */
    private final ShareAudioViewModel getShareAudioModel() {
        return (ShareAudioViewModel) this.shareAudioModel$delegate.getValue();
    }

    /**
     * Each observer is bound to the view lifecycle, so updates stop when the view is destroyed.
     * Call this only once the binding exists, because every callback writes to it.
     */
    private final void observers() {
        getShareAudioModel().getLoading().observe(getViewLifecycleOwner(), bool -> onLoadingChanged$lambda_6(this, bool));
        getShareAudioModel().getAudioInfo().observe(getViewLifecycleOwner(), info -> onAudioInfoChanged$lambda_7(this, info));
        getShareAudioModel().getAudioPlaying().observe(getViewLifecycleOwner(), bool -> onPlayingChanged$lambda_8(this, bool));
        getShareAudioModel().getDuration().observe(getViewLifecycleOwner(), l -> onDurationChanged$lambda_9(this, l));
        getShareAudioModel().getProgress().observe(getViewLifecycleOwner(), l -> observers$lambda_10(this, l));
    }

    private static final void observers$lambda_6(ShareAudioFragment shareAudioFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(shareAudioFragment, "this$0");
        ProgressBar progressBar = shareAudioFragment.getBinding().progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        boolean booleanValue = bool.booleanValue();
        // Loading and content are mutually exclusive: true shows the spinner and hides
        // parentLayout, and false does the reverse. A null value fails the non-null check above
        // and throws.
        ViewBindingAdapters.bindVisibleIf(progressBar, booleanValue);
        ConstraintLayout constraintLayout = shareAudioFragment.getBinding().parentLayout;
        Intrinsics.checkNotNullExpressionValue(constraintLayout, "binding.parentLayout");
        ViewBindingAdapters.bindVisibleIf(constraintLayout, !booleanValue);
    }

    private static final void observers$lambda_7(ShareAudioFragment shareAudioFragment, DownloadInfo downloadInfo) {
        Intrinsics.checkNotNullParameter(shareAudioFragment, "this$0");
        // The DownloadInfo goes to the data binding as it is, including null.
        shareAudioFragment.getBinding().setAudio(downloadInfo);
    }

    private static final void observers$lambda_8(ShareAudioFragment shareAudioFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(shareAudioFragment, "this$0");
        shareAudioFragment.getBinding().setIsPlay(bool);
    }

    private static final void observers$lambda_9(ShareAudioFragment shareAudioFragment, Long l) {
        Intrinsics.checkNotNullParameter(shareAudioFragment, "this$0");
        // The duration becomes the circle's maximum, narrowed from Long to int. Progress values
        // must use the same unit to be drawn against it.
        shareAudioFragment.getBinding().progress.setMax((int) l.longValue());
    }

    private static final void observers$lambda_10(ShareAudioFragment shareAudioFragment, Long l) {
        Intrinsics.checkNotNullParameter(shareAudioFragment, "this$0");
        // The current position is narrowed to int the same way and is drawn against the maximum
        // set from the duration.
        shareAudioFragment.getBinding().progress.setProgress((int) l.longValue());
    }

    private final void setRingtones() {
        // Hands the work to RingtonePermissionHelper with RingtoneAction as its callback, so the
        // ringtone is written in that callback, not here.
        RingtonePermissionHelper.Companion.start(this, new RingtoneAction());
    }

    private final class RingtoneAction extends Lambda implements Function0 {
        RingtoneAction() {
            super(0);
        }

        @Override
        public final Object invoke() {
            ShareAudioFragment shareAudioFragment = ShareAudioFragment.this;
            RingtoneSetter ringtoneSetter = new RingtoneSetter();
            Context requireContext = shareAudioFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
            String string;
            String str;
            // The boolean from setRingtone only chooses between the success toast and the failure
            // toast; the file path comes from the model.
            if (ringtoneSetter.setRingtone(requireContext, shareAudioFragment.getShareAudioModel().getPath())) {
                string = shareAudioFragment.getString(R.string.set_ringtone_success);
                str = "getString(R.string.set_ringtone_success)";
            } else {
                string = shareAudioFragment.getString(R.string.set_ringtone_fail);
                str = "getString(R.string.set_ringtone_fail)";
            }
            Intrinsics.checkNotNullExpressionValue(string, str);
            shareAudioFragment.showToast(string);
            return Unit.INSTANCE;
        }
    }

    private final void shareAudio() {
        Uri uri;
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        String path = getShareAudioModel().getPath();
        Intrinsics.checkNotNullParameter(path, "path");
        // The model's file path is turned into a shareable Uri by AppUtils before it is attached
        // as EXTRA_STREAM.
        uri = AppUtils.getShareUri(requireContext, path);
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("audio/*");
        // 268435457 is FLAG_ACTIVITY_NEW_TASK (0x10000000) plus FLAG_GRANT_READ_URI_PERMISSION
        // (0x1), which lets the receiving app read the attached Uri.
        intent.setFlags(268435457);
        intent.putExtra("android.intent.extra.SUBJECT", requireContext.getString(R.string.app_name));
        intent.putExtra("android.intent.extra.STREAM", uri);
        try {
            requireContext.startActivity(Intent.createChooser(intent, "Share Audio"));
        } catch (Exception unused) {
            Toast.makeText(requireContext, requireContext.getString(R.string.can_t_find_any_application), 1).show();
        }
    }

    @Override
    public int getTheme() {
        // BottomSheetDialogFragment builds its dialog with this style.
        return R.style.ShareBottomSheetDialogTheme;
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "v");
        int id = view.getId();
        // Ids are compared against the bound views, so this needs a live binding. The views tested
        // here are the same six registered in onViewCreated.
        if (id == getBinding().setBtn.getId()) {
            setRingtones();
        } else if (id == getBinding().copyBtn.getId()) {
            copyTextToClipBoard(getShareAudioModel().getCaption());
        } else if (id == getBinding().shareBtn.getId()) {
            shareAudio();
        } else if (id == getBinding().deleteBtn.getId()) {
            deleteFile();
        } else if (id == getBinding().audioIv.getId() || id == getBinding().controllerIv.getId()) {
            getShareAudioModel().play();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToRoot is false, because the dialog fragment attaches the returned root itself.
        this._binding = FragmentShareAudioBinding.inflate(layoutInflater, viewGroup, false);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Playback is released every time the view goes away, before the binding is dropped. The
        // ViewModel itself stays in its store.
        getShareAudioModel().release();
        this._binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing with the fragment stops audio when the sheet leaves the foreground.
        getShareAudioModel().pause();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        FragmentShareAudioBinding binding = getBinding();
        // Passes this fragment and the six views that onClick tests to ClickBinder.
        ClickBinder.bind(this, binding.setBtn, binding.shareBtn, binding.copyBtn, binding.deleteBtn, binding.audioIv, binding.controllerIv);
        observers();
        CircleProgressView circleProgressView = getBinding().progress;
        circleProgressView.setStrokeWidth(2.0f);
        circleProgressView.setProgressColor(ContextCompat.getColor(requireContext(), R.color.progress_color_stroke));
        FrameLayout frameLayout = getBinding().nativeContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.nativeContainer");
        // The ad unit id is looked up by key in the remote config each time the view is created,
        // then handed to AdHelper with the container.
        AdHelper.addShareNativeAd(frameLayout, RemoteConfigHolder.getConfigValue("dralabex_v3_native_share_audio_ad_unit"));
    }

    public final void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "txt");
        // Short toast (duration 0), used for the copy and ringtone results; a share failure uses a
        // long toast instead.
        Toast.makeText(requireContext(), str, 0).show();
    }
}
