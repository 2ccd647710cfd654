/*
 * Holds a loaded interstitial ad, launches the full-screen activity that shows it, and relays that
 * screen's broadcast events to the ad callback. showAd acts only once loaded is set, which
 * AdLoadCallback does after content arrives. It then registers the listener with EventHub, packs
 * the content and duration into a bundle, and starts the activity. The listener stays registered
 * until the closed event arrives, and then it removes itself.
 */
package ad.interstitial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.library.adfamily.AdFamilyActivity;
import com.android.library.adfamily.loader.AdFamilyContent;

import base.BaseAdController;

import app.util3.EventHub;

public final class InterstitialManager extends BaseAdController {
    public AdFamilyContent content;
    /**
     * This is the number of seconds the presenter waits before showing the close button, and it is
     * sent as extra_duration.
     */
    public int durationSeconds = 5;

    public InterstitialManager(Context context) {

    }

    // Forwards interstitial events to the ad callback and unregisters itself once the ad is closed.
    public final EventHub.EventListener listener = new EventHub.EventListener() {
        @Override
        public final void onEvent(String eventId) {
            if ("com.android.library.adfamily.INTERSTITIAL_AD_CLICKED".equals(eventId)) {
                if (callback != null) {
                    callback.onAdClicked();
                }
            } else if ("com.android.library.adfamily.INTERSTITIAL_AD_OPENED".equals(eventId)) {
                if (callback != null) {
                    callback.onAdOpened();
                }
            } else if ("com.android.library.adfamily.INTERSTITIAL_AD_LEFT_APPLICATION".equals(eventId)) {
                if (callback != null) {
                    callback.onAdLeftApplication();
                }
            } else if ("com.android.library.adfamily.INTERSTITIAL_AD_CLOSED".equals(eventId)) {
                EventHub eventHub = EventHub.getInstance();
                // Removal locks the same list as the add in showAd; it is posted because EventHub
                // is iterating that list while this runs.
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (eventHub.listeners) {
                        eventHub.listeners.remove(listener);
                    }
                });
                // The callback is told at once; only the listener removal waits for the main
                // thread.
                if (callback != null) {
                    callback.onAdClosed();
                }
            }
        }
    };

    public final void showAd(Activity activity) {
        if (loaded) {
            EventHub eventHub = EventHub.getInstance();
            synchronized (eventHub.listeners) {
                // The contains check stops repeated showAd calls from registering the listener
                // twice, which would deliver each event twice.
                if (!eventHub.listeners.contains(listener)) {
                    eventHub.listeners.add(listener);
                }
            }
            Bundle bundle = new Bundle();
            // These key names must match what InterstitialPresenter.onCreate reads back from the
            // same bundle.
            bundle.putParcelable("extra_interstitial_content", content);
            bundle.putInt("extra_duration", durationSeconds);
            Intent intent = new Intent(activity, AdFamilyActivity.class);
            intent.putExtra("bundle", bundle);
            AdFamilyActivity.start(activity, intent);
        }
    }
}
