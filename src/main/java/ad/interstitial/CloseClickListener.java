/*
 * Closes the interstitial when its close button is tapped, turning off the transition animation;
 * finish also broadcasts the closed event.
 */
package ad.interstitial;

import android.app.Activity;
import android.view.View;

public final class CloseClickListener implements View.OnClickListener {
    public final InterstitialPresenter presenter;

    public CloseClickListener(InterstitialPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        ((Activity) presenter.activity).overridePendingTransition(0, 0);
        presenter.finish();
    }
}
