/*
 * Handles a tap on the interstitial's call-to-action by broadcasting the clicked event and passing
 * the click to the ad content.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

import app.util3.EventHub;

public final class AdClickListener implements View.OnClickListener {
    public final InterstitialPresenter presenter;

    public AdClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        // This flag makes the presenter's onResume close the ad once the user comes back.
        presenter.clicked = true;
        EventHub.getInstance().notifyListeners("com.android.library.adfamily.INTERSTITIAL_AD_CLICKED");
        presenter.content.handleClick((Activity) presenter.activity);
    }
}
