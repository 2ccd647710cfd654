/*
 * Shows the downloaded videos as a vertical list. It lazily resolves three ViewModels with
 * different scopes: MainActivityViewModel from the host activity's store, DownloadViewModel from
 * the parent fragment's store, and VideoViewModel from this fragment's own store. VideoViewModel
 * is built by VideoViewModelFactory with the DownloadViewModel. onCreateView inflates the binding.
 * onViewCreated subscribes to the empty flag, the item list and the notification action on the
 * view lifecycle, then attaches the adapter. onDestroyView detaches the adapter and drops the
 * binding. Taps on a row can open the video player or the share screen for that item's id.
 */
package com.example.tiktok.screen.download.video;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.RemoteConfigHolder;
import app.listeners.TabNavigationEvent;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainActivityViewModel;
import com.example.tiktok.databinding.FragmentVideoBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.screen.download.DownloadViewModel;
import com.example.tiktok.screen.download.video.adapter.VideoAdapter;

import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import model.DownloadInfo;

import navigation.AppNavigator;


import kotlin.LazyKt;

public final class VideoFragment extends BaseFragment {
   /**
    * Non-null only between onCreateView and onDestroyView. getBinding throws NullPointerException
    * outside that window.
    */
   private FragmentVideoBinding _binding;
   private final Lazy mainActivityViewModel$delegate;
   private final Lazy downloadViewModel$delegate;
   private final Lazy viewModel$delegate;
   private final Lazy adapter$delegate;

