/*
 * Success action for an offline page load. It saves the loader's config through updateConfig,
 * which also indexes it again, and then reports onLoaded for the url.
 */
package app.offline;

public final class OfflineLoadFinishTask implements uf.a_2 {
    public final OfflineHtmlLoader loader;
    public final long startTime;
    public final String url;

    public OfflineLoadFinishTask(OfflineHtmlLoader loader, long startTime, String url) {
        this.loader = loader;
        this.startTime = startTime;
        this.url = url;
    }

    @Override
    public final void run() {
        String.format("handle, done offline html: %s, htmlSuccess: %s, success: %s, used: %dms",
                loader.htmlUrl, String.valueOf(true), String.valueOf(true), System.currentTimeMillis() - startTime);

        // Saving comes first, so the config is already stored and in the map when the listener
        // runs.
        loader.configStore.updateConfig(loader.configItem);
        if (loader.listener != null) {
            loader.listener.onLoaded(url);
        }
    }
}
