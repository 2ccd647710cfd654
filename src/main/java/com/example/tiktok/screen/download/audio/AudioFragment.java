/*
 * Shows the downloaded audio files as a list, with an empty state that carries an ad. Three lazily
 * resolved view models meet here. The activity's MainActivityViewModel supplies notification
 * actions that open an audio item. The parent fragment's DownloadViewModel receives this tab's
 * empty flag on resume. A fragment-scoped AudioViewModel, whose factory takes the
 * DownloadViewModel, feeds the list and the empty state. The adapter is also lazy and outlives
 * each view, so onDestroyView detaches it and drops the binding.
 */
package com.example.tiktok.screen.download.audio;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.navigation.fragment.FragmentKt;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdHelper;
import app.ads.RemoteConfigHolder;
import app.listeners.TabNavigationEvent;
import model.DownloadInfo;
import navigation.AppNavigator;
import kotlin.LazyKt;

import com.example.tiktok.BaseApplication;
import com.example.tiktok.activities.MainActivityViewModel;
import com.example.tiktok.databinding.FragmentAudioBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.screen.download.DownloadViewModel;
import com.example.tiktok.screen.download.audio.adapter.AudioAdapter;

import java.util.List;

public final class AudioFragment extends BaseFragment {
    /**
     * Resolved on first use from the activity's ViewModelStore, so it is shared with the activity
     * and its other fragments.
     */
    private final Lazy mainActivityViewModel$delegate;
    /**
     * Scoped to the parent fragment. First use calls requireParentFragment, which throws unless
     * this fragment is nested, as it is under DownloadPagerAdapter.
     */
    private final Lazy downloadViewModel$delegate;
    private final Lazy viewModel$delegate;
    private final Lazy adapter$delegate;
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private FragmentAudioBinding _binding;


