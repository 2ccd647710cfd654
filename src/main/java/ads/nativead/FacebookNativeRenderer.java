/*
 * Wraps the holder's root in a new NativeAdLayout and fills the present holder views from the
 * Audience Network NativeAd. It then passes the layout, the media views and a list of clickable
 * views to registerViewForInteraction. The returned view is the layout, not the root.
 */
package ads.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;

import java.util.ArrayList;
import java.util.List;

import app.ads.nativead.NativeAdViewHolder;
import app.ads.nativead.UnifiedNativeAd;

/**
 * Binds a FAN native ad into the holder's views inside a NativeAdLayout.
 */
public final class FacebookNativeRenderer implements UnifiedNativeAd {
    /**
     * Stored untyped, but render always casts it to NativeAd at least once, at
     * registerViewForInteraction, so any other object makes render throw ClassCastException.
     */
    public Object target;

    public FacebookNativeRenderer(Object o) {
        target = o;
    }

    @Override
    public View render(NativeAdViewHolder holder) {
        Context context = holder.rootView.getContext();

        if (holder.rootView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.rootView.getParent()).removeView(holder.rootView);
        }

        NativeAdLayout nativeAdView = new NativeAdLayout(context);
        nativeAdView.addView(holder.rootView);

        // Only the headline, body and call-to-action are added to this list.
        List<View> clickableViews = new ArrayList<>();

        if (holder.sponsoredView != null) {
            AdOptionsView optionsView = new AdOptionsView(context, (NativeAd) target, nativeAdView);
            holder.sponsoredView.setAdChoicesView(optionsView);
            holder.sponsoredView.setSponsoredLabel(((NativeAd) target).getSponsoredTranslation());
        }

        // The headline slot shows the advertiser name.
        if (holder.headlineView != null) {
            ((TextView) holder.headlineView).setText(((NativeAd) target).getAdvertiserName());
            clickableViews.add(holder.headlineView);
        }

        if (holder.bodyView != null) {
            ((TextView) holder.bodyView).setText(((NativeAd) target).getAdBodyText());
            clickableViews.add(holder.bodyView);
        }

        if (holder.callToActionView != null) {
            // INVISIBLE rather than GONE, so the button keeps its space when the ad has no call to
            // action.
            holder.callToActionView.setVisibility(((NativeAd) target).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            ((TextView) holder.callToActionView).setText(((NativeAd) target).getAdCallToAction());
            clickableViews.add(holder.callToActionView);
        }

        // Stays null when the holder has no icon slot; the null is passed straight to
        // registerViewForInteraction, as is the media view below.
        MediaView adLive = null;
        if (holder.iconView != null) {
            adLive = new MediaView(context);
            holder.iconView.setMediaView(adLive);
        }

        MediaView mv = null;
        if (holder.mediaView != null) {
            mv = new MediaView(context);
            holder.mediaView.setMediaView(mv);
        }

        ((NativeAd) target).registerViewForInteraction(nativeAdView, mv, adLive, clickableViews);

        return nativeAdView;
    }
}
