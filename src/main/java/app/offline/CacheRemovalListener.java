/*
 * Wraps a load callback so each removed or evicted key also has its CacheKeys.keyFor form dropped
 * from the cache's active key set before the event is passed on.
 */
package app.offline;

public final class CacheRemovalListener implements OfflineHtmlLoader.LoadCallback {

    public final CacheManager cache;
    public final OfflineHtmlLoader.LoadCallback listener;

    public CacheRemovalListener(CacheManager cache, OfflineHtmlLoader.LoadCallback listener) {
        this.cache = cache;
        this.listener = listener;
    }

    @Override
    public final void onKeyRemoved(String key) {
        // A null key skips the set update but is still forwarded to the wrapped listener.
        if (key != null) {
            this.cache.activeKeys.remove(CacheKeys.keyFor(key));
        }
        if (this.listener != null) {
            this.listener.onKeyRemoved(key);
        }

    }

    @Override
    public final void onKeyEvicted(String key) {
        if (key != null) {
            this.cache.activeKeys.remove(CacheKeys.keyFor(key));
        }
        if (this.listener != null) {
            this.listener.onKeyEvicted(key);
        }

    }
}
