package ads;

import com.google.android.gms.ads.internal.client.zza;

/** Forwards ad clicks to the listener held by {@link ClickListenerHolder}. */
public final class AdClickForwarder implements zza {
	public final ClickListenerHolder adz;

	public AdClickForwarder(ClickListenerHolder adz) {
		this.adz = adz;
	}

	@Override
	public final void onAdClicked() {
		// The listener is read at click time, so a later replacement is used; a null listener
		// throws NullPointerException.
		adz.listener.onAdClicked();
	}
}
