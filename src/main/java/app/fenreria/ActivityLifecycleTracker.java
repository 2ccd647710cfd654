/*
 * Registers itself for activity lifecycle events and manages a floating banner for the listed
 * activities. When an activity matching the first listed class is created and ads are supported,
 * it builds a BannerView around an InteractiveAdView, places it along the configured edge and adds
 * it to the banner manager's container layout. When any listed activity resumes, the container
 * moves into that activity's decor view. It is detached when the activity it holds is destroyed.
 * The manager passed in must be a FenreRiaManager, since each callback casts to it.
 */
package app.fenreria;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import adcore.UiTask;

import banner.AdFlyBannerManager;
import banner.BannerConfig;
import banner.BannerContainer;
import banner.BannerLayoutListener;
import banner.BannerView;

import com.videodownloaderfortiktok.snaptik.R;

import config.AdConfigPair;

import app.interactive.InteractiveAdView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.List;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
  public final List<Class<? extends Activity>> activityClasses;
  public final SessionListener manager;

  public ActivityLifecycleTracker(Application context, List<Class<? extends Activity>> canBeDisplayedActivity, SessionListener manager) {
    this.activityClasses = canBeDisplayedActivity;
    this.manager = manager;
    // Registration happens in the constructor, so events start arriving as soon as the tracker
    // exists.
    context.registerActivityLifecycleCallbacks(this);
  }

  @Override public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    // isAssignableFrom matches when the first listed class is the activity's class or a subclass
    // of it; an empty list never builds a banner.
    if (!activityClasses.isEmpty() && activity.getClass().isAssignableFrom(activityClasses.get(0))) {
      FenreRiaManager fenreRiaManager = (FenreRiaManager) manager;
      Log.d("ad_fly", "onStartSession: " + activity.getClass().getCanonicalName() + ", isSupportAd = " + fenreRiaManager.isSupportAd);
      if (fenreRiaManager.isSupportAd) {
        ((AdFlyBannerManager) fenreRiaManager.service.bannerAdManager).removeBanner();
        AdServiceHolder service = fenreRiaManager.service;
        AdConfigPair config = fenreRiaManager.config;
        float density = ((Application) service.context).getResources().getDisplayMetrics().density;
        BannerView bannerView = new BannerView((Application) service.context);
        // The pixel width is the configured width times density; for example, 320 at density 2.75
        // gives 880.
        int width = (int) (((BannerConfig) service.bannerConfig).width * density);
        bannerView.removeAllViews();
        InteractiveAdView adView = new InteractiveAdView(bannerView.getContext());
        // The ad view is requested at that width and 64 dp tall, which is 128 px at density 2.0.
        adView.loadAd(width, (int) (density * 64.0F), true, (String) config.unitId);
        bannerView.addView(adView, new FrameLayout.LayoutParams(-1, -1));
        ImageView label = new ImageView(bannerView.getContext());
        label.setImageResource(R.drawable.ad_fly_ad_lablel);
        FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-2, -2);
        labelParams.gravity = 81;
        adView.addView(label, labelParams);
        // The label starts INVISIBLE, and BannerLayoutListener receives it along with the banner
        // for later layout passes.
        label.setVisibility(4);
        bannerView.iconView = adView.getIconView();
        bannerView.iconView.setOnTouchListener(bannerView);
        bannerView.iconView.getViewTreeObserver().addOnGlobalLayoutListener(new BannerLayoutListener(bannerView, label));
        AdFlyBannerManager bannerManager = (AdFlyBannerManager) service.bannerAdManager;
        // Any banner the manager already holds is removed before the new one is stored.
        bannerManager.removeBanner();
        bannerManager.bannerView = bannerView;
        bannerView.setOnTouchListener(bannerManager);
        BannerConfig bannerConfig = bannerManager.config;
        bannerManager.screenWidth = bannerManager.context.getResources().getDisplayMetrics().widthPixels;
        bannerManager.screenHeight = bannerManager.context.getResources().getDisplayMetrics().heightPixels;
        // The banner keeps the configured width and a fixed 64 dp height; the margins are set
        // below from the edge ordinal.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerManager.dpToPx(bannerConfig.width), bannerManager.dpToPx(64.0F));
        BannerConfig.Edge edge = bannerConfig.edge;
        int offset = bannerManager.dpToPx(edge.offset);
        int widthPixels = bannerManager.context.getResources().getDisplayMetrics().widthPixels;
        int heightPixels = bannerManager.context.getResources().getDisplayMetrics().heightPixels;
        // Place the banner along the configured screen edge.
        switch (edge.ordinal()) {
          case 0:
            params.leftMargin = 0;
            params.topMargin = offset;
            break;
          case 1:
            params.leftMargin = offset;
            params.topMargin = 0;
            break;
          // Case 2 pins the banner to the right side: a 600 px wide banner on a 1080 px screen
          // gets a leftMargin of 480.
          case 2:
            params.leftMargin = widthPixels - params.width;
            params.topMargin = offset;
            break;
          // Case 3 pins the banner to the bottom, with the offset shifting it horizontally.
          case 3:
            params.leftMargin = offset;
            params.topMargin = heightPixels - params.height;
            break;
          default:
            break;
        }
        bannerManager.layoutParams = params;
        BannerContainer container = bannerManager.container;
        View view = bannerManager.bannerView;
        ViewGroup layout = container.layout;
        boolean attached = false;
        try {
          // A view can have only one parent, so it is removed from any previous one before being
          // added to the container layout.
          if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
          }
          if (layout != null) {
            layout.addView(view, params);
            view.setVisibility(0);
            attached = true;
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        // isShowing is set only if the layout existed and the add did not throw.
        if (attached) {
          bannerManager.isShowing = true;
        }
      }
    }
  }

  @Override public final void onActivityStarted(Activity activity) {

  }

  @Override public final void onActivityStopped(Activity activity) {

  }

  @Override public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

  }

  @Override public final void onActivityPaused(Activity activity) {
  }

  @Override public final void onActivityResumed(Activity activity) {
    boolean hit = false;
    // Unlike onActivityCreated, any listed class can match here.
    for (Class<? extends Activity> clazz : activityClasses) {
      if (activity.getClass().isAssignableFrom(clazz)) {
        hit = true;
        break;
      }
    }
    if (hit) {
      FenreRiaManager fenreRiaManager = (FenreRiaManager) manager;
      Log.d("ad_fly", "onActivityChanged: " + activity.getClass().getCanonicalName());
      if (fenreRiaManager.isSupportAd) {
        BannerContainer container = ((AdFlyBannerManager) fenreRiaManager.service.bannerAdManager).container;
        Reference<?> activityRef = container.activityRef;
        // Nothing happens if the container already holds this activity; otherwise it is first
        // detached from the previous one.
        if ((activityRef != null ? (Activity) activityRef.get() : null) != activity) {
          container.detach();
          // This checks the static instance, the most recently constructed manager, not the
          // manager held by this tracker.
          if (FenreRiaManager.instance.isSupportAd) {
            Log.d("ad_fly", "attachTo " + activity.getClass().getSimpleName());
            // The weak reference keeps the container from holding the activity back from garbage
            // collection.
            container.activityRef = new WeakReference<>(activity);
            View decorView = activity.getWindow().getDecorView();
            if (decorView instanceof ViewGroup) {
              ((ViewGroup) decorView).addView(container.layout, new WindowManager.LayoutParams(-1, -1));
              View layout = container.layout;
              if (layout != null) {
                // Posting runs UiTask kind 1 from the layout's message queue after the attach
                // completes, not during it.
                layout.post(new UiTask(container, 1));
              }
            }
          }
        }
      } else {
        ((AdFlyBannerManager) fenreRiaManager.service.bannerAdManager).removeBanner();
      }
    }
  }

  @Override public final void onActivityDestroyed(Activity activity) {
    FenreRiaManager fenreRiaManager = (FenreRiaManager) manager;
    Log.d("ad_fly", "onActivityDestroy: " + activity.getClass().getCanonicalName());
    BannerContainer container = ((AdFlyBannerManager) fenreRiaManager.service.bannerAdManager).container;
    Reference<?> activityRef = container.activityRef;
    // Only the activity the container is attached to triggers a detach; clearing the reference
    // lets the next resume attach again.
    if ((activityRef != null ? (Activity) activityRef.get() : null) == activity) {
      Log.d("ad_fly", "disAttachTo " + activity.getClass().getSimpleName());
      container.detach();
      container.activityRef = null;
    }
  }

  /**
   * Has no methods; the tracker casts whatever it is given to FenreRiaManager.
   */
  public interface SessionListener {
  }
}