   public VideoFragment() {
      // This producer is never null, so the ActivityViewModelFactoryProvider branch below is not
      // taken.
      Function0 factoryProvider = MainViewModelFactoryProvider.INSTANCE;
      this.mainActivityViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(MainActivityViewModel.class), new ActivityViewModelStoreProvider(this),
            new ActivityCreationExtrasProvider(this),
            factoryProvider == null ? new ActivityViewModelFactoryProvider(this) : factoryProvider);
      final class ParentFragmentProducer extends Lambda implements Function0 {
         public ParentFragmentProducer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            Fragment fragment = VideoFragment.this.requireParentFragment();
            Intrinsics.checkNotNullExpressionValue(fragment, "requireParentFragment()");
            return fragment;
         }
      }
      // The parent fragment is looked up only when DownloadViewModel is first read, not at
      // construction. Reading it before this fragment has a parent throws IllegalStateException
      // from requireParentFragment.
      ParentFragmentProducer parentFragmentProvider = new ParentFragmentProducer();
      Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(parentFragmentProvider));
      // Store, extras and factory all come from the same parent-owner Lazy. The factory falls back
      // to this fragment's default when the parent has none.
      this.downloadViewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new DownloadOwnerViewModelStoreProvider(ownerLazy),
            new DownloadOwnerCreationExtrasProvider(ownerLazy), new DownloadOwnerViewModelFactoryProvider(this, ownerLazy));
      final class VideoViewModelFactoryProducer extends Lambda implements Function0 {
         public VideoViewModelFactoryProducer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            // Building this factory reads getDownloadViewModel. The first access to VideoViewModel
            // therefore also fetches or creates DownloadViewModel in the parent's store.
            return new VideoViewModelFactory((BaseApplication)BaseApplication.Companion.getApplication(),
                  VideoFragment.this.getDownloadViewModel());
         }
      }
      VideoViewModelFactoryProducer viewModelFactoryProvider = new VideoViewModelFactoryProducer();
      FragmentProvider fragmentProvider = new FragmentProvider(this);
      // The owner is this fragment itself, so VideoViewModel lives and dies with this fragment
      // rather than with its view.
      Lazy videoOwnerLazy = LazyKt.lazy(new VideoOwnerProvider(fragmentProvider));
      this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this,
            Reflection.getOrCreateKotlinClass(VideoViewModel.class), new VideoOwnerViewModelStoreProvider(videoOwnerLazy),
            new VideoOwnerCreationExtrasProvider(videoOwnerLazy), viewModelFactoryProvider);
      final class AdapterProducer extends Lambda implements Function0 {
         public AdapterProducer() {
            super(0);
         }

         @Override
         public final Object invoke() {
            // The adapter is created on the first getAdapter call and then kept for the life of
            // the fragment, across view recreations. requireContext throws IllegalStateException
            // if the fragment is not attached at that moment.
            Context context = VideoFragment.this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            VideoViewModel model = VideoFragment.this.getViewModel();
            VideoFragment fragment = VideoFragment.this;
            VideoPlayClickHandler playHandler = new VideoPlayClickHandler(fragment);
            VideoFragment moreFragment = VideoFragment.this;
            VideoMoreClickHandler moreHandler = new VideoMoreClickHandler(moreFragment);
            VideoAdapter.OnVideoClickedListener clickListener = new VideoAdapter.OnVideoClickedListener(playHandler, moreHandler);
            return new VideoAdapter(context, model, clickListener);
         }
      }
      this.adapter$delegate = LazyKt.lazy(new AdapterProducer());
   }

   final void onMoreClicked(DownloadInfo info) {
      // Navigates with this fragment's NavController, which requires the fragment to sit inside a
      // navigation host. Only the item's id is passed on.
      AppNavigator.openVideoShare(FragmentKt.findNavController(this), info.id);
   }

   final void onPlayClicked(DownloadInfo info) {
      Context context = this.requireContext();
      Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
      // Starts the player by id through the context rather than the NavController.
      AppNavigator.openVideo(context, info.id);
   }

   // Entry point used by the notification action observer.
   public static void dispatchNotificationAction(VideoFragment fragment, TabNavigationEvent event) {
      observeData$lambda$2(fragment, event);
   }

   // Entry point used by the empty state observer.
   public static void dispatchEmptyChanged(VideoFragment fragment, Boolean empty) {
      observeData$lambda$0(fragment, empty);
   }

   private final VideoAdapter getAdapter() {
      return (VideoAdapter)this.adapter$delegate.getValue();
   }

   private final FragmentVideoBinding getBinding() {
      FragmentVideoBinding binding = this._binding;
      Intrinsics.checkNotNull(binding);
      return binding;
   }

   private final DownloadViewModel getDownloadViewModel() {
      return (DownloadViewModel)this.downloadViewModel$delegate.getValue();
   }

   private final MainActivityViewModel getMainActivityViewModel() {
      return (MainActivityViewModel)this.mainActivityViewModel$delegate.getValue();
   }

   private final VideoViewModel getViewModel() {
      return (VideoViewModel)this.viewModel$delegate.getValue();
   }

   private final void observeData() {
      // Observers are tied to the view lifecycle. They stop when the view is destroyed, and the
      // next onViewCreated registers fresh ones without duplicates.
      this.getViewModel().getEmpty().observe(this.getViewLifecycleOwner(), empty -> dispatchEmptyChanged(this, (Boolean) empty));
      VideoFragment fragment = this;
      this.getViewModel().getListItem().observe(this.getViewLifecycleOwner(), list -> observeData$lambda$1(fragment, list));
      this.getMainActivityViewModel().getNotificationAction().observe(this.getViewLifecycleOwner(), event -> dispatchNotificationAction(this, (TabNavigationEvent) event));
   }

   private static final void observeData$lambda$0(VideoFragment this$0, Boolean empty) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The flag is written to the binding on every change. The empty-state ad is requested each
      // time a true value arrives, and nothing is removed when the list becomes non-empty.
      this$0.getBinding().setIsEmpty(empty);
      Intrinsics.checkNotNullExpressionValue(empty, "empty");
      if (empty) {
         CardView nativeEmpty = this$0.getBinding().nativeEmpty;
         Intrinsics.checkNotNullExpressionValue(nativeEmpty, "binding.nativeEmpty");
         AdHelper.addEmptyStateAd(nativeEmpty, RemoteConfigHolder.getConfigValue("dralabex_v3_native_video_list_ad_unit"));
      }

   }

   private static final void observeData$lambda$1(VideoFragment this$0, List it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // The adapter instance is the one from the lazy, so this works even if it runs before
      // setupRecyclerView has attached that adapter.
      this$0.getAdapter().submitList(it);
   }

   private static final void observeData$lambda$2(VideoFragment this$0, TabNavigationEvent it) {
      Intrinsics.checkNotNullParameter(this$0, "this$0");
      // Only GotoVideoTab events are acted on; other event types are ignored and left in place.
      if (it instanceof TabNavigationEvent.GotoVideoTab) {
         TabNavigationEvent.GotoVideoTab event = (TabNavigationEvent.GotoVideoTab)it;
         if (event.id != null) {
            Context context = this$0.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            AppNavigator.openVideo(context, event.id);
         }
         // The action is cleared whether or not an id was present. LiveData re-delivers its last
         // value to a new observer, so clearing it stops the same event from reopening the video
         // when the view is recreated.
         this$0.getMainActivityViewModel().removeNotificationAction();
      }

   }

   private final void setupRecyclerView() {
      FragmentVideoBinding binding = this.getBinding();
      RecyclerView recyclerView = binding.recyclerView;
      recyclerView.setAdapter(this.getAdapter());
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      // The list is vertical, and the RecyclerView's own size is declared not to change with its
      // contents.
      recyclerView.setHasFixedSize(true);
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(inflater, "inflater");
      // attachToRoot is false because the fragment manager adds the returned view to the
      // container.
      this._binding = FragmentVideoBinding.inflate(inflater, container, false);
      View root = this.getBinding().getRoot();
      Intrinsics.checkNotNullExpressionValue(root, "binding.root");
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // The adapter outlives the view because it is held in the lazy. Unsetting it releases the
      // old RecyclerView. This must run before _binding is cleared, since getBinding would throw
      // afterwards.
      this.getBinding().recyclerView.setAdapter(null);
      this._binding = null;
   }

   @Override
   public void onResume() {
      super.onResume();
      // Reports the current empty state to the parent-scoped DownloadViewModel whenever this tab
      // resumes. The report is skipped if VideoViewModel has not published a value yet.
      Boolean value = (Boolean)this.getViewModel().getEmpty().getValue();
      if (value != null) {
         this.getDownloadViewModel().setStatusListInsideTab(value);
      }

   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkNotNullParameter(view, "view");
      super.onViewCreated(view, savedInstanceState);
      this.observeData();
      this.setupRecyclerView();
      VideoAdapter adapter = this.getAdapter();
      LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
      Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
      // The view lifecycle owner is passed instead of the fragment, because the adapter survives
      // across views.
      AdHelper.attachLifecycle(adapter, viewLifecycleOwner);
   }
}
