package ad.interstitial;

import app.adloader.AdContentLoader;

/** Requests house-ad content for the manager, asking again up to maxAttempts times while none comes. */
public final class LoadTask implements Runnable {
    public final InterstitialManager manager;
    public int attempt;

    public LoadTask(InterstitialManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        attempt++;
        AdLoadCallback delivery = new AdLoadCallback(manager);
        AdContentLoader.loadAds(contents -> {
            if ((contents == null || contents.isEmpty()) && attempt < manager.maxAttempts) {
                run();
            } else {
                delivery.onContentLoaded(contents);
            }
        });
    }
}
