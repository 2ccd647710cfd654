/*
 * Starts a Mintegral native ad load for the placement in adUnit, after checking that the unit
 * belongs to Mintegral. Results are routed through a MintegralAdListener bound to this loader.
 */
package app.ads.loader;

import android.content.Context;

import ad.network.AdKey;
import ad.network.AdProvider;

import com.mbridge.msdk.out.MBNativeHandler;

public final class MintegralNativeAdLoader extends NativeAdLoader {

    public MintegralNativeAdLoader(Context context) {
        super(context);
    }

    @Override
    public final void loadAd() {
        AdKey adKey = adUnit;
        if (adKey.provider != AdProvider.MINTEGRAL) {
            throw new IllegalArgumentException("MIntegralUnifiedNativeAdLoader need MIntegral Native Loader unit!!!");
        }
        // The handler is local, so each loadAd call builds a fresh one and sets its listener
        // before load() runs.
        MBNativeHandler handler = new MBNativeHandler(MBNativeHandler.getNativeProperties("", adUnit.placement), context);
        handler.setAdListener(new MintegralAdListener(this));
        handler.load();
    }
}
