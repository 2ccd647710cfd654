/*
 * Callbacks for an ad being shown, being hidden, or failing.
 */
package ads;

import com.google.android.gms.internal.ads.zzcax;

public interface AdEventListener {
	void onShown();

	void onFailure(zzcax format);

	void onHidden();
}
