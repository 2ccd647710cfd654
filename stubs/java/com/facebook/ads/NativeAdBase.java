// Stand-in for Facebook Audience Network (com.facebook.android:audience-network-sdk): NativeAdBase; every load answers no fill.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class NativeAdBase implements Ad {
    String placementId;

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /**
     * Never requests an ad: the listener always gets NO_FILL on the main looper, unlike Audience
     * Network, which may load one.
     */
    public void loadAd(NativeLoadAdConfig config) {
        Log.i("FBAudienceNetwork", "native " + placementId + ": no fill");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config.listener != null) {
                config.listener.onError(this, AdError.NO_FILL);
            }
        });
    }

    /**
     * These asset getters return a fixed null or false here instead of the loaded ad's content.
     */
    public String getSponsoredTranslation() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    @Override
    public void destroy() {
    }

    public static class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }

    public static class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }
}
