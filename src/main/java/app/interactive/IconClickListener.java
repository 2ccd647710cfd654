/*
 * Handles a tap on a shown icon: reports the click tracker, opens the landing page, and notifies
 * the view's listener.
 */
package app.interactive;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import fenreria.sdk.LinkOpener;
import fenreria.sdk.TrackerManager;

public final class IconClickListener implements View.OnClickListener {

    public final IconLoadListener listener;
    public IconClickListener(IconLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        IconAdPresenter presenter = listener.owner;
        // Taps are ignored after destroy has cleared adData, or while the view is not VISIBLE.
        if (presenter.adData == null) {
            return;
        }
        if (presenter.view.getVisibility() != View.VISIBLE) {
            return;
        }
        TrackerManager.getInstance().reportTrackers(new String[]{presenter.adData.getClickTracker()});
        // The click is still reported to the listener below even when the url is empty and no page
        // opens.
        if (!TextUtils.isEmpty(presenter.adData.getLandingPageUrl())) {
            LinkOpener.openWebView(presenter.view.getContext(), presenter.adData.getLandingPageUrl(), false);
        } else {
            Log.e("FenreRia-Interactive", "load page url is empty");
        }
        MoreClickHandler moreClickHandler = presenter.listener;
        if (moreClickHandler != null) {
            ((MoreClickHandlerAdapter) moreClickHandler).onAdClicked();
        }
    }
}
