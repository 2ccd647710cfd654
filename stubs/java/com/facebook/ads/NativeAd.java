// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): NativeAd.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {
    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Empty here; Audience Network's version registers the views for clicks and impressions.
     */
    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }
}
