/*
 * Static ad setup for the app. It creates the shared singletons at startup, wires the app-open and
 * video-player interstitials, starts the in-house SDK's icon banner, binds list ads to a lifecycle
 * and drops native ad views into containers. Every ad unit list comes from a remote config string.
 * AdPrefs.instance and PlayerTimer.instance.ad are assigned by initAds, so they stay unset until
 * it runs.
 */
package app.ads;

import android.app.Application;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.android.library.adintegrated.ui.recyclerview.ListAdAdapter;
import com.videodownloaderfortiktok.snaptik.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adfamily.Logger2;
import analytics.Analytics;
import app.adcontroller.AdManager;
import app.ads3.NativeAdView2;
import app.fenreria.FenreRiaManager;
import app.open.AdConfig;
import app.open.AppOpenManager;
import app.util2.AdUnitParser;
import app.view.ViewVisibilityAction;
import banner.BannerConfig;
import config.AdConfigPair;
import timer.PlayerTimer;

public final class AdHelper {
    /**
     * Meant for app start. Each call replaces the AdPrefs, Analytics and player-ad singletons and
     * builds a new AppOpenManager.
     */
    public static void initAds(Application application, List<? extends Class<?>> activities) {
        AdPrefs.instance = new AdPrefs(application);
        Analytics.instance = new Analytics(application);
        // The logger keeps only a weak reference to the application.
        Logger2.getInstance().contextRef = new WeakReference<>(application);
        // The manager is not stored here. It gets the app-open unit string, three package-name
        // strings and a copy of the activities list.
        new AppOpenManager(application, new AdConfig(RemoteConfigHolder.getConfigValue("dralabex_v3_app_open_ad_unit"),
                Arrays.asList("com.google.android.gms.ads", "com.facebook.ads", "com.android.library.adfamily"),
                new ArrayList<>(activities)));
        AdManager playerAd = new AdManager(application);
        playerAd.adList = AdUnitParser.parse(RemoteConfigHolder.getConfigValue("dralabex_v3_interstitial_video_player_ad_unit"));
        playerAd.showOnLoad = true;
        playerAd.releaseAll();
        // After this method returns, the player interstitial is reachable only through the timer.
        PlayerTimer.instance.ad = playerAd;
    }

    /** Starts the in-house ad SDK (key, secret and floating icon unit from remote config) and its icon banner on the activities. */
    public static void initActivityAds(Application application, List<? extends Class<?>> activities) {
        // The raw List cast lets the wildcard activities list reach the constructor. The banner
        // config is 64 on the right edge.
        new FenreRiaManager(application, new AdConfigPair(RemoteConfigHolder.getConfigValue("dralabex_v3_fenreria_float_icon_unit"),
                RemoteConfigHolder.getConfigValue("dralabex_v3_fenreria_app_key"), RemoteConfigHolder.getConfigValue("dralabex_v3_fenreria_app_secret")),
                (List) activities, new BannerConfig(64.0F, BannerConfig.Edge.RIGHT));
    }

    /** Loads the list's native ads while the owner is started and drops them when it is destroyed. */
    public static void attachLifecycle(ListAdAdapter<?, ?> adapter, LifecycleOwner owner) {
        // The observer is never removed here. onStart fires each time the owner starts again, so
        // loadAds can run many times before one destroyAds.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(LifecycleOwner source) {
                adapter.loadAds();
            }

            @Override
            public void onDestroy(LifecycleOwner source) {
                adapter.destroyAds();
            }
        });
    }

    /**
     * This placement and the empty-state placement both delegate unchanged to addNativeAd, so a
     * change meant for only one of them belongs here.
     */
    public static void addShareNativeAd(ViewGroup container, String unitJson) {
        addNativeAd(container, unitJson);
    }

    public static void addEmptyStateAd(ViewGroup container, String unitJson) {
        addNativeAd(container, unitJson);
    }

    /** A native ad view in the container, shown once an ad loads and gone when none comes. */
    static void addNativeAd(ViewGroup container, String unitJson) {
        // The unit JSON, content layout and visibility listener are all set before startAds. This
        // way the first load result already reaches ViewVisibilityAction.
        NativeAdView2 adView = new NativeAdView2(container.getContext());
        adView.setAdsUnits(unitJson);
        adView.setNativeContentView(R.layout.native_ad_content);
        adView.setAdListener(new ViewVisibilityAction(adView));
        // Earlier children are cleared, so repeated calls leave one ad view in the container.
        container.removeAllViews();
        container.addView(adView);
        adView.startAds();
    }
}