    /**
     * Reacts only to GotoAudioTab; other events are ignored.
     */
    private static final void handleNotification(AudioFragment this$0, TabNavigationEvent tabNav) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        if (tabNav instanceof TabNavigationEvent.GotoAudioTab) {
            String id = ((TabNavigationEvent.GotoAudioTab) tabNav).id;
            if (id != null) {
                this$0.openAudio(id);
            }
            // Runs whether or not an id was present, so a GotoAudioTab without an id still asks
            // the activity view model to remove the action.
            this$0.getMainActivityViewModel().removeNotificationAction();
        }
    }

    final void playAudioListener(DownloadInfo info) {
        String filename = info.id;
        // Opens with the flag true, as notifications do; showMore passes false to the same
        // AppNavigator call.
        openAudio(filename);
    }

    final void showMore(DownloadInfo info) {
        AppNavigator.openAudio(FragmentKt.findNavController(this), info.id, false);
    }
    
    {
        // Activity-scoped view model
        Function0 factoryProducer$delegate = MainViewModelFactoryProducer.instance;
        mainActivityViewModel$delegate =
                FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainActivityViewModel.class),
                        () -> {
                            // requireActivity throws if the fragment is not attached, so
                            // resolution must happen after attachment.
                            ViewModelStore viewModelStore = this.requireActivity().getViewModelStore();
                            Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                            return viewModelStore;
                        },
                        () -> {
                            CreationExtras extras = this.requireActivity().getDefaultViewModelCreationExtras();
                            Intrinsics.checkNotNullExpressionValue(extras, "requireActivity().defaultViewModelCreationExtras");
                            return extras;
                        },
                (factoryProducer$delegate == null ? () -> {
                    ViewModelProvider.Factory factory = this.requireActivity().getDefaultViewModelProviderFactory();
                    Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                    return factory;
                }
                :
                factoryProducer$delegate));
        {
            // View model shared with the parent fragment
            class ParentFragmentProvider extends Lambda implements Function0 {
                public ParentFragmentProvider() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // Looked up on each invoke, but the Lazy below keeps the first result.
                    Fragment fragment = AudioFragment.this.requireParentFragment();
                    Intrinsics.checkNotNullExpressionValue(fragment, "requireParentFragment()");
                    return fragment;
                }
            }
            Function0 parentFragmentProvider = new ParentFragmentProvider();
            // Defers the parent lookup until a view model store, extras or factory is first
            // needed.
            Lazy owner = LazyKt.lazy(() -> (ViewModelStoreOwner) parentFragmentProvider.invoke());
            downloadViewModel$delegate =
                    FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadViewModel.class), () -> {
                        ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
                        Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                        return viewModelStore;
                    }, () -> {
                        ViewModelStoreOwner storeOwner =
                                ((ViewModelStoreOwner) owner.getValue());
                        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                                ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                        CreationExtras extras;
                        // Extras come from the owner when it provides them, otherwise from the
                        // empty set.
                        if (factoryOwner != null && (extras = factoryOwner.getDefaultViewModelCreationExtras()) != null) {
                            return extras;
                        } else {
                            return CreationExtras.Empty.INSTANCE;
                        }
                    }, () -> {
                        ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
                        HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                                ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                        if (factoryOwner != null) {
                            ViewModelProvider.Factory factory = factoryOwner.getDefaultViewModelProviderFactory();
                            if (factory != null) {
                                return factory;
                            }
                        }
                        // A parent without a default factory falls back to this fragment's own
                        // default factory.
                        ViewModelProvider.Factory fallbackFactory = this.getDefaultViewModelProviderFactory();
                        Intrinsics.checkNotNullExpressionValue(fallbackFactory, "(owner as? HasDefaultVie…tViewModelProviderFactory");
                        return fallbackFactory;
                    });
        }
        {
            // Fragment-scoped view model
            class ViewModelFactoryProvider extends Lambda implements Function0 {
                public ViewModelFactoryProvider() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    // Reading getDownloadViewModel here means the first use of getViewModel also
                    // resolves the parent-scoped model, so that too needs a parent fragment.
                    return new AudioViewModelFactory((BaseApplication) BaseApplication.Companion.getApplication(),
                            AudioFragment.this.getDownloadViewModel());
                }
            }
            Function0 viewModelFactoryProvider = new ViewModelFactoryProvider();
            Function0 ownerFragment = () -> this;
            Lazy owner = LazyKt.lazy(() -> (ViewModelStoreOwner) ownerFragment.invoke());
            // Its owner is this fragment, so the model lives as long as the fragment, not just its
            // view. There is no default-factory fallback: the factory always comes from
            // viewModelFactoryProvider.
            viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(AudioViewModel.class), () -> {
                ViewModelStore viewModelStore = ((ViewModelStoreOwner) owner.getValue()).getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "owner.viewModelStore");
                return viewModelStore;
            }, () -> {
                ViewModelStoreOwner storeOwner = ((ViewModelStoreOwner) owner.getValue());
                HasDefaultViewModelProviderFactory factoryOwner = storeOwner instanceof HasDefaultViewModelProviderFactory
                        ? (HasDefaultViewModelProviderFactory) storeOwner : null;
                CreationExtras extras;
                if (factoryOwner != null && (extras = factoryOwner.getDefaultViewModelCreationExtras()) != null) {
                    return extras;
                } else {
                    return CreationExtras.Empty.INSTANCE;
                }
            }, viewModelFactoryProvider);
        }
        class AdapterProvider extends Lambda implements Function0 {
            public AdapterProvider() {
                super(0);
            }

            @Override
            public final AudioAdapter invoke() {
                // Needs a context, so the adapter must not be created before the fragment is
                // attached.
                Context context = AudioFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                AudioAdapter.OnAudioListener onAudioListener = new AudioAdapter.OnAudioListener(new PlayAudioListenerReference(AudioFragment.this),
                        new ShowMoreReference(AudioFragment.this));
                return new AudioAdapter(context, AudioFragment.this.getViewModel(), onAudioListener);
            }
        }
        // Built once per fragment instance and reused across view recreations.
        adapter$delegate = LazyKt.lazy((Function0)(new AdapterProvider()));
    }

    /**
     * The first call builds the adapter, which resolves AudioViewModel and, through it,
     * DownloadViewModel.
     */
    private final AudioAdapter getAdapter() {
        return (AudioAdapter) adapter$delegate.getValue();
    }

    private final FragmentAudioBinding getBinding() {
        FragmentAudioBinding binding = _binding;
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel) downloadViewModel$delegate.getValue();
    }

    private final MainActivityViewModel getMainActivityViewModel() {
        return (MainActivityViewModel) mainActivityViewModel$delegate.getValue();
    }

    private final AudioViewModel getViewModel() {
        return (AudioViewModel) viewModel$delegate.getValue();
    }

    private final void observeData() {
        // All three observers use the view lifecycle owner, so they stop with the view, and a new
        // set is added each time the view is created.
        getViewModel().getListItem().observe(getViewLifecycleOwner(), list -> handleListItems(this, list));
        getViewModel().getEmpty().observe(getViewLifecycleOwner(), empty -> handleEmpty(this, (Boolean) empty));
        getMainActivityViewModel().getNotificationAction().observe(getViewLifecycleOwner(),
                action -> handleNotification(this, (TabNavigationEvent) action));
    }

    /**
     * These static helpers take the fragment explicitly as this$0 and are called from the observer
     * lambdas in observeData.
     */
    private static final void handleListItems(AudioFragment this$0, List list) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getAdapter().submitList(list);
    }

    private static final void handleEmpty(AudioFragment this$0, Boolean empty) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null value still reaches setIsEmpty, then fails checkNotNullExpressionValue on the
        // next line.
        this$0.getBinding().setIsEmpty(empty);
        Intrinsics.checkNotNullExpressionValue(empty, "empty");
        if (empty) {
            CardView nativeEmpty = this$0.getBinding().nativeEmpty;
            Intrinsics.checkNotNullExpressionValue(nativeEmpty, "binding.nativeEmpty");
            // The ad unit is read from remote configuration by key each time the list turns empty.
            AdHelper.addEmptyStateAd(nativeEmpty, RemoteConfigHolder.getConfigValue("dralabex_v3_native_audio_list_ad_unit"));
        }
    }

    /**
     * Navigates with the fragment's NavController, so the fragment must sit inside a navigation
     * host.
     */
    private final void openAudio(String filename) {
        AppNavigator.openAudio(FragmentKt.findNavController(this), filename, true);
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = this.getBinding().recyclerView;
        recyclerView.setAdapter(this.getAdapter());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // Tells the RecyclerView that item changes do not alter its own size.
        recyclerView.setHasFixedSize(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to container; the fragment framework adds the returned root.
        this._binding = FragmentAudioBinding.inflate(inflater, container, false);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The adapter outlives the view, so it is detached here to keep the old RecyclerView from
        // staying referenced through it.
        this.getBinding().recyclerView.setAdapter(null);
        this._binding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The pager resumes only the visible tab, so this pushes the current tab's empty state to
        // the parent's DownloadViewModel. Nothing is sent before the first value arrives.
        Boolean isEmpty = (Boolean)this.getViewModel().getEmpty().getValue();
        if (isEmpty != null)  {
            this.getDownloadViewModel().setStatusListInsideTab(isEmpty);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Observers are registered before the adapter is attached. Deliveries wait until the view
        // lifecycle starts, by which time setupRecyclerView has run.
        this.observeData();
        this.setupRecyclerView();
        AudioAdapter adapter = this.getAdapter();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Ties the adapter to the view lifecycle owner, not to the fragment's own lifecycle.
        AdHelper.attachLifecycle(adapter, viewLifecycleOwner);
    }
}
