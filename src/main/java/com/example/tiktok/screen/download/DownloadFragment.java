/*
 * Download screen: a tab layout over a ViewPager, a sort button that opens SortDialog and a search
 * button that navigates to the search destination. Two ViewModels are created lazily.
 * DownloadViewModel is scoped to this fragment through FragmentProvider, then
 * ViewModelStoreOwnerProvider, then the Owner providers; MainActivityViewModel is scoped to the
 * activity and built by MainViewModelFactory. observerData ties both to the view lifecycle:
 * activity notification events switch pages, and the empty-list event expands the app bar.
 * initView runs before observerData, so the pager already has its adapter when an event switches
 * pages.
 */
package com.example.tiktok.screen.download;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;
import androidx.viewpager.widget.ViewPager;

import com.example.tiktok.activities.MainActivityViewModel;
import com.example.tiktok.databinding.FragmentDownloadBinding;
import com.example.tiktok.screen.BaseFragment;
import com.example.tiktok.utils.lifecycle.SingLiveEvent;
import com.videodownloaderfortiktok.snaptik.R;

import nativead.PresentAd;
import app.ui.ClickBinder;
import app.sort.SortOrder;
import app.listeners.TabNavigationEvent;
import navigation.AppNavigator;
import kotlin.LazyKt;


public final class DownloadFragment extends BaseFragment implements View.OnClickListener {
    private final Lazy downloadViewModelDelegate;
    private final Lazy mainActivityViewModelDelegate;
    private FragmentDownloadBinding _binding;

