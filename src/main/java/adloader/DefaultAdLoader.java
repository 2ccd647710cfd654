/*
 * Builds a network controller from the inherited request through AdManager, hands it the inherited
 * ad listener, then loads, shows and destroys through that controller; show does nothing until the
 * controller reports ready.
 */
package adloader;

import android.app.Activity;
import android.content.Context;

import app.adcontroller.AdManager;
import app.adcontroller.BaseAdController;
import app.ads2.AdLoader2;

/** A full-screen ad for one key, loaded and shown through the interstitial controller of its network. */
public final class DefaultAdLoader extends AdLoader2 {
    public BaseAdController controller;

    public DefaultAdLoader(Context context) {
        super(context);
    }

    @Override
    public void loadAd() {
        controller = (BaseAdController) new AdManager(context).createAd(request);
        // With no controller, the listener, when set, gets onAdFailedToLoad and the load ends
        // there, so isAvailable stays false and show does nothing.
        if (controller == null) {
            if (ad != null) {
                ad.onAdFailedToLoad();
            }
            return;
        }
        controller.setListener(ad);
        controller.loadAd();
    }

    @Override
    public boolean isAvailable() {
        return controller != null && controller.isReady();
    }

    @Override
    public void show(Activity activity) {
        if (isAvailable()) {
            controller.show(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (controller != null) {
            controller.destroy();
        }
    }
}
