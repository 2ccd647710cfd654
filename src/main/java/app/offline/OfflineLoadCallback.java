/*
 * Error handler for an offline page load. Even after an error, a page already cached in cacheDir
 * counts as loaded, so the listener gets onLoaded; otherwise it gets onFailed. Nothing is reported
 * when the loader has no listener.
 */
package app.offline;

public final class OfflineLoadCallback implements uf.c_2<Throwable> {
    public final OfflineHtmlLoader loader;
    public final String cacheDir;
    public final String url;
    public final long startTime;

    public OfflineLoadCallback(OfflineHtmlLoader loader, String cacheDir, String url, long startTime) {
        this.loader = loader;
        this.cacheDir = cacheDir;
        this.url = url;
        this.startTime = startTime;
    }

    @Override
    public final void accept(Throwable e) {
        String err = e.getMessage();
        // Uses the same lookup as OfflineHtmlLoader.loadOfflineFile, so success here means that a
        // later read of the file can find it.
        String html = FileCacheUtils.findCachedFile(cacheDir, url, true);

        String.format("handle, done offline html: %s, htmlSuccess: %s, success: %s, used: %dms",
                loader.htmlUrl, String.valueOf(html != null), String.valueOf(false), System.currentTimeMillis() - startTime);

        if (html != null) {
            if (loader.listener != null) {
                loader.listener.onLoaded(url);
            }
        } else {
            if (loader.listener != null) {
                loader.listener.onFailed(url);
            }
        }
    }
}
