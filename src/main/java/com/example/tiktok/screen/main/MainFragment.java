/*
 * Hosts a four-page ViewPager with a row of tab buttons and a search button, keeping the buttons'
 * activated state in step with the visible page. Clicks, swipes, back presses and events from the
 * activity-scoped MainActivityViewModel all end as page changes through the pager, whose listener
 * updates the buttons. The view binding exists only between onCreateView and onDestroyView, so
 * every helper that reads it must run while the view is alive. onViewCreated fixes the order:
 * pager first, then click listeners, then LiveData observers, which may move the pager at once.
 */
package com.example.tiktok.screen.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.viewpager.widget.ViewPager;

import com.example.tiktok.activities.MainActivityViewModel;
import com.example.tiktok.activities.SearchBrowserActivity;
import com.example.tiktok.databinding.FragmentMainBinding;
import com.example.tiktok.screen.BaseFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import app.listeners.TabNavigationEvent;

public final class MainFragment extends BaseFragment implements View.OnClickListener {
   /**
    * Null outside the view lifecycle; getBinding throws a NullPointerException through
    * checkNotNull if read then.
    */
   private FragmentMainBinding _binding;

   private final Lazy mainActivityViewModelDelegate;
   private MainPagerAdapter mainPagerAdapter;

   public MainFragment() {
      Function0 factoryProducer = ViewModelFactoryHolder.INSTANCE;
      // The view model is kept in the host activity's ViewModelStore, so this fragment gets the
      // same instance as other users of that store and it outlives this fragment's view; the lazy
      // creates it on first getValue, which happens in observerData.
      this.mainActivityViewModelDelegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(MainActivityViewModel.class),
              new ViewModelStoreProvider(this), new CreationExtrasProvider(this), factoryProducer == null ? new ViewModelProviderFactoryProvider(this) : factoryProducer);
   }

   private final FragmentMainBinding getBinding() {
      FragmentMainBinding fragmentMainBinding = this._binding;
      Intrinsics.checkNotNull(fragmentMainBinding);
      return fragmentMainBinding;
   }

   private final MainActivityViewModel getMainActivityViewModel() {
      return (MainActivityViewModel) this.mainActivityViewModelDelegate.getValue();
   }

   private final void initOnClick() {
      FragmentMainBinding binding = this.getBinding();
      binding.home.setOnClickListener(this);
      binding.download.setOnClickListener(this);
      binding.trending.setOnClickListener(this);
      binding.discover.setOnClickListener(this);
      binding.search.setOnClickListener(this);
   }

   private final void initViewPager() {
      FragmentManager childFragmentManager = this.getChildFragmentManager();
      this.mainPagerAdapter = new MainPagerAdapter(childFragmentManager);
      ViewPager viewPager = this.getBinding().viewPager;
      // Swipes and programmatic page changes both arrive here, so the tab buttons follow whichever
      // way the page changed.
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int  position) {
            setButtonSelected(position);
         }
      });
      // With four pages, a limit of four keeps every page within reach of the current one, so all
      // tabs stay loaded instead of being rebuilt on each switch.
      viewPager.setOffscreenPageLimit(4);
      MainPagerAdapter adapter = MainFragment.this.mainPagerAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("mainPagerAdapter");
         throw null;
      } else {
         viewPager.setAdapter(adapter);
         viewPager.setCurrentItem(0);
         // Highlights the starting page's button directly rather than relying on the page listener
         // for the initial item.
         setButtonSelected(viewPager.getCurrentItem());
      }
   }

   /**
    * Exactly one of the four buttons is activated for positions 0 to 3; any other position clears
    * them all, and the search button is never touched.
    */
   private final void setButtonSelected(int position) {
      FragmentMainBinding binding = this.getBinding();
      binding.home.setActivated(position == 0);
      binding.download.setActivated(position == 1);
      binding.trending.setActivated(position == 2);
      binding.discover.setActivated(position == 3);
   }

   private final void observerData() {
      // Both observers are tied to the view lifecycle owner, so they stop before onDestroyView
      // nulls the binding they use.
      this.getMainActivityViewModel().getNotificationAction().observe(this.getViewLifecycleOwner(),
              action -> handleNotificationAction(MainFragment.this, action));
      this.getMainActivityViewModel().getShareOrClipboardUrl().observe(this.getViewLifecycleOwner(),
              url -> handleShareUrl(MainFragment.this, url));
   }

   private final void setCurrentView(int position) {
      FragmentMainBinding binding = this.getBinding();
      // Scrolls smoothly to the page; the page listener then updates the buttons.
      binding.viewPager.setCurrentItem(position, true);
   }

   private final void moveToSearchScreen() {
      this.startActivity(new Intent(this.requireActivity(), SearchBrowserActivity.class));
   }

   /**
    * A null event is ignored; both video and audio tab events open page 1, the download tab, and
    * any other event type throws IllegalArgumentException.
    */
   private static final void handleNotificationAction(MainFragment fragment, TabNavigationEvent action) {
      if (action != null) {
         if (!(action instanceof TabNavigationEvent.GotoVideoTab) && !(action instanceof TabNavigationEvent.GotoAudioTab)) {
            throw new IllegalArgumentException("Can't handle notification action");
         } else {
            fragment.getBinding().viewPager.setCurrentItem(1);
         }
      }
   }

   private static final void handleShareUrl(MainFragment fragment, String url) {
      boolean isEmpty;
      // Null and the empty string count as no link, so they never move the pager.
      if (url != null && url.length() != 0) {
         isEmpty = false;
      } else {
         isEmpty = true;
      }

      // A shared or copied link is handled on the home tab
      if (!isEmpty) {
         // Avoids a redundant setCurrentItem when home is already showing.
         if (fragment.getBinding().viewPager.getCurrentItem() != 0) {
            fragment.getBinding().viewPager.setCurrentItem(0);
         }
      }
   }

   @Override
   public void onBackPressed() {
      // From any other tab, back returns to home first; only a press on home leaves this screen.
      if (this.getBinding().viewPager.getCurrentItem() != 0) {
         this.getBinding().viewPager.setCurrentItem(0);
      } else {
         // Clears the back-handling flag set in onViewCreated before passing the press on to the
         // activity.
         this.setEnableBackPressed(false);
         ComponentActivity activity = this.getActivity();
         if (activity != null) {
            activity.onBackPressed();
         }
      }

   }

   @Override
   public void onClick(View v) {
      FragmentMainBinding binding = this.getBinding();
      // A null view gives a null id, which matches no branch, so the click is ignored.
      Integer id = v != null ? v.getId() : null;
      if (id != null && id == binding.home.getId()) {
         this.setCurrentView(0);
      } else if (id != null && id == binding.download.getId()) {
         this.setCurrentView(1);
      } else if (id != null && id == binding.trending.getId()) {
         this.setCurrentView(2);
      } else if (id != null && id == binding.discover.getId()) {
         this.setCurrentView(3);
      } else if (id != null && id == binding.search.getId()) {
         // Search opens a separate activity instead of selecting a pager page.
         this.moveToSearchScreen();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // attachToRoot is false because the fragment manager adds the returned root to the container
      // itself.
      this._binding = FragmentMainBinding.inflate(inflater, container, false);
      View root = this.getBinding().getRoot();
      return root;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Dropping the binding here releases the view hierarchy while the fragment instance may live
      // on, for example on the back stack.
      this._binding = null;
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      this.setEnableBackPressed(true);
      this.initViewPager();
      this.initOnClick();
      this.observerData();
   }
}