    public DownloadFragment() {
        FragmentProvider fragmentProvider = new FragmentProvider(this);
        // A single lazily resolved owner, here this fragment, is shared by the store, extras and
        // factory providers, so all three read from the same owner.
        Lazy ownerLazy = LazyKt.lazy(new ViewModelStoreOwnerProvider(fragmentProvider));
        this.downloadViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(DownloadViewModel.class), new OwnerViewModelStoreProvider(ownerLazy), new OwnerCreationExtrasProvider(ownerLazy), new OwnerViewModelFactoryProvider(this, ownerLazy));
        Function0 factoryProducer = MainViewModelFactoryProvider.instance;
        // Store and extras come from the activity, so this is the activity's instance. The factory
        // producer is used only when the activity's store has no instance yet; it builds a
        // MainViewModelFactory around the application's downloader.
        this.mainActivityViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainActivityViewModel.class), new ActivityViewModelStoreProvider(this), new ActivityCreationExtrasProvider(this), factoryProducer == null ? new ActivityViewModelFactoryProvider(this) : factoryProducer);
    }

    /**
     * Only a true value expands the app bar, with animation; false leaves it as it is. The
     * not-null check throws on a null value.
     */
    private static final void setAppBarExpanded(DownloadFragment downloadFragment, Boolean bool) {
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(bool, "it");
        if (bool.booleanValue()) {
            downloadFragment.getBinding().appbar.setExpanded(true, true);
        }
    }

    public static void expandAppBar$lambda_3(DownloadFragment downloadFragment, Boolean bool) {
        setAppBarExpanded(downloadFragment, bool);
    }

    private final FragmentDownloadBinding getBinding() {
        FragmentDownloadBinding fragmentDownloadBinding = this._binding;
        Intrinsics.checkNotNull(fragmentDownloadBinding);
        return fragmentDownloadBinding;
    }

    private final DownloadViewModel getDownloadViewModel() {
        return (DownloadViewModel) this.downloadViewModelDelegate.getValue();
    }

    private final MainActivityViewModel getMainActivityViewModel() {
        return (MainActivityViewModel) this.mainActivityViewModelDelegate.getValue();
    }

    private final void initView() {
        // The sort and search buttons share onClick as their handler.
        ClickBinder.bind(this, getBinding().sortBtn, getBinding().searchBtn);
        ViewPager viewPager = getBinding().viewPager;
        viewPager.setAdapter(new DownloadPagerAdapter(this));
        // Page 0 is the start page, and it is also the page that GotoVideoTab selects.
        viewPager.setCurrentItem(0);
        // setupWithViewPager builds the tabs from the pager's adapter, which is why the adapter is
        // set first.
        getBinding().tabLayout.setupWithViewPager(getBinding().viewPager);
    }

    private final void observerData() {
        // Observed with the view lifecycle owner, so the observer is removed together with the
        // view and does not outlive the binding.
        getMainActivityViewModel().getNotificationAction().observe(getViewLifecycleOwner(), new Observer() {
            @Override // androidx.lifecycle.Observer
            public final void onChanged(Object obj) {
                DownloadFragment.observerData$lambda_2(DownloadFragment.this, (TabNavigationEvent) obj);
            }
        });
        SingLiveEvent<Boolean> emptyList = getDownloadViewModel().getEmptyList();
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        emptyList.observe(viewLifecycleOwner, empty -> expandAppBar$lambda_3(this, empty));
    }

    private static final void observerData$lambda_2(DownloadFragment downloadFragment, TabNavigationEvent event) {
        Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
        // GotoVideoTab selects page 0 and GotoAudioTab selects page 2; any other event type leaves
        // the page unchanged.
        if (event instanceof TabNavigationEvent.GotoVideoTab) {
            downloadFragment.getBinding().viewPager.setCurrentItem(0);
        }
        if (event instanceof TabNavigationEvent.GotoAudioTab) {
            downloadFragment.getBinding().viewPager.setCurrentItem(2);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Integer valueOf = view == null ? null : Integer.valueOf(view.getId());
        int id = getBinding().sortBtn.getId();
        // The sort button opens the dialog further down and the search button navigates. Any other
        // view, including a null one, is ignored.
        if (valueOf == null || valueOf.intValue() != id) {
            int id2 = getBinding().searchBtn.getId();
            if (valueOf != null && valueOf.intValue() == id2) {
                NavController findNavController = FragmentKt.findNavController(this);
                Intrinsics.checkNotNullParameter(findNavController, "<this>");
                // Navigates only when AppNavigator.hasDestination returns false for this action
                // id; otherwise the click does nothing.
                if (!AppNavigator.hasDestination(findNavController, R.id.action_mainFragment_to_searchFragment)) {
                    findNavController.navigate(R.id.action_mainFragment_to_searchFragment);
                    return;
                }
                return;
            }
            return;
        }
        // requireContext throws if the fragment is detached when the click arrives.
        Context requireContext = requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");

        // Dialog callback that passes the chosen SortOrder to DownloadViewModel and returns Unit,
        // as Function1 requires.
        final class SortTypeHandler extends Lambda implements Function1 {
            @Override
            public final Object invoke(Object obj) {
                SortOrder sortOrder = (SortOrder) obj;
                Intrinsics.checkNotNullParameter(sortOrder, "it");
                DownloadFragment.this.getDownloadViewModel().setSortType(sortOrder);
                return Unit.INSTANCE;
            }

            public SortTypeHandler() {
                super(1);
            }
        }
        new SortDialog(requireContext, new SortTypeHandler()).show();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        this._binding = FragmentDownloadBinding.inflate(layoutInflater, viewGroup, false);
        View root = getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override // androidx.fragment.app.Fragment
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getBinding throws until the next onCreateView.
        this._binding = null;
    }

    @Override // androidx.fragment.app.Fragment
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        initView();
        observerData();
        // The ad trigger is visible only while PresentAd holds an ad; its icon animates when its
        // background is an AnimationDrawable, and taps go to the presenter. Without an ad it is
        // GONE.
        View frameLayout = getBinding().present;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.present");
        PresentAd adPresenter = PresentAd.instance;
        if (adPresenter.nativeAd != null) {
            frameLayout.setVisibility(0);
            // If the icon view is missing, only the animation is skipped; the trigger is still
            // shown and still takes taps.
            View findViewById = frameLayout.findViewById(R.id.trigger_ad_icon);
            if (findViewById != null) {
                Drawable background = findViewById.getBackground();
                AnimationDrawable animationDrawable = background instanceof AnimationDrawable ? (AnimationDrawable) background : null;
                if (animationDrawable != null) {
                    animationDrawable.start();
                }
            }
            frameLayout.setOnClickListener(adPresenter);
        } else {
            frameLayout.setVisibility(8);
        }
    }
}
