// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): NativeAdListener.
package com.facebook.ads;

public interface NativeAdListener extends AdListener {
    void onMediaDownloaded(Ad ad);
}
