/*
 * Receives the outcome of an IconAdPresenter's icon request: a failure becomes onAdShowFailed,
 * while a success shows or hides the close button, reports the impression and wires up clicks.
 */
package app.interactive;

import android.graphics.drawable.Drawable;
import android.view.View;

import fenreria.sdk.TrackerManager;

import app.offline.Callback;

final class IconLoadListener implements Callback {

    final IconAdPresenter owner;

    IconLoadListener(IconAdPresenter owner) {
        this.owner = owner;
    }

    @Override
    public void onFailure() {
        IconAdPresenter presenter = owner;
        presenter.iconRequest = null;
        MoreClickHandler moreClickHandler = presenter.listener;
        if (moreClickHandler != null) {
            AdError2 adError = new AdError2(5000, "Load image.");
            ((MoreClickHandlerAdapter) moreClickHandler).onAdShowFailed(adError);
        }
    }

    @Override
    public void onSuccess(Object data) {
        // The cast throws ClassCastException if the loader hands back anything other than a
        // Drawable.
        Drawable drawable = (Drawable) data;
        IconAdPresenter presenter = owner;
        presenter.iconRequest = null;

        // set the close button
        View closeView = presenter.view.getCloseView();
        // If destroy ran while the image loaded, adData is null and nothing further happens: no
        // impression, no onAdShowed, no click handler.
        if (presenter.adData == null || closeView == null) {
            return;
        }
        if (presenter.closeVisible) {
            closeView.setVisibility(View.VISIBLE);
        } else {
            closeView.setVisibility(View.GONE);
        }

        // The impression tracker is reported once per successful icon load, before onAdShowed.
        TrackerManager.getInstance().reportTrackers(new String[]{presenter.adData.getImpressionTracker()});

        if (presenter.listener != null) {
            ((MoreClickHandlerAdapter) presenter.listener).onAdShowed();
        }
        // set the icon view
        presenter.view.getIconView().setOnClickListener(new IconClickListener(this));
    }
}
