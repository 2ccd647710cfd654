/*
 * Shows downloaded images in a grid and follows two LiveData streams from its own ImageViewModel.
 * The item list goes to a lazily built ImageAdapter. The empty flag toggles the empty layout, adds
 * an empty-state ad, and on resume is pushed to the DownloadViewModel that is scoped to the parent
 * fragment. Both view models and the adapter are Lazy delegates wired in the constructor. The
 * binding exists only from onCreateView to onDestroyView, and onViewCreated builds the grid before
 * it starts observing. Image clicks come back through ImageClickedReference and open the image
 * viewer.
 */
package com.example.tiktok.screen.download.image;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import app.ads.AdHelper;
import app.ads.RemoteConfigHolder;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.tiktok.databinding.FragmentImageBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.screen.download.DownloadViewModel;
import com.example.tiktok.screen.download.image.adapter.ImageAdapter;

import java.util.List;


import kotlin.LazyKt;

import coroutines.ImageViewerHelper;

public final class ImageFragment extends BaseFragment {
    /**
     * Non-null only between onCreateView and onDestroyView; getBinding throws outside that window.
     */
    private FragmentImageBinding _binding;
    /**
     * Resolves to the DownloadViewModel held in the parent fragment's ViewModelStore.
     */
    private final Lazy downloadViewModelDelegate;
    private final Lazy viewModelDelegate;
    /**
     * Created on the first getAdapter call and then kept across view recreation, which is why
     * onDestroyView detaches it.
     */
    private final Lazy adapterDelegate;

    /**
     * Static bridges that the observer lambdas in observeData call.
     */
    public static void onEmptyChanged(ImageFragment fragment, Boolean empty) {
        observeData$lambda_0(fragment, empty);
    }

    public static void onListItemsChanged(ImageFragment fragment, List listItems) {
        observeData$lambda_1(fragment, listItems);
    }

