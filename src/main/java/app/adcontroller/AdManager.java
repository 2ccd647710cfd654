/*
 * Creates, loads and shows interstitial ads, and passes itself to its AdRegistry as the AdProvider
 * that supplies ad keys, new ad instances and the listener. createAd maps each AdKey's provider
 * ordinal to a BaseAdController subclass, then copies the key and the showOnLoad flag onto it.
 * isAdReady and showAd look up the registry's BaseAdController entry and act only when it exists
 * and reports ready. releaseAll leaves cleanup to the registry.
 */
package app.adcontroller;

import android.app.Activity;
import android.content.Context;

import ad.network.AdKey;

import ads.interstitial.AdMobInterstitialAd;
import ads.interstitial.FanInterstitialAd;
import ads.interstitial.MintegralInterstitialAd;
import ads.interstitial.VideoInterstitialAd;

import adlistener.AdListener2;

import app.ads.core.Ad2;
import app.ads.core.AdProvider;
import app.ads.core.AdRegistry;

import java.util.ArrayList;
import java.util.List;

public final class AdManager implements AdProvider {
	public final Context context;
	public final AdRegistry controllers;
	public boolean showOnLoad;
	public List<AdKey> adList;
	public AdListener2 listener;

	@Override
	public List<AdKey> getAdKeys() {
		return adList;
	}

	public AdManager(Context ctx) {
		// getAdKeys returns this same list object, not a copy, so callers fill it in place.
		adList = new ArrayList<>();
		this.context = ctx;
		this.controllers = new AdRegistry(this);
	}

	@Override
	public final void loadAd(Ad2 k) {
		k.loadAd();
	}

	@Override
	public Ad2 createAd(AdKey ad) {
		BaseAdController k = null;
		// The provider's ordinal selects the implementation; ordinal 3 has none
		switch (ad.provider.ordinal()) {
			case 0: {
				k = new AdMobInterstitialAd(context);
				break;
			}
			case 1: {
				k = new FanInterstitialAd(context);
				break;
			}
			case 2: {
				k = new MintegralInterstitialAd(context);
				break;
			}
			case 4: {
				k = new VideoInterstitialAd(context);
				break;
			}
			default: {
			}
		}
		// Ordinals with no case leave k null, so createAd returns null and sets no fields.
		if (k != null) {
			k.adData = ad;
			// The flag is copied when the ad is created, so later changes to the manager's
			// showOnLoad do not reach ads that already exist.
			k.showOnLoad = showOnLoad;
		}
		return k;
	}

	public boolean isAdReady() {
		BaseAdController controller = controllers.get(BaseAdController.class);
		// A missing controller counts as not ready, so nothing is thrown.
		return controller != null && controller.isReady();
	}

	public void releaseAll() {
		controllers.release();
	}

	public void showAd(final Activity activity) {
		BaseAdController controller = controllers.get(BaseAdController.class);
		if (controller != null && controller.isReady()) {
			controller.show(activity);
		}
	}

	@Override
	public final AdListener2 getListener() {
		return listener;
	}
}
