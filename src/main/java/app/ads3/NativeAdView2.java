package app.ads3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ads.loader.NativeAdLoader;
import app.util2.AdUnitParser;

import ad.network.AdKey;

import com.android.matrixad.ui.nativead.MatrixMediaView;
import com.android.matrixad.ui.nativead.MatrixSponsoredView;
import com.videodownloaderfortiktok.snaptik.R;

import adlistener.AdListener2;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedAdListener;
import app.ads.nativead.UnifiedNativeAd;

import java.util.Collections;
import java.util.List;

/**
 * A native ad view that supports multiple ad network providers.
 * Renders native ad content using a custom layout.
 */
public final class NativeAdView2 extends FrameLayout {

    /** Loaded native ad rendered into this view. */
    public UnifiedNativeAd unifiedNativeAd;

    /** NativeAdViewHolder object holds all fields like headline, body, icon, media need to render view. */
    public NativeAdViewHolder nativeContentView;

    public AdListener2 adListener;
    public List<AdKey> adUnits;
    public AdController adController;
    public int autoRefreshSeconds;

    public NativeAdView2(@NonNull Context context) {
        super(context);
    }

    public void setAdListener(AdListener2 adListener) {
        this.adListener = adListener;
    }

    /*
    * Set single AdKey to put into ads pool
    * */
    public void setAdUnit(AdKey adUnit) {
        // Wraps the key in an immutable one-element list.
        setAdUnits(Collections.singletonList(adUnit));
    }

    /*
    * Set array of AdKey objects to put into ads pool
    * */
    public void setAdUnits(List<AdKey> adUnits) {
        this.adUnits = adUnits;
    }

    /*
    * Initiates this view with ad units parsed from the given string
    * */
    public void setAdsUnits(String idList) {
        setAdUnits(AdUnitParser.parse(idList));
    }

    public void setAutoRefreshInSecond(int autoRefreshSeconds) {
        this.autoRefreshSeconds = autoRefreshSeconds;
    }

    /*
    * Set the native ad content view for this adView with layout resource
    * */
    public void setNativeContentView(int layoutId) {
        View contentView = LayoutInflater.from(getContext())
                .inflate(layoutId, this, false);
        setNativeContentView(contentView);
    }

    /*
    * Set the native ad content view for this adView with an inflated root view
    * */
    public void setNativeContentView(View contentView) {
        if (contentView == null) {
            return;
        }
        NativeAdViewHolder adViewHolder = new NativeAdViewHolder(contentView);
        // The layout must use these ids with these view types, or the casts throw. An id that is
        // absent leaves its holder field null.
        adViewHolder.iconView = (MatrixMediaView) contentView.findViewById(R.id.ad_matrix_native_icon);
        adViewHolder.headlineView = (TextView) contentView.findViewById(R.id.ad_matrix_native_headline);
        adViewHolder.bodyView = (TextView) contentView.findViewById(R.id.ad_matrix_native_body);
        adViewHolder.callToActionView = (Button) contentView.findViewById(R.id.ad_matrix_native_call_to_action);
        adViewHolder.mediaView = (MatrixMediaView) contentView.findViewById(R.id.ad_matrix_native_media_container);
        adViewHolder.sponsoredView = (MatrixSponsoredView) contentView.findViewById(R.id.ad_matrix_native_sponsored_layout);
        setNativeContentView(adViewHolder);
    }

    /*
    * Set the native ad content view for this adView with a view holder
    * */
    public void setNativeContentView(NativeAdViewHolder adViewHolder) {
        if (adViewHolder == null) {
            return;
        }
        nativeContentView = adViewHolder;
        // Clears any previously rendered ad even when no ad is loaded yet.
        removeAllViews();
        // Holder and ad may arrive in either order. Whichever setter runs second performs the
        // render.
        if (unifiedNativeAd != null && nativeContentView != null) {
            View unifiedNativeView = unifiedNativeAd.render(nativeContentView);
            addView(unifiedNativeView);
        }
    }

    /*
    * Set the unified native ad for this adView and render it
    * */
    public void setUnifiedNativeAd(UnifiedNativeAd unifiedNativeAd) {
        this.unifiedNativeAd = unifiedNativeAd;
        // remove all views on content container
        removeAllViews();

        if (this.unifiedNativeAd != null && nativeContentView != null) {
            View unifiedNativeView = this.unifiedNativeAd.render(nativeContentView);
            addView(unifiedNativeView);
        }
    }

    /** Start ad loading process. */
    public void startAds() {
        // Without ad units no controller is created, so the loading callbacks never fire.
        if (adUnits == null) {
            return; // nothing to load without ad units
        }

        // Each call builds a new controller. Listener, units and refresh seconds are copied now,
        // so setters called afterwards do not affect this run.
        adController = new AdController(getContext());
        adController.adUnits = adUnits;
        adController.adListener = adListener;
        adController.refreshInterval = autoRefreshSeconds;
        adController.visibilityChecker = new NativeAdLoader.RetryCheck() {
            @Override
            public boolean canRetry() {
                NativeAdView2 adView = NativeAdView2.this;
                if (adView.isShown()) {
                    adView.getVisibility();
                }

                // Retrying is allowed only while this view and all of its ancestors are visible.
                return NativeAdView2.this.isShown() &&
                        NativeAdView2.this.getVisibility() == View.VISIBLE;
            }
        };
        adController.unifiedAdCallback = new UnifiedAdListener() {
            @Override
            public void onAdLoaded(UnifiedNativeAd ad) {
                // A loaded ad replaces whatever this view currently shows.
                NativeAdView2.this.setUnifiedNativeAd(ad);
            }
        };

        adController.loadAds();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (adController != null) {
            // Detaching destroys the current loader. A later reattach shows nothing new until
            // startAds() runs again.
            adController.destroyAd();
        }
    }
}
