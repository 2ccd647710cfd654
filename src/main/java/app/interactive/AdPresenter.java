package app.interactive;

import android.content.Context;

/**
 * Loads an ad into an InteractiveAdView and controls its listener, visibility and lifecycle.
 */
public interface AdPresenter {
    /**
     * The view may call this again on a reused presenter for a later load.
     */
    void load(Context context, boolean showCloseButton, String unitId);

    void setListener(MoreClickHandler listener);

    void setVisibility(int visibility);

    /**
     * Called when the view switches mode, before it builds the other kind of presenter.
     */
    void destroy();
}