    private static final void observeData$lambda_0(ImageFragment $this, Boolean empty) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        $this.getBinding().setIsEmpty(empty);
        // The binding has already received the value when this check runs, so a null emission
        // reaches setIsEmpty first and then throws here.
        Intrinsics.checkNotNullExpressionValue(empty, "empty");
        if (empty) {
            CardView nativeEmpty = $this.getBinding().nativeEmpty;
            Intrinsics.checkNotNullExpressionValue(nativeEmpty, "binding.nativeEmpty");
            // The ad unit id is read from remote config under a fixed key on every emission of
            // true.
            AdHelper.addEmptyStateAd(nativeEmpty, RemoteConfigHolder.getConfigValue("dralabex_v3_native_image_list_ad_unit"));
        }
    }

    private static final void observeData$lambda_1(ImageFragment $this, List listItems) {
        Intrinsics.checkNotNullParameter($this, "this$0");
        $this.getAdapter().submitList(listItems);
    }

    private final ImageAdapter getAdapter() {
        return (ImageAdapter)this.adapterDelegate.getValue();
    }

    private final FragmentImageBinding getBinding() {
        FragmentImageBinding binding = this._binding;
        // Throws NullPointerException when called while no view exists.
        Intrinsics.checkNotNull(binding);
        return binding;
    }

    private final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel)this.downloadViewModelDelegate.getValue();
    }

    private final ImageViewModel getViewModel() {
        return (ImageViewModel)this.viewModelDelegate.getValue();
    }

    private final void observeData() {
        // Both observers use the view lifecycle owner, so they stop when the view is destroyed,
        // even if the fragment lives on.
        this.getViewModel().getEmpty().observe(this.getViewLifecycleOwner(), empty -> onEmptyChanged(this, (Boolean) empty));
        this.getViewModel().getListItem().observe(this.getViewLifecycleOwner(), listItems -> onListItemsChanged(this, (List) listItems));
    }

    private final void setupRecyclerView() {
        RecyclerView recyclerView = this.getBinding().recyclerView;
        Context context = recyclerView.getContext();
        float itemWidth = recyclerView.getResources().getDimension(com.videodownloaderfortiktok.snaptik.R.dimen.image_item_width);
        // Number of columns: how many item widths fit across the screen, rounded
        double spanCount = recyclerView.getContext().getResources().getDisplayMetrics().widthPixels / itemWidth;
        Double.isNaN(spanCount);
        // Adding 0.5 before truncating rounds to the nearest whole number. A 1080 px width over a
        // 400 px item is 2.7, which gives 3 columns; over a 500 px item it is 2.16, which gives 2.
        // A ratio below 0.5 gives 0, and GridLayoutManager rejects a span count below 1.
        recyclerView.setLayoutManager(new GridLayoutManager(context, (int)(spanCount + 0.5)));
        recyclerView.setAdapter(this.getAdapter());
        // Tells the RecyclerView that changes to its items do not change its own size.
        recyclerView.setHasFixedSize(true);
    }

    final void onImageClicked(String imageUrl) {
        // getContext is null while the fragment is detached, and then the click is dropped.
        Context context = this.getContext();
        if (context != null) {
            ImageViewerHelper.openImage(context, imageUrl);
        }

    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this._binding = FragmentImageBinding.inflate(inflater, container, false);
        View root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached before the binding is cleared, because getBinding throws once
        // _binding is null. The adapter outlives the view through its Lazy, and detaching it lets
        // go of the old RecyclerView.
        this.getBinding().recyclerView.setAdapter(null);
        this._binding = null;
    }

    public void onResume() {
        super.onResume();
        // The value stays null until the view model emits; in that case the shared download view
        // model is left unchanged.
        Boolean empty = (Boolean)this.getViewModel().getEmpty().getValue();
        if (empty != null) {
            this.getDownloadViewModel().setStatusListInsideTab(empty);
        }

    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // The grid and its adapter are set up before the observers start, so the first submitted
        // list goes to an adapter that is already attached.
        this.setupRecyclerView();
        this.observeData();
        ImageAdapter adapter = this.getAdapter();
        LifecycleOwner viewLifecycleOwner = this.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // The adapter is passed the view's lifecycle, not the fragment's, in line with the
        // observers above.
        AdHelper.attachLifecycle(adapter, viewLifecycleOwner);
    }

    public ImageFragment() {
        // requireParentFragment throws IllegalStateException if this fragment is not nested inside
        // another fragment. It runs when the download view model is first resolved, not during
        // construction.
        final class ParentFragmentProducer extends Lambda implements Function0 {
            public ParentFragmentProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                Fragment fragment = ImageFragment.this.requireParentFragment();
                Intrinsics.checkNotNullExpressionValue(fragment, "requireParentFragment()");
                return fragment;
            }
        }
        // The download view model is shared with the parent fragment
        ParentFragmentProducer parentProducer = new ParentFragmentProducer();
        // A single Lazy owner is shared by the store, extras and factory suppliers below, so all
        // of them read the same parent, resolved once.
        Lazy parentOwner = LazyKt.lazy(new ViewModelOwnerSupplier(parentProducer));
        this.downloadViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadViewModel.class),
                new ParentViewModelStoreSupplier(parentOwner), new ParentCreationExtrasSupplier(parentOwner), new ParentViewModelFactorySupplier(this, parentOwner));
        // ImageViewModel gets its factory from ImageViewModelFactoryProvider and lives in this
        // fragment's own store.
        Function0 factoryProducer = ImageViewModelFactoryProvider.INSTANCE;
        FragmentSupplier fragmentSupplier = new FragmentSupplier(this);
        // Here the store owner is the fragment itself, returned by FragmentSupplier.
        Lazy owner = LazyKt.lazy(new OwnerSupplier(fragmentSupplier));
        this.viewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(ImageViewModel.class),
                new ViewModelStoreSupplier(owner), new CreationExtrasSupplier(owner), factoryProducer == null ? new ViewModelFactorySupplier(this, owner) : factoryProducer);
        final class AdapterProducer extends Lambda implements Function0 {
            public AdapterProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                // requireContext throws if the adapter is first needed while the fragment is
                // detached.
                Context context = ImageFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                ImageFragment fragment = ImageFragment.this;
                ImageClickedReference listener = new ImageClickedReference(fragment);
                return new ImageAdapter(context, listener);
            }
        }
        this.adapterDelegate = LazyKt.lazy(new AdapterProducer());
    }
}
