/*
 * Binds a Google Mobile Ads NativeAd into the holder by wrapping the holder's root in a new
 * NativeAdView and registering each present holder view as the matching asset view. Unlike the
 * AdFamily renderer, it returns the wrapper, not the root, so callers must add the returned view.
 * Absent holder slots are skipped, and their assets are not registered.
 */
package ads.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedNativeAd;

public final class AdMobNativeRenderer implements UnifiedNativeAd {
    public final NativeAd nativeAd;

    public AdMobNativeRenderer(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }

    @Override
    public View render(NativeAdViewHolder holder) {
        Context context = holder.rootView.getContext();

        // Must come before addView below, since a view with a parent cannot be added to the new
        // wrapper.
        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        NativeAdView nativeAdView = new NativeAdView(context);
        nativeAdView.addView(holder.rootView);

        if (holder.sponsoredView != null) {
            holder.sponsoredView.attributionView.setVisibility(View.VISIBLE);
            holder.sponsoredView.sponsoredLabel.setVisibility(View.GONE);
            holder.sponsoredView.adChoicesContainer.removeAllViews();
        }

        // A fresh MediaView is built on each render, put into the holder's media slot, and
        // registered with the wrapper.
        if (holder.mediaView != null) {
            MediaView mediaView = new MediaView(context);
            holder.mediaView.setMediaView(mediaView);
            nativeAdView.setMediaView(mediaView);
        }

        if (holder.headlineView != null) {
            ((TextView) holder.headlineView).setText(nativeAd.getHeadline());
            ((NativeAdView) nativeAdView).setHeadlineView(holder.headlineView);
        }

        if (holder.bodyView != null) {
            ((TextView) holder.bodyView).setText(nativeAd.getBody());
            ((NativeAdView) nativeAdView).setBodyView(holder.bodyView);
        }

        if (holder.callToActionView != null) {
            ((TextView) holder.callToActionView).setText(nativeAd.getCallToAction());
            ((NativeAdView) nativeAdView).setCallToActionView(holder.callToActionView);
        }

        if (holder.iconView != null) {
            NativeAd.Image icon = nativeAd.getIcon();

            // Fall back to the first image when there is no icon
            if (icon == null && nativeAd.getImages() != null && nativeAd.getImages().size() > 0) {
                icon = nativeAd.getImages().get(0);
            }

            // With neither an icon nor any image, the icon slot is hidden rather than left empty.
            if (icon == null) {
                holder.iconView.setVisibility(View.GONE);
            } else {
                // The chosen image's drawable is shown in a plain ImageView, and that same
                // ImageView is registered as the wrapper's icon view.
                ImageView adLive = new ImageView(context);
                adLive.setScaleType(ImageView.ScaleType.FIT_CENTER);
                adLive.setImageDrawable(icon.getDrawable());

                holder.iconView.setMediaView(adLive);
                nativeAdView.setIconView(adLive);
            }
        }

        // Kept last, after every asset view has been assigned to the wrapper.
        nativeAdView.setNativeAd(nativeAd);

        return nativeAdView;
    }
}
