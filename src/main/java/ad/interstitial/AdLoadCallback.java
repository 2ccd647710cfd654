/*
 * Receives loaded ad content for an InterstitialManager, keeps the first item, preloads its
 * images, and tells the manager's callback whether loading succeeded.
 */
package ad.interstitial;

import com.android.library.adfamily.loader.AdFamilyContent;

import java.util.ArrayList;

import app.util3.ImageLoader;

public final class AdLoadCallback implements app.adloader.AdLoadCallback {
    public final InterstitialManager manager;

    public AdLoadCallback(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onContentLoaded(ArrayList<AdFamilyContent> contentList) {
        // A null or empty list leaves any earlier content in place, so a previous load can still
        // be reported as a success.
        if (contentList != null && contentList.size() > 0) {
            manager.content = contentList.get(0);
        }

        if (manager.content != null) {
            manager.loaded = true;
            ImageLoader.getInstance().preload(manager.content.iconUrl);
            ImageLoader.getInstance().preload(manager.content.imageUrl);
            if (manager.callback != null)
                manager.callback.onAdLoaded();
        } else {
            if (manager.callback != null)
                manager.callback.onAdFailedToLoad();
        }
    }
}
