/*
 * Receives loaded ad contents, records them in the shared WallState and tells its listener how
 * loading went. A non-null list marks the state loaded, calls onLoaded, then queues image
 * preloads; a null list only calls onFailed.
 */
package app.wall;

import com.android.library.adfamily.loader.AdFamilyContent;

import app.adloader.AdLoadCallback;
import app.util3.ImageLoader;

import java.util.ArrayList;

public final class AdContentsHandler implements AdLoadCallback {
    public final WallState state;

    public AdContentsHandler(WallState state) {
        this.state = state;
    }

    @Override
    public final void onContentLoaded(ArrayList<AdFamilyContent> contents) {
        // Assigned before the null check, so a failed load also clears any earlier list.
        this.state.contents = contents;

        if (this.state.contents != null) {
            this.state.loaded = true;
            if (this.state.listener != null) this.state.listener.onLoaded();

            // An empty list still counts as loaded; preloading starts only after the listener has
            // been told.
            for (int i = 0; i < this.state.contents.size(); i++) {
                final AdFamilyContent content = this.state.contents.get(i);
                if (i == 0) {
                    ImageLoader.getInstance().preload(content.C);
                    ImageLoader.getInstance().preload(content.D);
                } else {
                    ImageLoader.getInstance().preload(content.C);
                }
            }
        } else {
            if (this.state.listener != null) this.state.listener.onFailed();
        }
    }
}
