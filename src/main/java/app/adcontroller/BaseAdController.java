/*
 * Base for the ad types that AdManager creates. It holds the context, plus the AdKey and
 * showOnLoad flag that createAd fills in, and the listener from setListener. Subclasses supply
 * readiness checks and display.
 */
package app.adcontroller;

import android.app.Activity;
import android.content.Context;

import ad.network.AdKey;

import adlistener.AdListener2;

import app.ads.core.Ad2;

public abstract class BaseAdController implements Ad2 {
	public final Context context;
	public AdKey adData;
	public boolean showOnLoad;
	public AdListener2 listener;

	public BaseAdController(Context context) {
		this.context = context;
		this.showOnLoad = false;
	}

	public abstract boolean isReady();

	public abstract void show(Activity activity);

	@Override
	public final void setListener(final AdListener2 listener) {
		this.listener = listener;
	}
}
