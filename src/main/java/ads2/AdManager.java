/*
 * Loads one of three ad formats, picked by maxRetries, and routes the result through callback
 * objects that hold the activity, AdProvider and dialog. On success a callback calls one of the
 * show methods here, and on failure it calls onLoadFailed, so the show methods run after load. The
 * loader objects are kept in fields so the later show step reaches the ad that load created.
 * adListsByUnit must be set first, because getAdList throws without it.
 */
package ads2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ads.core.AdRegistry;
import app.ads2.AdLoader2;
import app.ads3.AdController;
import app.offline.ViewTypes;

import com.videodownloaderfortiktok.snaptik.R;

import ad.network.AdKey;

import adconfig.NativeAdConfig;

import adunit.AdUnit;

import dialogs.AdDialog;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedNativeAd;

import java.util.List;
import java.util.Map;

public final class AdManager {
    public final Context context;
    public app.ads2.AdManager splashAd;
    /**
     * Native ad stored by AdLoadedListener and cleared once showAdInDialog has shown it.
     */
    public UnifiedNativeAd adLoadListener;
    public NativeAdConfig nativeAd;
    public app.adcontroller.AdManager appOpenAd;

    public AdUnit adUnitId;
    public Map<AdUnit, List<AdKey>> adListsByUnit;
    /**
     * Chooses the branch in load; any value other than SHOW_SPLASH or SHOW_APP_OPEN, including
     * this default, loads a native ad.
     */
    public ViewTypes maxRetries = ViewTypes.SHOW_NATIVE;

    public AdManager(Context context) {
        this.context = context;
    }

    /**
     * Loads the trigger ad of the configured show type (kept in maxRetries) and shows it once it
     * loads; a failure goes to onLoadFailed through the same callback.
     */
    public final void load(Activity activity, AdProvider listener, Dialog bannerDialog) {
        switch (maxRetries) {
            case SHOW_SPLASH: {
                app.ads2.AdManager splash = new app.ads2.AdManager(activity);
                List<AdKey> keys = getAdList(AdUnit.SPLASH);
                // A null list leaves the loader's own pendingListener as it was, while the
                // app-open branch assigns even a null list.
                if (keys != null) {
                    splash.pendingListener = keys;
                }
                splash.config = new ShowAltAdCallback(this, activity, listener, bannerDialog);
                // Stored before release so that showSplashAd, reached from the callback, finds
                // this loader.
                splashAd = splash;
                ((AdRegistry) splash.container).release();
                break;
            }
            case SHOW_APP_OPEN: {
                app.adcontroller.AdManager appOpen = new app.adcontroller.AdManager(activity);
                appOpen.adList = getAdList(AdUnit.APP_OPEN);
                appOpen.listener = new FailLoadAdCallback(this, activity, listener, bannerDialog);
                appOpenAd = appOpen;
                appOpen.releaseAll();
                break;
            }
            default: {
                // AdLoadedListener stores the ad and forwards success to this callback, while
                // ChainedAdCallback forwards only failure to it.
                ShowAdCallback callback = new ShowAdCallback(this, activity, listener, bannerDialog);
                AdController controller = new AdController(activity);
                controller.adUnits = getAdList(AdUnit.NATIVE);
                controller.unifiedAdCallback = new AdLoadedListener(this, callback);
                controller.adListener = new ChainedAdCallback(callback);
                controller.loadAds();
            }
        }
    }

    /**
     * Dismisses the dialog and asks the provider for a view with a null ad. It shows the splash ad
     * only if the loader reports ready both before and after the AdLoader2 lookup.
     */
    public final void showSplashAd(Activity activity, AdProvider listener, Dialog bannerDialog) {
        dismissDialog(bannerDialog);
        loadAd(activity, listener, null);
        app.ads2.AdManager splashManager = this.splashAd;
        if (splashManager != null && splashManager.isReady()) {
            AdLoader2 adLoader = ((AdRegistry) splashManager.container).get(AdLoader2.class);
            if (adLoader != null && splashManager.isReady()) {
                adLoader.show(activity);
            }
        }
    }
    public final void showAppOpenAd(Activity activity, AdProvider listener, Dialog bannerDialog) {
        dismissDialog(bannerDialog);
        loadAd(activity, listener, null);
        app.adcontroller.AdManager appAd = this.appOpenAd;
        if (appAd != null && appAd.isAdReady()) {
            appAd.showAd(activity);
            // Cleared after showing, so a repeat call does nothing until load runs again.
            appOpenAd = null;
        }
    }

    /**
     * Shows the stored native ad in a new AdDialog at full width and wrapped height. When the
     * provider is null or builds no view holder, nothing is shown and the ad stays stored.
     */
    public final void showAdInDialog(Activity activity, AdProvider listener, Dialog bannerDialog) {
        dismissDialog(bannerDialog);
        NativeAdViewHolder loadedAd = loadAd(activity, listener, this.adLoadListener);
        if (loadedAd != null) {
            View adView = adLoadListener.render(loadedAd);
            AdDialog dialog = new AdDialog(activity);
            View nativeAd = adView;
            // A view can have only one parent, so addView would throw if the ad view were still
            // attached elsewhere.
            if (nativeAd.getParent() instanceof ViewGroup) {
                ViewGroup parentView = (ViewGroup) nativeAd.getParent();
                parentView.removeView(nativeAd);
            }
            dialog.container.removeAllViews();
            dialog.container.addView(nativeAd);
            dialog.show();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            this.adLoadListener = null;
        }
    }

    public final NativeAdViewHolder loadAd(Activity activity, AdProvider listener, UnifiedNativeAd adLoadListener) {
        if (listener != null) {
            return listener.createAdView(activity, adLoadListener);
        }
        return null;
    }

    public final void dismissDialog(@Nullable Dialog bannerDialog) {
        if (bannerDialog != null) {
            bannerDialog.dismiss();
        }
    }

    /**
     * A null map throws IllegalArgumentException, while a unit missing from the map yields null.
     */
    public final List<AdKey> getAdList(AdUnit adUnitId) {
        List<AdKey> list;
        Map<AdUnit, List<AdKey>> adListsByUnit = this.adListsByUnit;
        if (adListsByUnit != null) {
            list = adListsByUnit.get(adUnitId);
        } else {
            throw new IllegalArgumentException("Please set ad unit");
        }
        return list;
    }

    /**
     * Failure path of all three callbacks; activity must not be null, because the toast text is
     * read from it.
     */
    public final void onLoadFailed(Dialog dialog, Activity activity, AdProvider listener) {
        dismissDialog(dialog);
        if (listener != null) {
            listener.onFailed();
        }
        Toast.makeText(activity, activity.getString(R.string.ad_matrix_fail_to_load_sponsor), Toast.LENGTH_LONG).show();
    }

    public interface AdProvider {
        NativeAdViewHolder createAdView(Context context, @Nullable UnifiedNativeAd nativeAd);

        void onFailed();
    }
}
